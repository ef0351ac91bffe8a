/*
 * Fills the image selector fragment's seven view fields from the inflated layout by ID, and unbind
 * sets them back to null. Each lookup uses findRequiredViewAsType, which throws if the ID is
 * missing or the view has a different type. The description string passed with each lookup names
 * the field in that error.
 */
package com.solmevia.imdsk.view.fragment;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MultiImageSelectorFragment_ViewBinding<T extends MultiImageSelectorFragment> implements Unbinder {
  protected T target;

  public MultiImageSelectorFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gv_selector = finder.findRequiredViewAsType(source, R.id.gv_multi_image_selector, "field 'gv_selector'", GridView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_image_selector_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_image_selector_title, "field 'tv_title'", TextView.class);
    target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_image_selector_number, "field 'tv_number'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_image_selector_next, "field 'tv_next'", TextView.class);
    target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_image_selector_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_bg = finder.findRequiredViewAsType(source, R.id.rl_multi_image_selector_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently
    // rebinding nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_selector = null;
    target.rl_back = null;
    target.tv_title = null;
    target.tv_number = null;
    target.tv_next = null;
    target.rl_top = null;
    target.rl_bg = null;

    // Dropping the reference stops the binding from keeping the fragment alive and marks the
    // bindings as cleared.
    this.target = null;
  }
}
