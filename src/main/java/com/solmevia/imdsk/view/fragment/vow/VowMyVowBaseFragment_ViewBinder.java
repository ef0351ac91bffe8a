/*
 * Creates the binding for a VowMyVowBaseFragment, passing on the finder and the source that holds
 * its views.
 */
package com.solmevia.imdsk.view.fragment.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowMyVowBaseFragment_ViewBinder implements ViewBinder<VowMyVowBaseFragment> {
  @Override
  public Unbinder bind(Finder finder, VowMyVowBaseFragment target, Object source) {
    return new VowMyVowBaseFragment_ViewBinding<>(target, finder, source);
  }
}
