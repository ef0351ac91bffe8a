/*
 * Connects TrendsAddTagActivity to its layout. The constructor looks up the two RecyclerViews and
 * the PhotoViewPager and stores them in the activity's fields. It then routes the title's right
 * text and back area to onClickRightText and back. unbind reverses all of this and may run only
 * once.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.PhotoViewPager;

public class TrendsAddTagActivity_ViewBinding<T extends TrendsAddTagActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the right title text view so that unbind can remove its listener.
   */
  private View view2131297970;

  /**
   * Keeps the title back view so that unbind can remove its listener.
   */
  private View view2131297442;

  public TrendsAddTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source or the view has another
    // type, so the layout must contain all three views.
    target.rv_top = finder.findRequiredViewAsType(source, R.id.rv_trends_picture_top, "field 'rv_top'", RecyclerView.class);
    target.rv_bottom = finder.findRequiredViewAsType(source, R.id.rv_trends_picture_bottom, "field 'rv_bottom'", RecyclerView.class);
    target.vp_base = finder.findRequiredViewAsType(source, R.id.vp_trends_picture_base, "field 'vp_base'", PhotoViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right_text, "method 'onClickRightText'");
    view2131297970 = view;
    // DebouncingOnClickListener drops a repeat click that arrives too soon after the one before,
    // so a fast double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_back, "method 'back'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_top = null;
    target.rv_bottom = null;
    target.vp_base = null;

    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;

    this.target = null;
  }
}
