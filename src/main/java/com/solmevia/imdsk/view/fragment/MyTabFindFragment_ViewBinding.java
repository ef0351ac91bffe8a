/*
 * Assigns MyTabFindFragment's header view and show-top icon from the layout by ID, and clears both
 * on unbind. findRequiredViewAsType throws if an ID is missing or has another view type. These
 * fields must be set before initData uses them.
 */
package com.solmevia.imdsk.view.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.find.UCIndexView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MyTabFindFragment_ViewBinding<T extends MyTabFindFragment> implements Unbinder {
  protected T target;

  public MyTabFindFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_find = finder.findRequiredViewAsType(source, R.id.ucindexview, "field 'view_find'", UCIndexView.class);
    target.iv_show_top = finder.findRequiredViewAsType(source, R.id.iv_find_show_top, "field 'iv_show_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_find = null;
    target.iv_show_top = null;

    this.target = null;
  }
}
