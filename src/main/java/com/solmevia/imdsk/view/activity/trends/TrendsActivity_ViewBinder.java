/*
 * Hands the binding for a TrendsActivity to a new TrendsActivity_ViewBinding built over the given
 * source.
 */
package com.solmevia.imdsk.view.activity.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivity_ViewBinding<>(target, finder, source);
  }
}
