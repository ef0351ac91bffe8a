/*
 * Creates the view binding for PlayVideoActivity by passing the finder, target and source to
 * PlayVideoActivity_ViewBinding.
 */
package com.solmevia.imdsk.view.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayVideoActivity_ViewBinder implements ViewBinder<PlayVideoActivity> {
  @Override public Unbinder bind(Finder finder, PlayVideoActivity target, Object source) {
    return new PlayVideoActivity_ViewBinding<>(target, finder, source);
  }
}
