/*
 * Gives ButterKnife the binding step for MyVisitActivity by creating a
 * MyVisitActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVisitActivity_ViewBinder implements ViewBinder<MyVisitActivity> {
  @Override
  public Unbinder bind(Finder finder, MyVisitActivity target, Object source) {
    return new MyVisitActivity_ViewBinding<>(target, finder, source);
  }
}
