/*
 * Wires VerDialog's views. The constructor finds tv_yi, progress_text, progress_bar and tvSure in
 * source, fails if any is missing, stores them in the dialog's fields and sends tvSure clicks to
 * onViewClicked. unbind clears those fields and the listener. The one-argument form searches the
 * window's decor view, so the dialog's content must be set first.
 */
package com.camera.scanning.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

/**
 * Binds the label, progress views and the clickable button of VerDialog.
 */
public class VerDialog_ViewBinding implements Unbinder {
  private VerDialog target;

  /**
   * Kept apart from target so that unbind can remove the button's listener after the dialog's
   * fields are cleared.
   */
  private View tvSureClick;

  public VerDialog_ViewBinding(VerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerDialog_ViewBinding(final VerDialog target, View source) {
    this.target = target;

    View view;
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureClick = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYi = null;
    target.progressText = null;
    target.progressBar = null;
    target.tvSure = null;

    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
  }
}
