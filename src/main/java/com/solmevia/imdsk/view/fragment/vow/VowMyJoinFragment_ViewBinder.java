/*
 * Creates the binding for a VowMyJoinFragment, passing on the finder and the source that holds its
 * views.
 */
package com.solmevia.imdsk.view.fragment.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowMyJoinFragment_ViewBinder implements ViewBinder<VowMyJoinFragment> {
  @Override
  public Unbinder bind(Finder finder, VowMyJoinFragment target, Object source) {
    return new VowMyJoinFragment_ViewBinding<>(target, finder, source);
  }
}
