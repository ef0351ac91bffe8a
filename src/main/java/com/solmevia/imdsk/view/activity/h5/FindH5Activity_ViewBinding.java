/*
 * Binds FindH5Activity's wv_base field to the required WebView wv_find_h5_base when constructed;
 * unbind() nulls that field and drops the target.
 */
package com.solmevia.imdsk.view.activity.h5;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class FindH5Activity_ViewBinding<T extends FindH5Activity> implements Unbinder {
  protected T target;

  public FindH5Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wv_base = finder.findRequiredViewAsType(source, R.id.wv_find_h5_base, "field 'wv_base'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_base = null;

    this.target = null;
  }
}
