/*
 * ButterKnife entry point for MultiImageSelectorActivity. bind only creates a
 * MultiImageSelectorActivity_ViewBinding, which performs the view lookups and the click wiring.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>功能：选择多图页面
 */

public final class MultiImageSelectorActivity_ViewBinder implements ViewBinder<MultiImageSelectorActivity> {
  @Override public Unbinder bind(Finder finder, MultiImageSelectorActivity target, Object source) {
    return new MultiImageSelectorActivity_ViewBinding<>(target, finder, source);
  }
}
