/*
 * Finds the required TitleAndRecycleView by id and stores it in the fragment; unbind clears that
 * field and the target, and a second unbind throws.
 */
package com.solmevia.imdsk.view.fragment.me_second;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  public SettingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_rv_base = finder.findRequiredViewAsType(source, R.id.view_rv_setting_base, "field 'view_rv_base'", TitleAndRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_rv_base = null;

    this.target = null;
  }
}
