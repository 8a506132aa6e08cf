/*
 * Binds OpeningVipActivity's views by id and routes clicks on six of them to its onClick. The
 * constructor looks up each view, casts it to the field's type and fills the activity's fields.
 * For the clickable views it also keeps each View in a field here, so unbind can detach its
 * listener later. unbind clears every field and listener, and a second call throws.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camera.scanning.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpeningVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private OpeningVipActivity target;

  /**
   * Clickable views are kept here because the target's fields are nulled before listeners are
   * removed.
   */
  private View backIvView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View kaitongView;

  private View backLlView;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first or the
   * required lookups fail.
   */
  public OpeningVipActivity_ViewBinding(OpeningVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpeningVipActivity_ViewBinding(final OpeningVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick burst of taps yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.vipHead = Utils.findRequiredViewAsType(source, R.id.vip_head, "field 'vipHead'", CircleImageView.class);
    target.vipPhone = Utils.findRequiredViewAsType(source, R.id.vip_phone, "field 'vipPhone'", TextView.class);
    target.vipId = Utils.findRequiredViewAsType(source, R.id.vip_id, "field 'vipId'", TextView.class);
    target.vipItemJgYi = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_yi, "field 'vipItemJgYi'", TextView.class);
    target.vipItemYjYi = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_yi, "field 'vipItemYjYi'", TextView.class);
    target.vipItemLxYi = Utils.findRequiredViewAsType(source, R.id.vip_item_lx_yi, "field 'vipItemLxYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipItemJgEr = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_er, "field 'vipItemJgEr'", TextView.class);
    target.vipItemYjEr = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_er, "field 'vipItemYjEr'", TextView.class);
    target.vipItemLxEr = Utils.findRequiredViewAsType(source, R.id.vip_item_lx_er, "field 'vipItemLxEr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onClick'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", LinearLayout.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipItemJgSan = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_san, "field 'vipItemJgSan'", TextView.class);
    target.vipItemYjSan = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_san, "field 'vipItemYjSan'", TextView.class);
    target.vipItemLeSan = Utils.findRequiredViewAsType(source, R.id.vip_item_le_san, "field 'vipItemLeSan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.PriceLl = Utils.findRequiredViewAsType(source, R.id.Price_ll, "field 'PriceLl'", LinearLayout.class);
    target.ckWeixin = Utils.findRequiredViewAsType(source, R.id.ck_weixin, "field 'ckWeixin'", CheckBox.class);
    target.ckZhifubao = Utils.findRequiredViewAsType(source, R.id.ck_zhifubao, "field 'ckZhifubao'", CheckBox.class);
    target.yixuan = Utils.findRequiredViewAsType(source, R.id.yixuan, "field 'yixuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onClick'");
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    kaitongView = view;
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
    OpeningVipActivity target = this.target;
    // A second call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here must match one set in the constructor.
    target.backIv = null;
    target.titleTv = null;
    target.vipHead = null;
    target.vipPhone = null;
    target.vipId = null;
    target.vipItemJgYi = null;
    target.vipItemYjYi = null;
    target.vipItemLxYi = null;
    target.one = null;
    target.vipItemJgEr = null;
    target.vipItemYjEr = null;
    target.vipItemLxEr = null;
    target.two = null;
    target.vipItemJgSan = null;
    target.vipItemYjSan = null;
    target.vipItemLeSan = null;
    target.three = null;
    target.PriceLl = null;
    target.ckWeixin = null;
    target.ckZhifubao = null;
    target.yixuan = null;
    target.kaitong = null;
    target.back_ll = null;

    // Removing listeners drops the anonymous listeners' reference to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    kaitongView.setOnClickListener(null);
    kaitongView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
