/*
 * Gives ButterKnife a binder that creates a SplashActivity_ViewBinding, which wires
 * SplashActivity's annotated views from the given source.
 */
package com.solmevia.imdsk.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivity_ViewBinding<>(target, finder, source);
  }
}
