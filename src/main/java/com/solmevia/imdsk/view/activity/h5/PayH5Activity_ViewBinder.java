/*
 * Butter Knife binder that creates a PayH5Activity_ViewBinding from the target activity, finder
 * and source.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayH5Activity_ViewBinder implements ViewBinder<PayH5Activity> {
  @Override
  public Unbinder bind(Finder finder, PayH5Activity target, Object source) {
    return new PayH5Activity_ViewBinding<>(target, finder, source);
  }
}
