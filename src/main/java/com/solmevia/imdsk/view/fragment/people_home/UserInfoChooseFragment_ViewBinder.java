/*
 * Gives ButterKnife a factory: bind creates a UserInfoChooseFragment_ViewBinding for the given
 * target, finder and source, and returns it as the Unbinder.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoChooseFragment_ViewBinder implements ViewBinder<UserInfoChooseFragment> {
  @Override public Unbinder bind(Finder finder, UserInfoChooseFragment target, Object source) {
    return new UserInfoChooseFragment_ViewBinding<>(target, finder, source);
  }
}
