/*
 * Assigns the activity's bound view fields and the refresh click handler from views found in
 * source, and reverses all of it in unbind. Each view is looked up as required and cast to the
 * field's type, so the layout must contain every listed id. The refresh view is also kept here so
 * unbind can detach its listener after the activity field is cleared.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SideBar;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;

/**
 * target holds the bound activity until unbind clears it, which also marks this binding as spent.
 */
public class PerfectLocationActivity_ViewBinding<T extends PerfectLocationActivity> implements Unbinder {
  protected T target;

  private View tvRefreshView;

  public PerfectLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_location = finder.findRequiredViewAsType(source, R.id.view_perfect_location, "field 'view_location'", PerfectTitleView.class);
    target.lv_city = finder.findRequiredViewAsType(source, R.id.lv_perfect_city, "field 'lv_city'", ListView.class);
    target.view_city_bar = finder.findRequiredViewAsType(source, R.id.view_city_bar, "field 'view_city_bar'", SideBar.class);
    target.tv_city_bar_dialog = finder.findRequiredViewAsType(source, R.id.tv_city_bar_dialog, "field 'tv_city_bar_dialog'", TextView.class);
    target.tv_top_letter = finder.findRequiredViewAsType(source, R.id.tv_city_top_letter, "field 'tv_top_letter'", TextView.class);
    target.pb_dialog = finder.findRequiredViewAsType(source, R.id.pb_city_dialog, "field 'pb_dialog'", ProgressBar.class);
    View view;
    // The refresh view is looked up once and serves both the field and the click handler, as the
    // description string records.
    view = finder.findRequiredView(source, R.id.tv_city_refresh, "field 'tv_refresh' and method 'onClick_tv_refresh'");
    target.tv_refresh = finder.castView(view, R.id.tv_city_refresh, "field 'tv_refresh'", TextView.class);
    tvRefreshView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap sends one retry
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_tv_refresh(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_location = null;
    target.lv_city = null;
    target.view_city_bar = null;
    target.tv_city_bar_dialog = null;
    target.tv_top_letter = null;
    target.pb_dialog = null;
    target.tv_refresh = null;

    // Removing the listener drops the anonymous handler's reference to the activity along with the
    // view reference.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    this.target = null;
  }
}
