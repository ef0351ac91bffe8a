/*
 * Lets Butter Knife bind a TrendsFragment by creating the TrendsFragment_ViewBinding that fills
 * its views and later clears them.
 */
package com.solmevia.imdsk.view.fragment.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsFragment_ViewBinder implements ViewBinder<TrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsFragment target, Object source) {
    return new TrendsFragment_ViewBinding<>(target, finder, source);
  }
}
