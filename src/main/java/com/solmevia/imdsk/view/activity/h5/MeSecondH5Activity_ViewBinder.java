/*
 * Butter Knife binder that creates a MeSecondH5Activity_ViewBinding from the target activity,
 * finder and source.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeSecondH5Activity_ViewBinder implements ViewBinder<MeSecondH5Activity> {
  @Override
  public Unbinder bind(Finder finder, MeSecondH5Activity target, Object source) {
    return new MeSecondH5Activity_ViewBinding<>(target, finder, source);
  }
}
