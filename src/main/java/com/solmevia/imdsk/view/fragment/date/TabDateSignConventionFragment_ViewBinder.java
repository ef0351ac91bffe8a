/*
 * Butter Knife's binding entry for TabDateSignConventionFragment; bind only builds a
 * TabDateSignConventionFragment_ViewBinding, which does the lookups and is returned as the
 * Unbinder.
 */
package com.solmevia.imdsk.view.fragment.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabDateSignConventionFragment_ViewBinder implements ViewBinder<com.solmevia.imdsk.view.fragment.date.TabDateSignConventionFragment> {
  @Override public Unbinder bind(Finder finder, com.solmevia.imdsk.view.fragment.date.TabDateSignConventionFragment target, Object source) {
    return new TabDateSignConventionFragment_ViewBinding<>(target, finder, source);
  }
}
