/*
 * Binds a LocationSearchActivity to its layout. It fills iv_back, et_search and lv_search, and
 * routes a debounced tap on the back icon to back(). Only the back icon gets a listener, so unbind
 * detaches that one through its stored view, nulls the three fields, and throws if run twice.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeEditView;

public class LocationSearchActivity_ViewBinding<T extends LocationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Back icon kept by the binding, so its listener can be removed after the activity's iv_back is
   * nulled.
   */
  private View view2131296663;

  public LocationSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_location_search_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_location_search_back, "field 'iv_back'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The search box must be a PeopleHomeEditView in the layout, or the type check in the Finder
    // throws.
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_location_search, "field 'et_search'", PeopleHomeEditView.class);
    target.lv_search = finder.findRequiredViewAsType(source, R.id.lv_location_search, "field 'lv_search'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_search = null;
    target.lv_search = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;

    this.target = null;
  }
}
