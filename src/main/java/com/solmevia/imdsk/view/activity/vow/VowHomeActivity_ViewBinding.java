/*
 * Binds the vow home screen's views onto VowHomeActivity fields and connects three of them to
 * click handlers: back, the my-vow row and the publish button. Each clickable view is found once,
 * cast into its field and kept in a private field, so unbind can detach its listener. unbind nulls
 * the activity's fields and listeners, and it may run only once per binding.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class VowHomeActivity_ViewBinding<T extends VowHomeActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are held only so unbind can clear their click listeners.
   */
  private View view2131296837;

  private View view2131297492;

  private View view2131296488;

  public VowHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, so a missing view reports what depended
    // on it.
    view = finder.findRequiredView(source, R.id.iv_vow_home_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_vow_home_back, "field 'iv_back'", ImageView.class);
    view2131296837 = view;
    // The debouncing listener filters rapid repeat taps before it calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vow_home_vow, "field 'rl_vow' and method 'goVowMyListActivity'");
    target.rl_vow = finder.castView(view, R.id.rl_vow_home_vow, "field 'rl_vow'", RelativeLayout.class);
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVowMyListActivity(p0);
      }
    });
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_vow_home_base, "field 'rl_base'", RelativeLayout.class);
    target.rv_show = finder.findRequiredViewAsType(source, R.id.rv_vow_home_show, "field 'rv_show'", RefreshRecycleView.class);
    target.view_refresh = finder.findRequiredViewAsType(source, R.id.view_vow_home_refresh, "field 'view_refresh'", PullToRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.fb_vow_home_publish, "field 'fb_publish' and method 'judgeCanVow'");
    target.fb_publish = finder.castView(view, R.id.fb_vow_home_publish, "field 'fb_publish'", FloatingActionButton.class);
    view2131296488 = view;
    // A publish tap calls judgeCanVow, which starts the eligibility request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.judgeCanVow(p0);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_vow_home_title, "field 'tv_title'", TextView.class);
    target.rl_audit = finder.findRequiredViewAsType(source, R.id.rl_vow_home_audit, "field 'rl_audit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.rl_vow = null;
    target.rl_base = null;
    target.rv_show = null;
    target.view_refresh = null;
    target.fb_publish = null;
    target.tv_title = null;
    target.rl_audit = null;

    // Listeners are removed from the kept views so they stop calling into the released activity.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;

    this.target = null;
  }
}
