/*
 * Creates the binding object that fills the fragment's bound view fields from the given source.
 */
package com.solmevia.imdsk.view.fragment.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowMyVowFragment_ViewBinder implements ViewBinder<VowMyVowFragment> {
  @Override public Unbinder bind(Finder finder, VowMyVowFragment target, Object source) {
    return new VowMyVowFragment_ViewBinding<>(target, finder, source);
  }
}
