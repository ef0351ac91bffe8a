/*
 * Lets Butter Knife bind TrendsInfoActivity by passing the target, finder and source to a new
 * TrendsInfoActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TrendsInfoActivity_ViewBinder implements ViewBinder<TrendsInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsInfoActivity target, Object source) {
    return new TrendsInfoActivity_ViewBinding<>(target, finder, source);
  }
}
