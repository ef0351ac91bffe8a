/*
 * Gives ButterKnife a factory that builds the RegisterVideoActivity binding and returns it as the
 * Unbinder.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterVideoActivity_ViewBinder implements ViewBinder<RegisterVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterVideoActivity target, Object source) {
    return new RegisterVideoActivity_ViewBinding<>(target, finder, source);
  }
}
