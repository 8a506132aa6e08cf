/*
 * ButterKnife-style view binding for TestActivity. The constructor finds each bound view under the
 * source view, stores it in the activity's field, and sends clicks on the three buttons through a
 * debouncing listener to target.onClick. The clicked views are kept so that unbind can detach
 * their listeners. unbind also nulls the activity's fields and may run only once.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private TestActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View getMyidClickView;

  private View getMyidQClickView;

  private View starCanClickView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.Get_Myid, "field 'GetMyid' and method 'onClick'");
    target.GetMyid = Utils.castView(view, R.id.Get_Myid, "field 'GetMyid'", Button.class);
    getMyidClickView = view;
    // Suppresses rapid repeat clicks before forwarding the click to the activity's single onClick,
    // which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Get_Myid_q, "field 'GetMyidQ' and method 'onClick'");
    target.GetMyidQ = Utils.castView(view, R.id.Get_Myid_q, "field 'GetMyidQ'", Button.class);
    getMyidQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_can, "field 'starCan' and method 'onClick'");
    target.starCan = Utils.castView(view, R.id.star_can, "field 'starCan'", Button.class);
    starCanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.lvIp = Utils.findRequiredViewAsType(source, R.id.lv_ip, "field 'lvIp'", ListView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GetMyid = null;
    target.GetMyidQ = null;
    target.starCan = null;
    target.head = null;
    target.tv = null;
    target.lvIp = null;

    // Removes the listeners so the views no longer hold references to the activity.
    getMyidClickView.setOnClickListener(null);
    getMyidClickView = null;
    getMyidQClickView.setOnClickListener(null);
    getMyidQClickView = null;
    starCanClickView.setOnClickListener(null);
    starCanClickView = null;
  }
}
