/*
 * Gives ButterKnife the binder for RegisterActivity: bind builds a RegisterActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
