/*
 * Connects RegisterPortraitActivity's ten view fields and three click handlers to views in the
 * source, and reverses that in unbind. A view that carries both a field and a click handler is
 * found once with findRequiredView, then cast to the field's type with castView. That view is also
 * kept so its listener can be removed later. Both image views route to setKeyBoard and the button
 * layout routes to setNickName. A missing id or a wrong type makes binding fail at once, and
 * unbind may run only once.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.CircleImageView;
import io.rong.imkit.EmojiEditText;

public class RegisterPortraitActivity_ViewBinding<T extends RegisterPortraitActivity> implements Unbinder {
  protected T target;

  /**
   * The background image view, kept so unbind can detach its setKeyBoard listener.
   */
  private View view2131296720;

  /**
   * The action button layout, kept so unbind can detach its setNickName listener.
   */
  private View view2131296957;

  /**
   * The round portrait view, kept so unbind can detach its setKeyBoard listener.
   */
  private View view2131296825;

  public RegisterPortraitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_register_portrait_base, "field 'll_base'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_register_portrait_title, "field 'tv_title'", TextView.class);
    target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_register_portrait_message, "field 'tv_message'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_register_portrait_bg, "field 'iv_bg' and method 'setKeyBoard'");
    // castView checks that the found view is an ImageView before assigning it to iv_bg, and the
    // same view then receives the click listener.
    target.iv_bg = finder.castView(view, R.id.iv_register_portrait_bg, "field 'iv_bg'", ImageView.class);
    view2131296720 = view;
    // The listener forwards the clicked view to setKeyBoard, which decides between closing the
    // keyboard and starting the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setKeyBoard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_portrait_btn, "field 'll_btn' and method 'setNickName'");
    // Same pattern for the button layout: one lookup serves both the ll_btn field and the
    // setNickName click.
    target.ll_btn = finder.castView(view, R.id.ll_register_portrait_btn, "field 'll_btn'", LinearLayout.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName(p0);
      }
    });
    target.tv_btn_action = finder.findRequiredViewAsType(source, R.id.tv_register_portrait_btn_action, "field 'tv_btn_action'", TextView.class);
    target.rl_portrait_result = finder.findRequiredViewAsType(source, R.id.rl_register_portrait_result, "field 'rl_portrait_result'", RelativeLayout.class);
    target.iv_portrait_bg = finder.findRequiredViewAsType(source, R.id.iv_view_register_portrait_bg, "field 'iv_portrait_bg'", ImageView.class);
    // A second view shares setKeyBoard, so a tap on the picked portrait also reopens the picker or
    // closes the keyboard.
    view = finder.findRequiredView(source, R.id.iv_view_register_portrait, "field 'iv_portrait' and method 'setKeyBoard'");
    target.iv_portrait = finder.castView(view, R.id.iv_view_register_portrait, "field 'iv_portrait'", CircleImageView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setKeyBoard(p0);
      }
    });
    // The name field is bound last and has no click handler, so no view reference is kept for it.
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_view_register_portrait_name, "field 'et_name'", EmojiEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // All ten fields are cleared so the activity holds no view references after unbinding.
    target.ll_base = null;
    target.tv_title = null;
    target.tv_message = null;
    target.iv_bg = null;
    target.ll_btn = null;
    target.tv_btn_action = null;
    target.rl_portrait_result = null;
    target.iv_portrait_bg = null;
    target.iv_portrait = null;
    target.et_name = null;

    // The three listeners are removed so the views no longer call into the activity.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;

    // Cleared last, so the check above catches any later unbind call.
    this.target = null;
  }
}
