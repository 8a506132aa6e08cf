/*
 * Binds views from a NewVipDialog's layout into the dialog's fields and sends clicks on three of
 * them to the dialog's onClick method. The one-argument constructor uses the dialog window's decor
 * view as the search root and passes it to the two-argument constructor, which does all the
 * lookups. Each required lookup fails at bind time if its id is missing or the view has a
 * different type. The three clickable views are also kept here so that unbind, which may run only
 * once, can detach their listeners and null every bound field.
 */
package com.camera.scanning.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

public class NewVipDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value means the bindings were already cleared.
   */
  private NewVipDialog target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View dialogVipWuView;

  private View yiView;

  private View erView;

  public NewVipDialog_ViewBinding(NewVipDialog target) {
    // The decor view is the window's root, so it finds the ids only if the dialog has already set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public NewVipDialog_ViewBinding(final NewVipDialog target, View source) {
    this.target = target;

    target.dialogVipYi = Utils.findRequiredViewAsType(source, R.id.dialog_vip_yi, "field 'dialogVipYi'", TextView.class);
    target.dialogVipEr = Utils.findRequiredViewAsType(source, R.id.dialog_vip_er, "field 'dialogVipEr'", TextView.class);
    target.dialogVipSan = Utils.findRequiredViewAsType(source, R.id.dialog_vip_san, "field 'dialogVipSan'", TextView.class);
    target.dialogVipSi = Utils.findRequiredViewAsType(source, R.id.dialog_vip_si, "field 'dialogVipSi'", TextView.class);
    target.ckWeixinDialog = Utils.findRequiredViewAsType(source, R.id.ck_weixin_dialog, "field 'ckWeixinDialog'", CheckBox.class);
    target.ckZhifubaoDialog = Utils.findRequiredViewAsType(source, R.id.ck_zhifubao_dialog, "field 'ckZhifubaoDialog'", CheckBox.class);
    // The message names both the field and the click method, so a missing view reports both
    // bindings in one error.
    View view = Utils.findRequiredView(source, R.id.dialog_vip_wu, "field 'dialogVipWu' and method 'onClick'");
    target.dialogVipWu = Utils.castView(view, R.id.dialog_vip_wu, "field 'dialogVipWu'", TextView.class);
    dialogVipWuView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before an earlier click has been
    // handled, so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi, "field 'yi' and method 'onClick'");
    target.yi = Utils.castView(view, R.id.yi, "field 'yi'", RelativeLayout.class);
    yiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.er, "field 'er' and method 'onClick'");
    target.er = Utils.castView(view, R.id.er, "field 'er'", RelativeLayout.class);
    erView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleVipdiglog = Utils.findRequiredViewAsType(source, R.id.title_vipdiglog, "field 'titleVipdiglog'", TextView.class);
    target.titleVipcontent = Utils.findRequiredViewAsType(source, R.id.title_vipcontent, "field 'titleVipcontent'", TextView.class);
  }

  @Override
  public void unbind() {
    NewVipDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogVipYi = null;
    target.dialogVipEr = null;
    target.dialogVipSan = null;
    target.dialogVipSi = null;
    target.ckWeixinDialog = null;
    target.ckZhifubaoDialog = null;
    target.dialogVipWu = null;
    target.yi = null;
    target.er = null;
    target.titleVipdiglog = null;
    target.titleVipcontent = null;

    // The anonymous listeners capture the dialog, so clearing them stops the views from keeping it
    // reachable.
    dialogVipWuView.setOnClickListener(null);
    dialogVipWuView = null;
    yiView.setOnClickListener(null);
    yiView = null;
    erView.setOnClickListener(null);
    erView = null;
  }
}
