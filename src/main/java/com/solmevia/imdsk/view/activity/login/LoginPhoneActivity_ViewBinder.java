/*
 * Gives ButterKnife the binder for LoginPhoneActivity: bind builds a
 * LoginPhoneActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPhoneActivity_ViewBinder implements ViewBinder<LoginPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginPhoneActivity target, Object source) {
    return new LoginPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
