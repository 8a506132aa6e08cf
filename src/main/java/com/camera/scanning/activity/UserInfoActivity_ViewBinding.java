/*
 * Binds the views of a UserInfoActivity layout to the activity's fields by resource id and sends
 * clicks on nine of them to the activity's single onClick method. The constructor does all the
 * binding and unbind undoes it. Each clickable view is also kept in a private field here, so
 * unbind can remove its listener after the activity's fields are cleared. The target field doubles
 * as a flag, so a second unbind call throws instead of running twice.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; while it is null, the bindings count as cleared.
   */
  private UserInfoActivity target;

  /**
   * This and the other View fields below keep the clickable views only so unbind can detach their
   * listeners.
   */
  private View backIvView;

  private View userinfoKthyView;

  private View userinfoDqsjView;

  private View userinfoBzzxView;

  private View userinfoYszcView;

  private View userinfoYhxyView;

  private View userinfoTcdlView;

  private View userinfoZxzhView;

  private View backLlView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content view must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here is required: a missing view or one of the wrong class throws, and the
   * quoted text names the field in that error.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener are found once, cast for the field, then reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so the activity must tell
        // the rows apart by the view's id.
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so they are found and cast in one call and not kept
    // here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userinfoHead = Utils.findRequiredViewAsType(source, R.id.userinfo_head, "field 'userinfoHead'", CircleImageView.class);
    target.userinfoPhone = Utils.findRequiredViewAsType(source, R.id.userinfo_phone, "field 'userinfoPhone'", TextView.class);
    target.userinfoId = Utils.findRequiredViewAsType(source, R.id.userinfo_id, "field 'userinfoId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_kthy, "field 'userinfoKthy' and method 'onClick'");
    target.userinfoKthy = Utils.castView(view, R.id.userinfo_kthy, "field 'userinfoKthy'", RelativeLayout.class);
    userinfoKthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userinfoDqsjTv = Utils.findRequiredViewAsType(source, R.id.userinfo_dqsj_tv, "field 'userinfoDqsjTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_dqsj, "field 'userinfoDqsj' and method 'onClick'");
    target.userinfoDqsj = Utils.castView(view, R.id.userinfo_dqsj, "field 'userinfoDqsj'", RelativeLayout.class);
    userinfoDqsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_bzzx, "field 'userinfoBzzx' and method 'onClick'");
    target.userinfoBzzx = Utils.castView(view, R.id.userinfo_bzzx, "field 'userinfoBzzx'", RelativeLayout.class);
    userinfoBzzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_yszc, "field 'userinfoYszc' and method 'onClick'");
    target.userinfoYszc = Utils.castView(view, R.id.userinfo_yszc, "field 'userinfoYszc'", RelativeLayout.class);
    userinfoYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_yhxy, "field 'userinfoYhxy' and method 'onClick'");
    target.userinfoYhxy = Utils.castView(view, R.id.userinfo_yhxy, "field 'userinfoYhxy'", RelativeLayout.class);
    userinfoYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_tcdl, "field 'userinfoTcdl' and method 'onClick'");
    target.userinfoTcdl = Utils.castView(view, R.id.userinfo_tcdl, "field 'userinfoTcdl'", RelativeLayout.class);
    userinfoTcdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_zxzh, "field 'userinfoZxzh' and method 'onClick'");
    target.userinfoZxzh = Utils.castView(view, R.id.userinfo_zxzh, "field 'userinfoZxzh'", RelativeLayout.class);
    userinfoZxzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onClick'");
    target.back_ll = Utils.castView(view, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field first, so a repeated call reaches the
    // exception instead of clearing twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from a destroyed layout.
    target.backIv = null;
    target.titleTv = null;
    target.userinfoHead = null;
    target.userinfoPhone = null;
    target.userinfoId = null;
    target.userinfoKthy = null;
    target.userinfoDqsjTv = null;
    target.userinfoDqsj = null;
    target.userinfoBzzx = null;
    target.userinfoYszc = null;
    target.userinfoYhxy = null;
    target.userinfoTcdl = null;
    target.userinfoZxzh = null;
    target.back_ll = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    userinfoKthyView.setOnClickListener(null);
    userinfoKthyView = null;
    userinfoDqsjView.setOnClickListener(null);
    userinfoDqsjView = null;
    userinfoBzzxView.setOnClickListener(null);
    userinfoBzzxView = null;
    userinfoYszcView.setOnClickListener(null);
    userinfoYszcView = null;
    userinfoYhxyView.setOnClickListener(null);
    userinfoYhxyView = null;
    userinfoTcdlView.setOnClickListener(null);
    userinfoTcdlView = null;
    userinfoZxzhView.setOnClickListener(null);
    userinfoZxzhView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
