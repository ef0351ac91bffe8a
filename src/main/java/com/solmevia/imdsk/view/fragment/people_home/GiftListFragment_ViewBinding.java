/*
 * Assigns the fragment's view_gift field from the required view with id view_gift_list, and fails
 * if that view is absent or of another type. unbind clears the field and may run only once.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class GiftListFragment_ViewBinding<T extends GiftListFragment> implements Unbinder {
  protected T target;

  public GiftListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_gift = finder.findRequiredViewAsType(source, R.id.view_gift_list, "field 'view_gift'", TitleAndRecycleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_gift = null;

    this.target = null;
  }
}
