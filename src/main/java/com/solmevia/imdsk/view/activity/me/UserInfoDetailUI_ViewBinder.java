/*
 * Builds a UserInfoDetailUI_ViewBinding for the target and view source, and returns it as the
 * Unbinder.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoDetailUI_ViewBinder implements ViewBinder<UserInfoDetailUI> {
  @Override public Unbinder bind(Finder finder, UserInfoDetailUI target, Object source) {
    return new UserInfoDetailUI_ViewBinding<>(target, finder, source);
  }
}
