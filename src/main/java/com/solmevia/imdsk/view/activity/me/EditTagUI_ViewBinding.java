/*
 * Binds EditTagUI's annotated fields to views found by id in the source and attaches its click
 * handlers. Both edit buttons call changeEditState, the share row calls showShareTagsDialog, and
 * the back view calls finish(View). The four clickable views are kept so that unbind can detach
 * their listeners. unbind nulls every bound field and the target, so a second call throws.
 */
package com.solmevia.imdsk.view.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.AutoFlowLayout;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.ObservableScrollView;

public class EditTagUI_ViewBinding<T extends EditTagUI> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one view given a click listener below, kept only so unbind can
   * remove it.
   */
  private View view2131297776;

  private View view2131297960;

  private View view2131297335;

  private View view2131297442;

  public EditTagUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the view is missing
    // or is of another type.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_edit_tag_root, "field 'llRoot'", LinearLayout.class);
    target.vLoading = finder.findRequiredViewAsType(source, R.id.v_loading_edit_tag, "field 'vLoading'", NoneContentView.class);
    target.rlTopTitle = finder.findRequiredViewAsType(source, R.id.rl_share_tags_title, "field 'rlTopTitle'", RelativeLayout.class);
    target.tvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTopTitle'", TextView.class);
    // Views with a click method are found first and cast second, because the same view feeds both
    // the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_edit_tag_top, "field 'tvTopEditTag' and method 'changeEditState'");
    target.tvTopEditTag = finder.castView(view, R.id.tv_edit_tag_top, "field 'tvTopEditTag'", TextView.class);
    view2131297776 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the re-enable post from the
    // previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEditState(p0);
      }
    });
    target.tvScrollTitle = finder.findRequiredViewAsType(source, R.id.tv_scroll_title, "field 'tvScrollTitle'", TextView.class);
    // The scrolling edit button calls the same method as the pinned one, so either button toggles
    // one shared edit state.
    view = finder.findRequiredView(source, R.id.tv_scroll_edit, "field 'tvScrollEdit' and method 'changeEditState'");
    target.tvScrollEdit = finder.castView(view, R.id.tv_scroll_edit, "field 'tvScrollEdit'", TextView.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEditState(p0);
      }
    });
    target.osvTags = finder.findRequiredViewAsType(source, R.id.osv_tags, "field 'osvTags'", ObservableScrollView.class);
    target.aflTags = finder.findRequiredViewAsType(source, R.id.afl_tags, "field 'aflTags'", AutoFlowLayout.class);
    view = finder.findRequiredView(source, R.id.rl_edit_tag_share_wechat, "field 'rlShareTagWechat' and method 'showShareTagsDialog'");
    target.rlShareTagWechat = finder.castView(view, R.id.rl_edit_tag_share_wechat, "field 'rlShareTagWechat'", RelativeLayout.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareTagsDialog(p0);
      }
    });
    // The back view has no field; its click goes to EditTagUI's finish(View), which sets the
    // deleted-tags result before closing.
    view = finder.findRequiredView(source, R.id.rl_title_back, "method 'finish'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.vLoading = null;
    target.rlTopTitle = null;
    target.tvTopTitle = null;
    target.tvTopEditTag = null;
    target.tvScrollTitle = null;
    target.tvScrollEdit = null;
    target.osvTags = null;
    target.aflTags = null;
    target.rlShareTagWechat = null;

    // Listeners are cleared so that the views no longer hold or call the activity.
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;

    this.target = null;
  }
}
