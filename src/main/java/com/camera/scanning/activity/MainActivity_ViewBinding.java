/*
 * Connects the eight bound views of MainActivity to its fields and to its single onClick handler,
 * and undoes this on unbind. The constructor looks up each id in the source view, casts the view
 * into the matching field and installs a debouncing listener that forwards the click. It keeps
 * each view so unbind can remove the listener later. unbind clears the activity fields and the
 * listeners and may run only once.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;
import com.camera.scanning.view.AutoScrollRecyclerView;
import com.camera.scanning.view.RadarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivSmView;
  private View ivUserView;
  private View radarviewView;
  private View tvStartView;
  private View ipLvView;
  private View rlView;
  private View btCzznView;
  private View btJsfpView;

  /**
   * Uses the window's decor view as the source, so the content view must already be set or
   * findRequiredView fails for these ids.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses the description to name the field
    // and method. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sm, "field 'ivSm' and method 'onClick'");
    target.ivSm = Utils.castView(view, R.id.iv_sm, "field 'ivSm'", ImageView.class);
    ivSmView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radarview, "field 'radarview' and method 'onClick'");
    target.radarview = Utils.castView(view, R.id.radarview, "field 'radarview'", RadarView.class);
    radarviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the layout also forward to onClick, where their cases do nothing after the
    // login gate.
    view = Utils.findRequiredView(source, R.id.ip_lv, "field 'mTipInfoRv' and method 'onClick'");
    target.mTipInfoRv = Utils.castView(view, R.id.ip_lv, "field 'mTipInfoRv'", AutoScrollRecyclerView.class);
    ipLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_czzn, "field 'bt_czzn' and method 'onClick'");
    target.bt_czzn = Utils.castView(view, R.id.bt_czzn, "field 'bt_czzn'", TextView.class);
    btCzznView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jsfp, "field 'bt_jsfp' and method 'onClick'");
    target.bt_jsfp = Utils.castView(view, R.id.bt_jsfp, "field 'bt_jsfp'", TextView.class);
    btJsfpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSm = null;
    target.ivUser = null;
    target.radarview = null;
    target.tvStart = null;
    target.mTipInfoRv = null;
    target.relativeLayout = null;
    target.bt_czzn = null;
    target.bt_jsfp = null;

    // Removing the listeners drops each view's reference back to the activity through
    // target.onClick.
    ivSmView.setOnClickListener(null);
    ivSmView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    radarviewView.setOnClickListener(null);
    radarviewView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    ipLvView.setOnClickListener(null);
    ipLvView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    btCzznView.setOnClickListener(null);
    btCzznView = null;
    btJsfpView.setOnClickListener(null);
    btJsfpView = null;
  }
}
