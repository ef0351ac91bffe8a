/*
 * Butter Knife binder that hands the fragment, finder and source to TabDateFragment_ViewBinding to
 * bind annotated views.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabDateFragment_ViewBinder implements ViewBinder<TabDateFragment> {
  @Override
  public Unbinder bind(Finder finder, TabDateFragment target, Object source) {
    return new TabDateFragment_ViewBinding<>(target, finder, source);
  }
}
