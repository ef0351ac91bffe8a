/*
 * Gives ButterKnife a factory that builds the binding for a RegisterTransitionActivity and returns
 * it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterTransitionActivity_ViewBinder implements ViewBinder<RegisterTransitionActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterTransitionActivity target, Object source) {
    return new RegisterTransitionActivity_ViewBinding<>(target, finder, source);
  }
}
