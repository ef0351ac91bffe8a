/*
 * Binds the main screen's views into a MainUI and routes taps on its four bottom tabs to the
 * matching handler. The constructor finds each view by id in source, stores it in a target field,
 * and for each tab also keeps the view here and attaches a click listener. unbind nulls those
 * fields, detaches the four listeners and drops target, so it works only once per binding.
 */
package com.solmevia.imdsk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.view.custom.TabRadioButton;
import com.solmevia.imdsk.view.custom.UnreadDropView;

public class MainUI_ViewBinding<T extends MainUI> implements Unbinder {
  protected T target;

  /**
   * The four tab views are kept here only so unbind can remove the listeners set on them.
   */
  private View tabHomeView;

  private View tabDateView;

  private View tabMsgView;

  private View tabMeView;

  public MainUI_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView* throws when the id is missing from source, and the quoted text names the
    // field in that error, so a layout lacking any of these ids fails at bind time.
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_main_base, "field 'rl_base'", RelativeLayout.class);
    target.rg_main_tab = finder.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'rg_main_tab'", RadioGroup.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_main_tab_home, "field 'tabHome' and method 'onClickHomeTab'");
    target.tabHome = finder.castView(view, R.id.rb_main_tab_home, "field 'tabHome'", TabRadioButton.class);
    tabHomeView = view;
    // The debouncing listener drops quick repeated taps, so they do not each reach onClickHomeTab;
    // the other three tabs follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHomeTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_tab_date, "field 'tabDate' and method 'onClickDateTab'");
    target.tabDate = finder.castView(view, R.id.rb_main_tab_date, "field 'tabDate'", TabRadioButton.class);
    tabDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_tab_msg, "field 'tabMsg' and method 'onClickMsgTab'");
    target.tabMsg = finder.castView(view, R.id.rb_main_tab_msg, "field 'tabMsg'", TabRadioButton.class);
    tabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsgTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_tab_me, "field 'tabMe' and method 'onClickMeTab'");
    target.tabMe = finder.castView(view, R.id.rb_main_tab_me, "field 'tabMe'", TabRadioButton.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMeTab(p0);
      }
    });
    target.view_unread_message = finder.findRequiredViewAsType(source, R.id.view_main_message_unread, "field 'view_unread_message'", UnreadDropView.class);
    target.iv_me_unread = finder.findRequiredViewAsType(source, R.id.iv_main_me_unread, "field 'iv_me_unread'", ImageView.class);
    target.view_search_bg = finder.findRequiredView(source, R.id.view_main_search_bg, "field 'view_search_bg'");
    target.ll_tab_bottom = finder.findRequiredViewAsType(source, R.id.ll_main_tab_bottom, "field 'll_tab_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_base = null;
    target.rg_main_tab = null;
    target.tabHome = null;
    target.tabDate = null;
    target.tabMsg = null;
    target.tabMe = null;
    target.view_unread_message = null;
    target.iv_me_unread = null;
    target.view_search_bg = null;
    target.ll_tab_bottom = null;

    // The listeners capture target, so they are detached to stop the views from keeping it
    // reachable.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabDateView.setOnClickListener(null);
    tabDateView = null;
    tabMsgView.setOnClickListener(null);
    tabMsgView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;

    this.target = null;
  }
}
