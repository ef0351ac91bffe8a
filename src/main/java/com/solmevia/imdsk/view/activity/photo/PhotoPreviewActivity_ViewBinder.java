/*
 * Binds a PhotoPreviewActivity to its views by building a PhotoPreviewActivity_ViewBinding, which
 * is returned as the Unbinder that later undoes the binding.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedParameter"})
public final class PhotoPreviewActivity_ViewBinder implements ViewBinder<PhotoPreviewActivity> {
  @Override public Unbinder bind(Finder finder, PhotoPreviewActivity target, Object source) {
    return new PhotoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
