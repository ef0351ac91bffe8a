/*
 * Hands a MapUI to a new MapUI_ViewBinding, which finds the views, wires the clicks and is
 * returned as the Unbinder.
 */
package com.solmevia.imdsk.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapUI_ViewBinder implements ViewBinder<MapUI> {
  @Override public Unbinder bind(Finder finder, MapUI target, Object source) {
    return new MapUI_ViewBinding<>(target, finder, source);
  }
}
