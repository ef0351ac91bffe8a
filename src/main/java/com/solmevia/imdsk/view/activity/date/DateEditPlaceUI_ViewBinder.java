/*
 * Lets ButterKnife bind a DateEditPlaceUI: bind creates a DateEditPlaceUI_ViewBinding, which does
 * the lookups and serves as the returned Unbinder.
 */
package com.solmevia.imdsk.view.activity.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateEditPlaceUI_ViewBinder implements ViewBinder<DateEditPlaceUI> {
  @Override
  public Unbinder bind(Finder finder, DateEditPlaceUI target, Object source) {
    return new DateEditPlaceUI_ViewBinding<>(target, finder, source);
  }
}
