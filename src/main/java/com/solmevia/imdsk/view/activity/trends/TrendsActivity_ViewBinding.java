/*
 * Connects TrendsActivity's layout to the activity. The constructor finds each required view in
 * source, fails if one is missing or has the wrong type, and fills the activity's fields. It also
 * routes clicks on the back button to back and clicks on the write area to requestPermission.
 * unbind clears the fields and listeners once; a second call throws.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ScrollByViewpager;

public class TrendsActivity_ViewBinding<T extends TrendsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button view so that unbind can remove its listener.
   */
  private View view2131296748;

  /**
   * Holds the write-area view so that unbind can remove its listener.
   */
  private View view2131297446;

  public TrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks the view's type
    // before assigning the field.
    view = finder.findRequiredView(source, R.id.iv_trends_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_trends_back, "field 'iv_back'", ImageView.class);
    view2131296748 = view;
    // Debouncing drops rapid repeat taps, so one tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tl_tab = finder.findRequiredViewAsType(source, R.id.tl_trends_content_tab, "field 'tl_tab'", TabLayout.class);
    view = finder.findRequiredView(source, R.id.rl_trends_content_write, "field 'rl_trends_write' and method 'requestPermission'");
    target.rl_trends_write = finder.castView(view, R.id.rl_trends_content_write, "field 'rl_trends_write'", RelativeLayout.class);
    view2131297446 = view;
    // Debouncing stops one burst of taps from starting several permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission(p0);
      }
    });
    target.vp_trends = finder.findRequiredViewAsType(source, R.id.vp_trends_content_trends, "field 'vp_trends'", ScrollByViewpager.class);
    target.iv_focus_unread = finder.findRequiredViewAsType(source, R.id.iv_trends_focus_unread, "field 'iv_focus_unread'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tl_tab = null;
    target.rl_trends_write = null;
    target.vp_trends = null;
    target.iv_focus_unread = null;

    // The listeners are removed so that the views no longer call the activity after unbinding.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;

    this.target = null;
  }
}
