/*
 * Factory that ButterKnife calls to bind a RegisterPortraitActivity. It only builds a
 * RegisterPortraitActivity_ViewBinding, whose constructor does the wiring.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPortraitActivity_ViewBinder implements ViewBinder<RegisterPortraitActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPortraitActivity target, Object source) {
    return new RegisterPortraitActivity_ViewBinding<>(target, finder, source);
  }
}
