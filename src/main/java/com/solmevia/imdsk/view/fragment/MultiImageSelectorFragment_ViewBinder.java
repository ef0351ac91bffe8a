/*
 * Butter Knife binder for MultiImageSelectorFragment that builds the binding which assigns its
 * views and later clears them through the returned Unbinder.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class MultiImageSelectorFragment_ViewBinder implements ViewBinder<MultiImageSelectorFragment> {
  @Override
  public Unbinder bind(Finder finder, MultiImageSelectorFragment target, Object source) {
    return new MultiImageSelectorFragment_ViewBinding<>(target, finder, source);
  }
}
