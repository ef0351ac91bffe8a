/*
 * Binds RegisterActivity's phone and code fields and its two buttons, and attaches debouncing
 * click listeners that forward to onClick_btn_get_code and onClick_btn_register. Each button view
 * is also kept in a field of this class so unbind can detach its listener. unbind nulls all four
 * target fields and throws if it is called a second time.
 */
package com.solmevia.imdsk.view.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View btnRegisterGetCodeView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_et_phone = finder.findRequiredViewAsType(source, R.id.view_et_register_phone, "field 'view_et_phone'", ClearWriteEditText.class);
    target.view_et_code = finder.findRequiredViewAsType(source, R.id.view_et_register_code, "field 'view_et_code'", ClearWriteEditText.class);
    // One lookup serves both the button field and its click listener; castView then checks that
    // the same view is a Button.
    view = finder.findRequiredView(source, R.id.btn_register_get_code, "field 'btn_get_code' and method 'onClick_btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_register_get_code, "field 'btn_get_code'", Button.class);
    btnRegisterGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_get_code(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick_btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_register(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_et_phone = null;
    target.view_et_code = null;
    target.btn_get_code = null;
    target.btn_register = null;

    // Uses the kept views, because target.btn_get_code and target.btn_register are already null at
    // this point.
    btnRegisterGetCodeView.setOnClickListener(null);
    btnRegisterGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
