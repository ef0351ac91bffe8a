/*
 * Binds the views and click handlers of TrendsInfoActivity. Five views are assigned to fields, and
 * four views get debouncing click listeners that forward to methods on the activity. The clickable
 * views are also kept in this object so unbind can remove their listeners before dropping them.
 * unbind then sets the field views and the target to null, and a second unbind throws
 * IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import io.rong.imkit.EmojiEditText;

// Generated code from Butter Knife. Do not modify!
public class TrendsInfoActivity_ViewBinding<T extends TrendsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set in the constructor.
   */
  private View secretView;

  private View commentView;

  private View sendView;

  private View rightTitleView;

  public TrendsInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rv_comment = finder.findRequiredViewAsType(source, R.id.rv_trends_info_comment, "field 'rv_comment'", RecyclerView.class);
    View view;
    // Looked up as a plain View first because the same view both fills tv_secret and receives the
    // click listener; castView then checks its type.
    view = finder.findRequiredView(source, R.id.tv_trends_info_secret, "field 'tv_secret' and method 'sendSecretMsg'");
    target.tv_secret = finder.castView(view, R.id.tv_trends_info_secret, "field 'tv_secret'", TextView.class);
    secretView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs sendSecretMsg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSecretMsg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_trends_info_comment, "field 'et_comment' and method 'editComment'");
    target.et_comment = finder.castView(view, R.id.et_trends_info_comment, "field 'et_comment'", EmojiEditText.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editComment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trends_info_send, "field 'tv_send' and method 'sendComment'");
    target.tv_send = finder.castView(view, R.id.tv_trends_info_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment(p0);
      }
    });
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_trends_info_base, "field 'll_base'", LinearLayout.class);
    // This view has a click method but no field, so rightTitleView is its only reference.
    view = finder.findRequiredView(source, R.id.rl_title_right, "method 'showRightTitle'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRightTitle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_comment = null;
    target.tv_secret = null;
    target.et_comment = null;
    target.tv_send = null;
    target.ll_base = null;

    // Each listener holds the target, so clearing them stops the views from keeping a reference to
    // the activity after unbind.
    secretView.setOnClickListener(null);
    secretView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
