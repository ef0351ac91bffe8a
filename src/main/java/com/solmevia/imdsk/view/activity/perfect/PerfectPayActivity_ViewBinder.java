/*
 * Factory that hands ButterKnife a PerfectPayActivity_ViewBinding for a given target and view
 * source; that class's constructor does the binding.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectPayActivity_ViewBinder implements ViewBinder<PerfectPayActivity> {
  @Override public Unbinder bind(Finder finder, PerfectPayActivity target, Object source) {
    return new PerfectPayActivity_ViewBinding<>(target, finder, source);
  }
}
