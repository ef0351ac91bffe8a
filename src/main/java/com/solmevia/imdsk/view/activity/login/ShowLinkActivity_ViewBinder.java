/*
 * Gives ButterKnife the binder for ShowLinkActivity: bind builds a ShowLinkActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowLinkActivity_ViewBinder implements ViewBinder<ShowLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowLinkActivity target, Object source) {
    return new ShowLinkActivity_ViewBinding<>(target, finder, source);
  }
}
