/*
 * Assigns the refresh layout and the RecyclerView from the source when the binding is built, and
 * clears both in unbind. A second unbind throws IllegalStateException because the target has
 * already been dropped.
 */
package com.solmevia.imdsk.view.fragment.vow;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;

public class VowMyJoinFragment_ViewBinding<T extends VowMyJoinFragment> implements Unbinder {
  protected T target;

  public VowMyJoinFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_refresh = finder.findRequiredViewAsType(source, R.id.view_refresh_my_vow_join_list, "field 'view_refresh'", PullToRefreshLayout.class);
    target.rv_join = finder.findRequiredViewAsType(source, R.id.rv_vow_my_join_list, "field 'rv_join'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_refresh = null;
    target.rv_join = null;

    this.target = null;
  }
}
