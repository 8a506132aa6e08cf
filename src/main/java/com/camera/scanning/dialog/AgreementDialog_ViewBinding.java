/*
 * Connects AgreementDialog's four annotated TextView fields to views in its layout and routes each
 * view's clicks to AgreementDialog.onClick. The constructor looks up every id, casts the view to
 * TextView, stores it on the dialog and keeps it so unbind can later detach its listener. unbind
 * clears everything once and refuses a second call.
 */
package com.camera.scanning.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View yonghuxieyiClick;
  private View yinsizhengceClick;
  private View tongyiClick;
  private View butongyiClick;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // With no explicit root given, the dialog window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and castView throws when the view is not a
    // TextView, so a layout missing any of the four ids fails at bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'onClick'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
    yonghuxieyiClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them; all four views
    // forward to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "field 'yinsizhengce' and method 'onClick'");
    target.yinsizhengce = Utils.castView(view, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    yinsizhengceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongyi, "field 'tongyi' and method 'onClick'");
    target.tongyi = Utils.castView(view, R.id.tongyi, "field 'tongyi'", TextView.class);
    tongyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butongyi, "field 'butongyi' and method 'onClick'");
    target.butongyi = Utils.castView(view, R.id.butongyi, "field 'butongyi'", TextView.class);
    butongyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of working on fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yonghuxieyi = null;
    target.yinsizhengce = null;
    target.tongyi = null;
    target.butongyi = null;

    // Listeners are removed from the views kept at bind time, so those views stop holding the
    // dialog through the anonymous listeners that capture it.
    yonghuxieyiClick.setOnClickListener(null);
    yonghuxieyiClick = null;
    yinsizhengceClick.setOnClickListener(null);
    yinsizhengceClick = null;
    tongyiClick.setOnClickListener(null);
    tongyiClick = null;
    butongyiClick.setOnClickListener(null);
    butongyiClick = null;
  }
}
