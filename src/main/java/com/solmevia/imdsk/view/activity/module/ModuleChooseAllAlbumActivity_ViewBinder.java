/*
 * Gives ButterKnife a factory for ModuleChooseAllAlbumActivity, whose bind returns a new binding
 * that wires that activity's views and click handlers.
 */
package com.solmevia.imdsk.view.activity.module;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModuleChooseAllAlbumActivity_ViewBinder implements ViewBinder<ModuleChooseAllAlbumActivity> {
  @Override public Unbinder bind(Finder finder, ModuleChooseAllAlbumActivity target, Object source) {
    return new ModuleChooseAllAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
