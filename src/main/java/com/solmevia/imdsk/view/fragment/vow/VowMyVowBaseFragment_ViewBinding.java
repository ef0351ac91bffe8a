/*
 * Assigns the tab strip and the pager from the source when the binding is built, and clears both
 * in unbind. A second unbind throws IllegalStateException because the target has already been
 * dropped.
 */
package com.solmevia.imdsk.view.fragment.vow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class VowMyVowBaseFragment_ViewBinding<T extends VowMyVowBaseFragment> implements Unbinder {
  protected T target;

  public VowMyVowBaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tl_tab = finder.findRequiredViewAsType(source, R.id.tl_vow_my_vow_base_tab, "field 'tl_tab'", TabLayout.class);
    target.vp_base = finder.findRequiredViewAsType(source, R.id.vp_vow_my_vow_base, "field 'vp_base'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_tab = null;
    target.vp_base = null;

    this.target = null;
  }
}
