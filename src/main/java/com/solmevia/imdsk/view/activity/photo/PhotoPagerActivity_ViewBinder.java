/*
 * ButterKnife entry point for PhotoPagerActivity. bind only creates a
 * PhotoPagerActivity_ViewBinding, which assigns the pager view.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>功能：照片查看
 */

public final class PhotoPagerActivity_ViewBinder implements ViewBinder<PhotoPagerActivity> {
  @Override public Unbinder bind(Finder finder, PhotoPagerActivity target, Object source) {
    return new PhotoPagerActivity_ViewBinding<>(target, finder, source);
  }
}
