/*
 * Hands ButterKnife an IntroduceFragment_ViewBinding that binds the fragment's views and save
 * click from the given source.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroduceFragment_ViewBinder implements ViewBinder<IntroduceFragment> {
  @Override public Unbinder bind(Finder finder, IntroduceFragment target, Object source) {
    return new IntroduceFragment_ViewBinding<>(target, finder, source);
  }
}
