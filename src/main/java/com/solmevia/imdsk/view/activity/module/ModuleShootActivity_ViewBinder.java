/*
 * Lets ButterKnife bind ModuleShootActivity by creating a ModuleShootActivity_ViewBinding for the
 * given target, finder and source.
 */
package com.solmevia.imdsk.view.activity.module;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModuleShootActivity_ViewBinder implements ViewBinder<ModuleShootActivity> {
  @Override public Unbinder bind(Finder finder, ModuleShootActivity target, Object source) {
    return new ModuleShootActivity_ViewBinding<>(target, finder, source);
  }
}
