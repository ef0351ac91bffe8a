/*
 * Creates the TrendsAddTagActivity_ViewBinding that looks up this activity's views and attaches
 * its click handlers.
 */
package com.solmevia.imdsk.view.activity.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsAddTagActivity_ViewBinder implements ViewBinder<TrendsAddTagActivity> {
  @Override public Unbinder bind(Finder finder, TrendsAddTagActivity target, Object source) {
    return new TrendsAddTagActivity_ViewBinding<>(target, finder, source);
  }
}
