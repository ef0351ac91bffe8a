/*
 * Creates the binding that connects a VowEditAddressActivity's view fields and confirm-button
 * handler to the views found from the source.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowEditAddressActivity_ViewBinder implements ViewBinder<VowEditAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, VowEditAddressActivity target, Object source) {
    return new VowEditAddressActivity_ViewBinding<>(target, finder, source);
  }
}
