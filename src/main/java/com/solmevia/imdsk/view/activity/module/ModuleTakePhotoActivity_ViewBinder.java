/*
 * Butter Knife entry point for ModuleTakePhotoActivity: bind() creates a
 * ModuleTakePhotoActivity_ViewBinding, which fills the activity's view fields and returns the
 * matching Unbinder.
 */
package com.solmevia.imdsk.view.activity.module;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModuleTakePhotoActivity_ViewBinder implements ViewBinder<ModuleTakePhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, ModuleTakePhotoActivity target, Object source) {
    return new ModuleTakePhotoActivity_ViewBinding<>(target, finder, source);
  }
}
