/*
 * Hands ButterKnife a TrendsPublishActivity_ViewBinding for the activity; the returned Unbinder
 * later clears those bindings.
 */
package com.solmevia.imdsk.view.activity.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsPublishActivity_ViewBinder implements ViewBinder<TrendsPublishActivity> {
  @Override public Unbinder bind(Finder finder, TrendsPublishActivity target, Object source) {
    return new TrendsPublishActivity_ViewBinding<>(target, finder, source);
  }
}
