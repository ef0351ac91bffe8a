/*
 * Fills a TestLoginActivity's annotated view fields from the source through a Finder and connects
 * each clickable view to its onCLick_ handler. The constructor does every lookup at once and
 * throws if a required id is absent, keeping the seven clickable views in private fields. unbind
 * reverses this: it nulls the target's fields, detaches those listeners and drops the target, so
 * it can succeed only once.
 */
package com.solmevia.imdsk.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ClearWriteEditText;

public class TestLoginActivity_ViewBinding<T extends TestLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener; there is
   * one per click handler.
   */
  private View view2131296361;

  private View view2131296362;

  private View view2131296363;

  private View view2131296360;

  private View view2131296365;

  private View view2131297878;

  private View view2131297880;

  public TestLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_et_phone = finder.findRequiredViewAsType(source, R.id.view_et_login_phone, "field 'view_et_phone'", ClearWriteEditText.class);
    target.view_et_code = finder.findRequiredViewAsType(source, R.id.view_et_login_code, "field 'view_et_code'", ClearWriteEditText.class);
    target.view_et_password = finder.findRequiredViewAsType(source, R.id.view_et_login_password, "field 'view_et_password'", ClearWriteEditText.class);
    // Clickable views are first found as plain Views to take the listener, then cast for the typed
    // field; the description string appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_login_get_code, "field 'btn_get_code' and method 'onCLick_btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_login_get_code, "field 'btn_get_code'", Button.class);
    view2131296361 = view;
    // DebouncingOnClickListener forwards taps through doClick, so a burst of quick taps reaches
    // the handler once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_btn_get_code(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_password, "field 'btn_login_password' and method 'onCLick_btn_login_psw'");
    target.btn_login_password = finder.castView(view, R.id.btn_login_password, "field 'btn_login_password'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_btn_login_psw(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_phone, "field 'btn_login_phone' and method 'onCLick_btn_login_phone'");
    target.btn_login_phone = finder.castView(view, R.id.btn_login_phone, "field 'btn_login_phone'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_btn_login_phone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onCLick_btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_btn_login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_weixin, "field 'btn_login_weixin' and method 'onCLick_btn_login_weixin'");
    target.btn_login_weixin = finder.castView(view, R.id.btn_login_weixin, "field 'btn_login_weixin'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_btn_login_weixin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'tv_login_forget' and method 'onCLick_forget_psw'");
    target.tv_login_forget = finder.castView(view, R.id.tv_login_forget, "field 'tv_login_forget'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_forget_psw(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tv_login_register' and method 'onCLick_register'");
    target.tv_login_register = finder.castView(view, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick_register(p0);
      }
    });
    // The code row has no click handler, so it is only looked up and cast.
    target.ll_login_code = finder.findRequiredViewAsType(source, R.id.ll_login_code, "field 'll_login_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer references its views.
    target.view_et_phone = null;
    target.view_et_code = null;
    target.view_et_password = null;
    target.btn_get_code = null;
    target.btn_login_password = null;
    target.btn_login_phone = null;
    target.btn_login = null;
    target.btn_login_weixin = null;
    target.tv_login_forget = null;
    target.tv_login_register = null;
    target.ll_login_code = null;

    // Detaching drops the anonymous listeners, each of which holds the target.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131297880.setOnClickListener(null);
    view2131297880 = null;

    // Nulled last, after its fields are cleared, so a repeated call hits the check above.
    this.target = null;
  }
}
