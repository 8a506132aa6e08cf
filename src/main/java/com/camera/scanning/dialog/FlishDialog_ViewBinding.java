/*
 * Wires FlishDialog's title field and two button fields to its layout, and sends taps on both
 * buttons to FlishDialog.onClick through debounced listeners. The title view is only looked up.
 * Each button view is also kept so unbind can remove its listener, and unbind may run only once.
 */
package com.camera.scanning.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

public class FlishDialog_ViewBinding implements Unbinder {
  private FlishDialog target;

  private View dialogTvQdClick;
  private View dialogTvQxClick;

  public FlishDialog_ViewBinding(FlishDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlishDialog_ViewBinding(final FlishDialog target, View source) {
    this.target = target;

    View view;
    // The title has no click handler, so only its field is set and no view reference is kept for
    // unbind.
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv_qd, "field 'dialogTvQd' and method 'onClick'");
    target.dialogTvQd = Utils.castView(view, R.id.dialog_tv_qd, "field 'dialogTvQd'", TextView.class);
    dialogTvQdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_qx, "field 'dialogTvQx' and method 'onClick'");
    target.dialogTvQx = Utils.castView(view, R.id.dialog_tv_qx, "field 'dialogTvQx'", TextView.class);
    dialogTvQxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlishDialog target = this.target;
    // A cleared target means unbind already ran; calling it again throws rather than detaching the
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitle = null;
    target.dialogTvQd = null;
    target.dialogTvQx = null;

    dialogTvQdClick.setOnClickListener(null);
    dialogTvQdClick = null;
    dialogTvQxClick.setOnClickListener(null);
    dialogTvQxClick = null;
  }
}
