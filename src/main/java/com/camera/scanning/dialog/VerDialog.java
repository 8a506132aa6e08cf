/*
 * A dialog that is not cancelable, showing a title and a confirm button, then a progress view
 * driven by the caller. A tap on tvSure goes to the registered SureSelectCallback. startProgress
 * swaps the button for the progress view, and setProgressBarValue updates the bar and its percent
 * label. retryStart swaps back, relabels the button and resets the progress to zero.
 */
package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.utils.DialogUtil;

public class VerDialog extends Dialog {

    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tvSure)
    TextView tvSure;


    public VerDialog(Context context, String title) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_ver);
        // Back presses and outside taps do not close it, so only code can dismiss it.
        setCancelable(false);
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
        tvYi.setText(title);
    }


    @OnClick( R.id.tvSure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                mSureSelectCallback.selectSure();
                break;
        }
    }

    private SureSelectCallback mSureSelectCallback;

    public void setSureSelectCallback(SureSelectCallback sureSelectCallback) {
        // A null argument is ignored, so a callback that was set earlier stays in place.
        if (sureSelectCallback != null) {
            this.mSureSelectCallback = sureSelectCallback;
        }
    }

    public interface SureSelectCallback {
        void selectSure();
    }

    public void startProgress() {
        tvSure.setVisibility(View.GONE);
        findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
    }


    public void retryStart() {
        findViewById(R.id.progress_view).setVisibility(View.GONE);
        tvSure.setVisibility(View.VISIBLE);
        // The button keeps this retry label from now on; the constructor never sets the label
        // again.
        tvSure.setText("重试");
        progressBar.setProgress(0);
        progressText.setText("0%");
    }

    public void setProgressBarValue(int value) {
        progressBar.setProgress(value);
        // The label shows the value as given, for example 45 gives "45%", while ProgressBar clamps
        // the bar itself to its range.
        progressText.setText(value + "%");
    }
}
