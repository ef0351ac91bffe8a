/*
 * Connects TabMeFragment's ll_base field to the required LinearLayout with id ll_me_base when the
 * binding is built. unbind clears that field and the held target, so a second unbind finds a null
 * target and throws.
 */
package com.solmevia.imdsk.view.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class TabMeFragment_ViewBinding<T extends TabMeFragment> implements Unbinder {
  protected T target;

  public TabMeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_me_base, "field 'll_base'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_base = null;

    this.target = null;
  }
}
