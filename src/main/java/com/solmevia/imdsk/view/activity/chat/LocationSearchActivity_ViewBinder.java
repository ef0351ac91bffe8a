/*
 * Lets ButterKnife bind a LocationSearchActivity: bind builds a LocationSearchActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationSearchActivity_ViewBinder implements ViewBinder<LocationSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationSearchActivity target, Object source) {
    return new LocationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
