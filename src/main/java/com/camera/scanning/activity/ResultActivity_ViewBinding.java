/*
 * Connects ResultActivity's views to its fields and its click handler. The constructor finds each
 * id under the given root, casts it and stores it in the activity's field, and gives the four
 * clickable views a DebouncingOnClickListener that forwards to ResultActivity.onClick. It keeps
 * those four views so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * The four clickable views are held here only so that unbind can remove their listeners.
   */
  private View backIvView;

  private View tvSeeView;

  private View backLlView;

  private View tvNumber_redView;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onClick, where
    // the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onClick'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", RecyclerView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onClick'");
    target.back_ll = Utils.castView(view, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_red, "field 'tvNumber_red' and method 'onClick'");
    target.tvNumber_red = Utils.castView(view, R.id.tv_number_red, "field 'tvNumber_red'", TextView.class);
    tvNumber_redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // The target is cleared before any other work, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.tvNumber = null;
    target.tvSee = null;
    target.lvResult = null;
    target.rlResult = null;
    target.back_ll = null;
    target.tvNumber_red = null;

    // Removing the listeners means the views no longer keep the activity reachable through the
    // anonymous listener classes.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    tvNumber_redView.setOnClickListener(null);
    tvNumber_redView = null;
  }
}
