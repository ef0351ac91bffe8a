/*
 * Creates the VowHomeActivity_ViewBinding for a target and source, and returns it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowHomeActivity_ViewBinder implements ViewBinder<VowHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, VowHomeActivity target, Object source) {
    return new VowHomeActivity_ViewBinding<>(target, finder, source);
  }
}
