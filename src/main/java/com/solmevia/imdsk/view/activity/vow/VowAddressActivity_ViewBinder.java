/*
 * Creates the VowAddressActivity_ViewBinding that does the view lookups and click wiring for a
 * VowAddressActivity.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowAddressActivity_ViewBinder implements ViewBinder<VowAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, VowAddressActivity target, Object source) {
    return new VowAddressActivity_ViewBinding<>(target, finder, source);
  }
}
