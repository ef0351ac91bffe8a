/*
 * Hands ButterKnife a DatePublishUI_ViewBinding that binds the given DatePublishUI to views
 * reached through the finder and source.
 */
package com.solmevia.imdsk.view.activity.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DatePublishUI_ViewBinder implements ViewBinder<DatePublishUI> {
  @Override
  public Unbinder bind(Finder finder, DatePublishUI target, Object source) {
    return new DatePublishUI_ViewBinding<>(target, finder, source);
  }
}
