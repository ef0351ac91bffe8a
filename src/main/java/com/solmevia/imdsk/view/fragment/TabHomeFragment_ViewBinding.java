/*
 * Fills TabHomeFragment's three view fields from source by id: the recycler list, the top view and
 * the pull-to-refresh layout. unbind clears them again. No listeners are attached, so unbind only
 * nulls the fields and then target.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.home.TabHomeTopView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class TabHomeFragment_ViewBinding<T extends TabHomeFragment> implements Unbinder {
  protected T target;

  public TabHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_home = finder.findRequiredViewAsType(source, R.id.rv_home_show, "field 'rv_home'", RefreshRecycleView.class);
    target.view_tab_top = finder.findRequiredViewAsType(source, R.id.view_tab_home_top, "field 'view_tab_top'", TabHomeTopView.class);
    target.view_refresh = finder.findRequiredViewAsType(source, R.id.view_home_refresh, "field 'view_refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_home = null;
    target.view_tab_top = null;
    target.view_refresh = null;

    this.target = null;
  }
}
