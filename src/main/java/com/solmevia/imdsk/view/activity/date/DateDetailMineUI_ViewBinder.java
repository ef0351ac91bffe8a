/*
 * Returns a DateDetailMineUI_ViewBinding for the given target and source, which does all the view
 * lookup and click wiring.
 */
package com.solmevia.imdsk.view.activity.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateDetailMineUI_ViewBinder implements ViewBinder<DateDetailMineUI> {
  @Override
  public Unbinder bind(Finder finder, DateDetailMineUI target, Object source) {
    return new DateDetailMineUI_ViewBinding<>(target, finder, source);
  }
}
