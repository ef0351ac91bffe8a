/*
 * Binds a PeopleHomeTrendsListFragment's view_trends_list field to the TitleAndRecycleView found
 * in the source, and unbind later clears both that field and the stored target.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class PeopleHomeTrendsListFragment_ViewBinding<T extends PeopleHomeTrendsListFragment> implements Unbinder {
  protected T target;

  public PeopleHomeTrendsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_trends_list = finder.findRequiredViewAsType(source, R.id.view_trends_list, "field 'view_trends_list'", TitleAndRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_trends_list = null;

    this.target = null;
  }
}
