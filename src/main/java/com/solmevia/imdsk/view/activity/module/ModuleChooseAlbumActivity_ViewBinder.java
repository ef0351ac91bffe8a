/*
 * Gives ButterKnife a factory for ModuleChooseAlbumActivity: bind builds a new binding that finds
 * the activity's views in source and wires its clicks.
 */
package com.solmevia.imdsk.view.activity.module;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModuleChooseAlbumActivity_ViewBinder implements ViewBinder<ModuleChooseAlbumActivity> {
  @Override public Unbinder bind(Finder finder, ModuleChooseAlbumActivity target, Object source) {
    return new ModuleChooseAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
