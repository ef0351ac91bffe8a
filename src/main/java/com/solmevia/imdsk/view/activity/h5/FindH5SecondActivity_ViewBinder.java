/*
 * Links ButterKnife to FindH5SecondActivity: bind wraps the target in a
 * FindH5SecondActivity_ViewBinding, which serves as the Unbinder that releases the bound views.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindH5SecondActivity_ViewBinder implements ViewBinder<FindH5SecondActivity> {
  @Override
  public Unbinder bind(Finder finder, FindH5SecondActivity target, Object source) {
    return new FindH5SecondActivity_ViewBinding<>(target, finder, source);
  }
}
