/*
 * Butter Knife binder for MeH5Activity: bind() returns a new MeH5Activity_ViewBinding from the
 * target, finder and source.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeH5Activity_ViewBinder implements ViewBinder<MeH5Activity> {
  @Override public Unbinder bind(Finder finder, MeH5Activity target, Object source) {
    return new MeH5Activity_ViewBinding(target, finder, source);
  }
}
