/*
 * Butter Knife entry point that returns a new VowGiftActivity_ViewBinding for the activity and
 * source as its Unbinder.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowGiftActivity_ViewBinder implements ViewBinder<VowGiftActivity> {
  @Override public Unbinder bind(Finder finder, VowGiftActivity target, Object source) {
    return new VowGiftActivity_ViewBinding<>(target, finder, source);
  }
}
