/*
 * Creates a fresh VowMyListActivity_ViewBinding for each bind call, and the Unbinder it returns
 * releases that binding.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowMyListActivity_ViewBinder implements ViewBinder<VowMyListActivity> {
  @Override
  public Unbinder bind(Finder finder, VowMyListActivity target, Object source) {
    return new VowMyListActivity_ViewBinding<>(target, finder, source);
  }
}
