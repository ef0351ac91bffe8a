/*
 * Lets ButterKnife bind a DateDetailUI: bind creates a DateDetailUI_ViewBinding, which does the
 * view lookups and serves as the returned Unbinder.
 */
package com.solmevia.imdsk.view.activity.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateDetailUI_ViewBinder implements ViewBinder<DateDetailUI> {
  @Override
  public Unbinder bind(Finder finder, DateDetailUI target, Object source) {
    return new DateDetailUI_ViewBinding<>(target, finder, source);
  }
}
