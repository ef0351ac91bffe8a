/*
 * Connects WeixinAddActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's annotated field, and attaches debouncing click listeners that forward taps
 * to onClickAddWeixinImage and onClickAddWeixinOk. unbind reverses this, clearing the fields and
 * listeners. It can run only once, since target is nulled.
 */
package com.solmevia.imdsk.view.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class WeixinAddActivity_ViewBinding<T extends WeixinAddActivity> implements Unbinder {
  protected T target;

  /**
   * Image view kept so unbind can remove its click listener.
   */
  private View view2131296849;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view2131296391;

  public WeixinAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_weixin_mark = finder.findRequiredViewAsType(source, R.id.et_weixin_add_mark, "field 'et_weixin_mark'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_weixin_add_image, "field 'iv_weixin_image' and method 'onClickAddWeixinImage'");
    target.iv_weixin_image = finder.castView(view, R.id.iv_weixin_add_image, "field 'iv_weixin_image'", SelectableRoundedImageView.class);
    view2131296849 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddWeixinImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weixin_add_ok, "field 'btn_ok' and method 'onClickAddWeixinOk'");
    target.btn_ok = finder.castView(view, R.id.btn_weixin_add_ok, "field 'btn_ok'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddWeixinOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_weixin_mark = null;
    target.iv_weixin_image = null;
    target.btn_ok = null;

    // Listeners are removed so the views no longer keep a reference to the activity.
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
