/*
 * Creates the TestLoginActivity_ViewBinding that sets a TestLoginActivity's view fields and click
 * listeners, returned as the Unbinder that later clears them.
 */
package com.solmevia.imdsk.view.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestLoginActivity_ViewBinder implements ViewBinder<TestLoginActivity> {
  @Override public Unbinder bind(Finder finder, TestLoginActivity target, Object source) {
    return new TestLoginActivity_ViewBinding<>(target, finder, source);
  }
}
