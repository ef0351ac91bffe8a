/*
 * Connects VowWriteActivity's annotated fields and click methods to its layout through
 * ButterKnife's Finder. The constructor looks up each required view and stores it into the
 * target's field. For the five clickable views it also installs a DebouncingOnClickListener that
 * calls the matching target method and keeps the view in a private field. unbind reverses this: it
 * nulls the target's view fields, detaches the five listeners and drops the target, so a second
 * unbind throws.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;

public class VowWriteActivity_ViewBinding<T extends VowWriteActivity> implements Unbinder {
  /**
   * Becomes null in unbind; the check at the start of unbind depends on that.
   */
  protected T target;

  /**
   * Each of these five private fields keeps one clickable view only so unbind can remove its
   * listener.
   */
  private View view2131297019;

  private View view2131297499;

  private View view2131296390;

  private View view2131296848;

  private View view2131297017;

  /**
   * Each lookup is a required one, so the layout must contain every id used here; the description
   * string names the field and method for the error on a missing view.
   */
  public VowWriteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target's field, remembered, then
    // given its listener.
    View view;
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_vow_write_base, "field 'll_base'", LinearLayout.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.view_vow_write_title, "field 'view_title'", VowTitleView.class);
    view = finder.findRequiredView(source, R.id.ll_vow_write_goods, "field 'll_goods' and method 'goVowGiftActivity'");
    target.ll_goods = finder.castView(view, R.id.ll_vow_write_goods, "field 'll_goods'", LinearLayout.class);
    view2131297019 = view;
    // The debouncing listener guards against a burst of taps running the target method several
    // times, e.g. publishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVowGiftActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vow_write_show, "field 'rl_show' and method 'showVowWrite'");
    target.rl_show = finder.castView(view, R.id.rl_vow_write_show, "field 'rl_show'", RelativeLayout.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVowWrite(p0);
      }
    });
    target.tv_goods = finder.findRequiredViewAsType(source, R.id.tv_vow_write_goods, "field 'tv_goods'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_vow_write_price, "field 'tv_price'", TextView.class);
    target.et_des = finder.findRequiredViewAsType(source, R.id.et_vow_write_des, "field 'et_des'", EditText.class);
    target.iv_show = finder.findRequiredViewAsType(source, R.id.iv_vow_write_show, "field 'iv_show'", SelectableRoundedImageView.class);
    view = finder.findRequiredView(source, R.id.btn_vow_write_publish, "field 'btn_publish' and method 'publicWriteVow'");
    target.btn_publish = finder.castView(view, R.id.btn_vow_write_publish, "field 'btn_publish'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicWriteVow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vow_write_video, "field 'iv_video' and method 'goPlayVideoActivity'");
    target.iv_video = finder.castView(view, R.id.iv_vow_write_video, "field 'iv_video'", ImageView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlayVideoActivity(p0);
      }
    });
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_vow_write_address, "field 'tv_address'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_vow_write_address, "field 'll_vow_write_address' and method 'goVowAddressActivity'");
    target.ll_vow_write_address = finder.castView(view, R.id.ll_vow_write_address, "field 'll_vow_write_address'", LinearLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVowAddressActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so a second call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_base = null;
    target.view_title = null;
    target.ll_goods = null;
    target.rl_show = null;
    target.tv_goods = null;
    target.tv_price = null;
    target.et_des = null;
    target.iv_show = null;
    target.btn_publish = null;
    target.iv_video = null;
    target.tv_address = null;
    target.ll_vow_write_address = null;

    // Removing the listeners drops their references to the target before the views themselves are
    // released.
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    this.target = null;
  }
}
