/*
 * Creates the binding for a TrendsPictureFragment, passing on the finder and the source object
 * that holds its views.
 */
package com.solmevia.imdsk.view.fragment.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsPictureFragment_ViewBinder implements ViewBinder<TrendsPictureFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsPictureFragment target, Object source) {
    return new TrendsPictureFragment_ViewBinding<>(target, finder, source);
  }
}
