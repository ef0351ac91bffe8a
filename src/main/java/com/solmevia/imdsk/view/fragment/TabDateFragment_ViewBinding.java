/*
 * Wires TabDateFragment's view fields to the views found in source and sends clicks on eight of
 * them to the fragment's handlers. The constructor looks up each view by id through the Finder and
 * stores it on the target. For each clickable view it also keeps the view in a view2131… field, so
 * unbind can later detach the listener. Both publish buttons call publishDate, blocks one to five
 * call onClickBlock, and block six calls onClickMoment. unbind may run only once: it nulls every
 * target field, clears the eight listeners, then drops target.
 */
package com.solmevia.imdsk.view.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.date.DateScrollViewContainer;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class TabDateFragment_ViewBinding<T extends TabDateFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a second unbind call detects
   * that null.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the tv_date_top_center_publish view.
   * The seven fields below do the same for tv_date_top_publish and then the six subject blocks, in
   * that order.
   */
  private View view2131297734;

  private View view2131297735;

  private View view2131296880;

  private View view2131296881;

  private View view2131296882;

  private View view2131296883;

  private View view2131296884;

  private View view2131296885;

  /**
   * target is final because each anonymous listener captures it and calls the handler later. Every
   * lookup is required: if a view id is absent or the cast fails, the Finder throws, and the
   * quoted description names the field and method involved.
   */
  public TabDateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_date_top_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped first because it serves two uses, the typed field and the
    // listener owner. The same reference is kept in view2131297734.
    view = finder.findRequiredView(source, R.id.tv_date_top_center_publish, "field 'tvCenterPublish' and method 'publishDate'");
    target.tvCenterPublish = finder.castView(view, R.id.tv_date_top_center_publish, "field 'tvCenterPublish'", TextView.class);
    view2131297734 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not call publishDate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishDate(p0);
      }
    });
    // Second publish button. It shares publishDate with tvCenterPublish, and the handler gets the
    // clicked view p0 as its argument.
    view = finder.findRequiredView(source, R.id.tv_date_top_publish, "field 'tvPublish' and method 'publishDate'");
    target.tvPublish = finder.castView(view, R.id.tv_date_top_publish, "field 'tvPublish'", TextView.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishDate(p0);
      }
    });
    target.llScrollTitleIcon = finder.findRequiredViewAsType(source, R.id.ll_scroll_title_icon, "field 'llScrollTitleIcon'", LinearLayout.class);
    target.hsvScrollTitleIcon = finder.findRequiredViewAsType(source, R.id.hsv_scroll_title_icon, "field 'hsvScrollTitleIcon'", HorizontalScrollView.class);
    target.llTopView = finder.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    target.svcContent = finder.findRequiredViewAsType(source, R.id.svc_date_content, "field 'svcContent'", DateScrollViewContainer.class);
    target.tvPublishSuccessToast = finder.findRequiredViewAsType(source, R.id.tv_publish_success_toast, "field 'tvPublishSuccessToast'", TextView.class);
    // Blocks one to five all go to onClickBlock. The clicked view passed in is the only thing that
    // distinguishes them to the handler.
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_1, "field 'block1' and method 'onClickBlock'");
    target.block1 = finder.castView(view, R.id.ll_date_subject_block_1, "field 'block1'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_2, "field 'block2' and method 'onClickBlock'");
    target.block2 = finder.castView(view, R.id.ll_date_subject_block_2, "field 'block2'", LinearLayout.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_3, "field 'block3' and method 'onClickBlock'");
    target.block3 = finder.castView(view, R.id.ll_date_subject_block_3, "field 'block3'", LinearLayout.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_4, "field 'block4' and method 'onClickBlock'");
    target.block4 = finder.castView(view, R.id.ll_date_subject_block_4, "field 'block4'", LinearLayout.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_5, "field 'block5' and method 'onClickBlock'");
    target.block5 = finder.castView(view, R.id.ll_date_subject_block_5, "field 'block5'", LinearLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock(p0);
      }
    });
    // Unlike blocks one to five, block six sends its clicks to onClickMoment.
    view = finder.findRequiredView(source, R.id.ll_date_subject_block_6, "field 'block6' and method 'onClickMoment'");
    target.block6 = finder.castView(view, R.id.ll_date_subject_block_6, "field 'block6'", LinearLayout.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoment(p0);
      }
    });
    target.ptrRefresh = finder.findRequiredViewAsType(source, R.id.ptr_refresh_layout, "field 'ptrRefresh'", PullToRefreshLayout.class);
    target.rvDateList = finder.findRequiredViewAsType(source, R.id.rv_date_list, "field 'rvDateList'", RefreshRecycleView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because this.target is already null after the
   * first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvCenterPublish = null;
    target.tvPublish = null;
    target.llScrollTitleIcon = null;
    target.hsvScrollTitleIcon = null;
    target.llTopView = null;
    target.svcContent = null;
    target.tvPublishSuccessToast = null;
    target.block1 = null;
    target.block2 = null;
    target.block3 = null;
    target.block4 = null;
    target.block5 = null;
    target.block6 = null;
    target.ptrRefresh = null;
    target.rvDateList = null;

    // Listeners are removed as well as references dropped, because each listener holds target.
    // Without this, a view that outlives the fragment could still call its handlers.
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;

    // Cleared last, so a repeated unbind stops at the check above instead of nulling the fields
    // again.
    this.target = null;
  }
}
