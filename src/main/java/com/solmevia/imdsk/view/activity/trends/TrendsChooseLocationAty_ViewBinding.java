/*
 * Resolves the four views TrendsChooseLocationAty uses by id, casts each to its field type and
 * assigns it to the target. unbind sets those fields and the stored target back to null.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeEditView;

// Generated code from Butter Knife. Do not modify!
public class TrendsChooseLocationAty_ViewBinding<T extends TrendsChooseLocationAty> implements Unbinder {
  protected T target;

  public TrendsChooseLocationAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.view_edit = finder.findRequiredViewAsType(source, R.id.view_trends_choose_location_edit, "field 'view_edit'", PeopleHomeEditView.class);
    target.rv_location = finder.findRequiredViewAsType(source, R.id.rv_trends_choose_location_result, "field 'rv_location'", RecyclerView.class);
    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_trends_choose_search_result, "field 'rv_search'", RecyclerView.class);
    target.rl_loading = finder.findRequiredViewAsType(source, R.id.rl_trends_choose_location_loading, "field 'rl_loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_edit = null;
    target.rv_location = null;
    target.rv_search = null;
    target.rl_loading = null;

    this.target = null;
  }
}
