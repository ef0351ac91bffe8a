/*
 * Connects TrendsPublishActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and sets debouncing click listeners that call chooseLocation
 * and publishTrends. unbind reverses all of this, clearing the fields, removing the listeners and
 * dropping the target.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.trends.TestTrendsPictureView;

public class TrendsPublishActivity_ViewBinding<T extends TrendsPublishActivity> implements Unbinder {
  protected T target;

  /**
   * The two View fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131297978;

  private View view2131297970;

  public TrendsPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_picture = finder.findRequiredViewAsType(source, R.id.view_trends_publish_picture, "field 'view_picture'", TestTrendsPictureView.class);
    target.et_message = finder.findRequiredViewAsType(source, R.id.et_trends_publish_message, "field 'et_message'", EditText.class);
    // The location text is both a bound field and a click source, so it is found once and then
    // cast to TextView.
    view = finder.findRequiredView(source, R.id.tv_trends_publish_location, "field 'tv_location' and method 'chooseLocation'");
    target.tv_location = finder.castView(view, R.id.tv_trends_publish_location, "field 'tv_location'", TextView.class);
    view2131297978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation(p0);
      }
    });
    target.rl_picture = finder.findRequiredViewAsType(source, R.id.rl_trends_publish_picture_base, "field 'rl_picture'", RelativeLayout.class);
    target.ll_message_base = finder.findRequiredViewAsType(source, R.id.ll_trends_publish_message_base, "field 'll_message_base'", LinearLayout.class);
    // The title's right text is not stored on the activity; only its click is bound, to
    // publishTrends.
    view = finder.findRequiredView(source, R.id.tv_title_right_text, "method 'publishTrends'");
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishTrends(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_picture = null;
    target.et_message = null;
    target.tv_location = null;
    target.rl_picture = null;
    target.ll_message_base = null;

    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;

    this.target = null;
  }
}
