/*
 * Creates a PerfectUserInfoActivity_ViewBinding for the given target and view source, and returns
 * it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectUserInfoActivity_ViewBinder implements ViewBinder<PerfectUserInfoActivity> {
  @Override public Unbinder bind(Finder finder, PerfectUserInfoActivity target, Object source) {
    return new PerfectUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
