/*
 * Butter Knife binder: bind() returns a new H5Activity_ViewBinding built from the target, finder
 * and source.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5Activity_ViewBinder implements ViewBinder<H5Activity> {
  @Override public Unbinder bind(Finder finder, H5Activity target, Object source) {
    return new H5Activity_ViewBinding(target, finder, source);
  }
}
