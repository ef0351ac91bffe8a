/*
 * Links ButterKnife to FindH5Activity: bind wraps the target in a FindH5Activity_ViewBinding,
 * which serves as the Unbinder that releases the bound views.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindH5Activity_ViewBinder implements ViewBinder<FindH5Activity> {
  @Override
  public Unbinder bind(Finder finder, FindH5Activity target, Object source) {
    return new FindH5Activity_ViewBinding<>(target, finder, source);
  }
}
