/*
 * Binds DateDetailMineUI's view fields and click handlers from a source through Finder, and clears
 * them in unbind. The constructor looks up each view by id, throwing when a required view is
 * missing. It wires the place, back and menu views to goMap, back and showMenu through
 * DebouncingOnClickListener. Those three views are kept so unbind can detach their listeners.
 * unbind nulls every field and then target, so a second call throws.
 */
package com.solmevia.imdsk.view.activity.date;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class DateDetailMineUI_ViewBinding<T extends DateDetailMineUI> implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the place view so that unbind can remove its click listener.
   */
  private View view2131297709;

  private View view2131296557;

  private View view2131296558;

  public DateDetailMineUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ncvLoading = finder.findRequiredViewAsType(source, R.id.ncv_date_detail_loading, "field 'ncvLoading'", NoneContentView.class);
    target.nsvContent = finder.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_date_detail_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_date_icon, "field 'ivIcon'", SelectableRoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvName'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_date_age, "field 'tvAge'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_date_location, "field 'tvLocation'", TextView.class);
    target.tvFocusNum = finder.findRequiredViewAsType(source, R.id.tv_date_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDesc'", TextView.class);
    target.tvLimitGender = finder.findRequiredViewAsType(source, R.id.tv_date_limit_gender, "field 'tvLimitGender'", TextView.class);
    target.tvLimitCost = finder.findRequiredViewAsType(source, R.id.tv_date_limit_cost, "field 'tvLimitCost'", TextView.class);
    target.tvLimitTime = finder.findRequiredViewAsType(source, R.id.tv_date_limit_time, "field 'tvLimitTime'", TextView.class);
    // The place view is looked up once and serves both as the tvLimitPlace field and as the goMap
    // click source. The description string names both roles for error messages.
    View view = finder.findRequiredView(source, R.id.tv_date_limit_place, "field 'tvLimitPlace' and method 'goMap'");
    target.tvLimitPlace = finder.castView(view, R.id.tv_date_limit_place, "field 'tvLimitPlace'", TextView.class);
    view2131297709 = view;
    // The debouncing listener keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap(p0);
      }
    });
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_date_cover, "field 'ivCover'", SelectableRoundedImageView.class);
    target.ivAuth = finder.findRequiredViewAsType(source, R.id.iv_date_vip, "field 'ivAuth'", ImageView.class);
    target.ivDateSubject = finder.findRequiredViewAsType(source, R.id.iv_date_subject, "field 'ivDateSubject'", ImageView.class);
    target.tvDateSubject = finder.findRequiredViewAsType(source, R.id.tv_date_subject, "field 'tvDateSubject'", TextView.class);
    target.ncvNoJoiner = finder.findRequiredViewAsType(source, R.id.ncv_date_detail_no_joiner, "field 'ncvNoJoiner'", NoneContentView.class);
    target.tvJoinerCount = finder.findRequiredViewAsType(source, R.id.tv_date_detail_joiner_count, "field 'tvJoinerCount'", TextView.class);
    target.rvJoinerList = finder.findRequiredViewAsType(source, R.id.rv_date_detail_joiner, "field 'rvJoinerList'", RecyclerView.class);
    // The back and menu views are bound only to methods, so no target field is set for them.
    view = finder.findRequiredView(source, R.id.iv_date_detail_back, "method 'back'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_date_detail_menu, "method 'showMenu'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call after everything has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.ncvLoading = null;
    target.nsvContent = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvFocusNum = null;
    target.tvDesc = null;
    target.tvLimitGender = null;
    target.tvLimitCost = null;
    target.tvLimitTime = null;
    target.tvLimitPlace = null;
    target.ivCover = null;
    target.ivAuth = null;
    target.ivDateSubject = null;
    target.tvDateSubject = null;
    target.ncvNoJoiner = null;
    target.tvJoinerCount = null;
    target.rvJoinerList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point at target.
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    this.target = null;
  }
}
