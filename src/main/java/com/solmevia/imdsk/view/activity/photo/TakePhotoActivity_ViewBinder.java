/*
 * Creates the view binding for TakePhotoActivity; the returned Unbinder later releases those views
 * and click listeners.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakePhotoActivity_ViewBinder implements ViewBinder<TakePhotoActivity> {
  @Override public Unbinder bind(Finder finder, TakePhotoActivity target, Object source) {
    return new TakePhotoActivity_ViewBinding<>(target, finder, source);
  }
}
