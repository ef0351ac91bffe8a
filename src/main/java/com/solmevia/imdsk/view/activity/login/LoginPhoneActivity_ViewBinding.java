/*
 * Fills LoginPhoneActivity's two input fields from the layout and wires the login button to
 * onClick_login through a debouncing listener; unbind undoes both steps and may be called only
 * once.
 */
package com.solmevia.imdsk.view.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
  protected T target;

  private View btnLoginPhoneLoginView;

  public LoginPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a ClearWriteEditText;
    // the quoted text names the field in that error.
    target.et_username = finder.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'et_username'", ClearWriteEditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.et_login_phone_password, "field 'et_password'", ClearWriteEditText.class);
    view = finder.findRequiredView(source, R.id.btn_login_phone_login, "method 'onClick_login'");
    btnLoginPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the caller must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_username = null;
    target.et_password = null;

    btnLoginPhoneLoginView.setOnClickListener(null);
    btnLoginPhoneLoginView = null;

    this.target = null;
  }
}
