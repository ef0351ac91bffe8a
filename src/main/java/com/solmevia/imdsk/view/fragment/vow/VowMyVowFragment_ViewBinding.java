/*
 * Finds the two bound views by id and assigns them to the fragment's fields, failing if either is
 * missing or has the wrong type. unbind sets both fields back to null and drops the target.
 */
package com.solmevia.imdsk.view.fragment.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class VowMyVowFragment_ViewBinding<T extends VowMyVowFragment> implements Unbinder {
  protected T target;

  public VowMyVowFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_refresh = finder.findRequiredViewAsType(source, R.id.view_refresh_my_vow_list, "field 'view_refresh'", PullToRefreshLayout.class);
    target.rv_my_vow = finder.findRequiredViewAsType(source, R.id.rv_my_vow_list, "field 'rv_my_vow'", RefreshRecycleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind can succeed only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_refresh = null;
    target.rv_my_vow = null;

    this.target = null;
  }
}
