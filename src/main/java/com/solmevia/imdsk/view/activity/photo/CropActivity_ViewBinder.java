/*
 * Butter Knife binder that builds a CropActivity_ViewBinding for the given activity and view
 * source.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CropActivity_ViewBinder implements ViewBinder<CropActivity> {
  @Override
  public Unbinder bind(Finder finder, CropActivity target, Object source) {
    return new CropActivity_ViewBinding<>(target, finder, source);
  }
}
