/*
 * Hands each bind request for RealPeopleTransitionActivity to a new
 * RealPeopleTransitionActivity_ViewBinding built from the same target, finder and source.
 */
package com.solmevia.imdsk.view.activity.auth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealPeopleTransitionActivity_ViewBinder implements ViewBinder<RealPeopleTransitionActivity> {
  @Override
  public Unbinder bind(Finder finder, RealPeopleTransitionActivity target, Object source) {
    return new RealPeopleTransitionActivity_ViewBinding<>(target, finder, source);
  }
}
