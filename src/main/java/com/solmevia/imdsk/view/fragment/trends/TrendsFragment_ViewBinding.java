/*
 * Looks up the fragment's refresh layout and RecyclerView by id and stores them in its fields;
 * unbind sets them back to null, which is why TrendsFragment checks rv_trends for null.
 */
package com.solmevia.imdsk.view.fragment.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class TrendsFragment_ViewBinding<T extends TrendsFragment> implements Unbinder {
  protected T target;

  public TrendsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_trends_layout = finder.findRequiredViewAsType(source, R.id.view_trends_refresh_layout, "field 'view_trends_layout'", PullToRefreshLayout.class);
    target.rv_trends = finder.findRequiredViewAsType(source, R.id.rv_trends_view, "field 'rv_trends'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_trends_layout = null;
    target.rv_trends = null;

    this.target = null;
  }
}
