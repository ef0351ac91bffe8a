/*
 * Lets Butter Knife bind TrendsChooseLocationAty by passing the target, finder and source to a new
 * TrendsChooseLocationAty_ViewBinding, which it returns as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TrendsChooseLocationAty_ViewBinder implements ViewBinder<TrendsChooseLocationAty> {
  @Override
  public Unbinder bind(Finder finder, TrendsChooseLocationAty target, Object source) {
    return new TrendsChooseLocationAty_ViewBinding<>(target, finder, source);
  }
}
