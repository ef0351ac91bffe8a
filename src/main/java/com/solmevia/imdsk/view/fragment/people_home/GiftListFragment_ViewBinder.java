/*
 * Hands ButterKnife a GiftListFragment_ViewBinding that looks up and assigns the fragment's bound
 * view from the given source.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftListFragment_ViewBinder implements ViewBinder<GiftListFragment> {
  @Override public Unbinder bind(Finder finder, GiftListFragment target, Object source) {
    return new GiftListFragment_ViewBinding<>(target, finder, source);
  }
}
