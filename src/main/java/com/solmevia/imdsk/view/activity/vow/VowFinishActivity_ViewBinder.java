/*
 * Butter Knife entry point that returns a new VowFinishActivity_ViewBinding for the activity and
 * source as its Unbinder.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowFinishActivity_ViewBinder implements ViewBinder<VowFinishActivity> {
  @Override public Unbinder bind(Finder finder, VowFinishActivity target, Object source) {
    return new VowFinishActivity_ViewBinding<>(target, finder, source);
  }
}
