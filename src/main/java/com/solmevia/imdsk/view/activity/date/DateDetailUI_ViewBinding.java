/*
 * Connects DateDetailUI's annotated fields and click methods to its layout for ButterKnife. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. Five views also get a debouncing click listener that calls the matching target method,
 * and those views are kept in private fields. unbind reverses this once: it nulls the target's
 * view fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.solmevia.imdsk.view.activity.date;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class DateDetailUI_ViewBinding<T extends DateDetailUI> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on that.
   */
  protected T target;

  /**
   * These five fields hold the views that carry click listeners, so unbind can remove them. Two of
   * them, back and menu, have no matching field on the target.
   */
  private View view2131296559;

  private View view2131297709;

  private View view2131297328;

  private View view2131296557;

  private View view2131296558;

  public DateDetailUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field and method in that error.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ncvLoading = finder.findRequiredViewAsType(source, R.id.ncv_date_detail_loading, "field 'ncvLoading'", NoneContentView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flBtn = finder.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FrameLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_date_detail_title, "field 'tvTitle'", TextView.class);
    // Found once and used both as the ivIcon field and as the click source for goUserCenter.
    view = finder.findRequiredView(source, R.id.iv_date_icon, "field 'ivIcon' and method 'goUserCenter'");
    target.ivIcon = finder.castView(view, R.id.iv_date_icon, "field 'ivIcon'", SelectableRoundedImageView.class);
    view2131296559 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding to the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserCenter(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvName'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_date_age, "field 'tvAge'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_date_location, "field 'tvLocation'", TextView.class);
    target.tvFocusNum = finder.findRequiredViewAsType(source, R.id.tv_date_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDesc'", TextView.class);
    target.tvLimitGender = finder.findRequiredViewAsType(source, R.id.tv_date_limit_gender, "field 'tvLimitGender'", TextView.class);
    target.tvLimitCost = finder.findRequiredViewAsType(source, R.id.tv_date_limit_cost, "field 'tvLimitCost'", TextView.class);
    target.tvLimitTime = finder.findRequiredViewAsType(source, R.id.tv_date_limit_time, "field 'tvLimitTime'", TextView.class);
    // The place text is both a field and the click source for goMap, which acts only when the date
    // has an address.
    view = finder.findRequiredView(source, R.id.tv_date_limit_place, "field 'tvLimitPlace' and method 'goMap'");
    target.tvLimitPlace = finder.castView(view, R.id.tv_date_limit_place, "field 'tvLimitPlace'", TextView.class);
    view2131297709 = view;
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
    // The chat button is both the rlChat field and the click source for chat().
    view = finder.findRequiredView(source, R.id.rl_date_chat, "field 'rlChat' and method 'chat'");
    target.rlChat = finder.castView(view, R.id.rl_date_chat, "field 'rlChat'", RelativeLayout.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat(p0);
      }
    });
    target.tvChat = finder.findRequiredViewAsType(source, R.id.tv_date_chat, "field 'tvChat'", TextView.class);
    // The back and menu views are needed only for their click handlers, so no field on the target
    // is set for them.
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
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any access to these fields from DateDetailUI meets null.
    target.llRoot = null;
    target.ncvLoading = null;
    target.llContent = null;
    target.flBtn = null;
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
    target.rlChat = null;
    target.tvChat = null;

    // Each listener is removed before the view reference is dropped, so no view keeps a path back
    // to the target.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    this.target = null;
  }
}
