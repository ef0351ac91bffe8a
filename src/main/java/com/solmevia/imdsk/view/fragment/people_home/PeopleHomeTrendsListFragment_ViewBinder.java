/*
 * Returns a new PeopleHomeTrendsListFragment_ViewBinding built from the target fragment, finder
 * and source, as the Unbinder that ButterKnife later uses to release it.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleHomeTrendsListFragment_ViewBinder implements ViewBinder<PeopleHomeTrendsListFragment> {
  @Override public Unbinder bind(Finder finder, PeopleHomeTrendsListFragment target,
      Object source) {
    return new PeopleHomeTrendsListFragment_ViewBinding<>(target, finder, source);
  }
}
