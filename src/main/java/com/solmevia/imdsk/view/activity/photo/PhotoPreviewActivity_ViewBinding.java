/*
 * Looks up the preview screen's views, stores them in the activity's bound fields, and routes
 * clicks on the check box, back area and upload button to selectPhoto, finish and sendPhoto. The
 * constructor does all the binding at once and unbind reverses it, so each instance can be unbound
 * once.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.HackyViewPager;
import com.solmevia.imdsk.view.custom.trends.SelectPictureView;

public class PhotoPreviewActivity_ViewBinding<T extends PhotoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View view2131298164;
  private View view2131297418;
  private View view2131296375;

  public PhotoPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the source, so
    // every id listed must exist there.
    view = finder.findRequiredView(source, R.id.view_photo_preview_select, "field 'view_select' and method 'selectPhoto'");
    target.view_select = finder.castView(view, R.id.view_photo_preview_select, "field 'view_select'", SelectPictureView.class);
    view2131298164 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto(p0);
      }
    });
    target.mIndexTotal = finder.findRequiredViewAsType(source, R.id.tv_photo_preview_index_total, "field 'mIndexTotal'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_photo_preview_back, "field 'rl_back' and method 'finish'");
    target.rl_back = finder.castView(view, R.id.rl_photo_preview_back, "field 'rl_back'", RelativeLayout.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo_preview_send, "field 'mBtnSend' and method 'sendPhoto'");
    target.mBtnSend = finder.castView(view, R.id.btn_photo_preview_send, "field 'mBtnSend'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoto(p0);
      }
    });
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_photo_preview, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_select = null;
    target.mIndexTotal = null;
    target.rl_back = null;
    target.mBtnSend = null;
    target.mViewPager = null;

    // The listeners are removed so these views no longer call into the activity.
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    this.target = null;
  }
}
