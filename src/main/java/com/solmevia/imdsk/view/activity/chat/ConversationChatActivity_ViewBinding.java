/*
 * Binds a ConversationChatActivity to its layout. The constructor finds fourteen views in source,
 * writes each into the matching activity field, and sends taps on four of them (back, more, gift
 * close and the date-menu toggle) to the activity's handlers. Unlike
 * ConversationChatUI_ViewBinding, the portrait here gets no click handler. unbind nulls the
 * fields, detaches the four listeners through the binding's own copies of those views, and can run
 * only once.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.NoneContentView;

public class ConversationChatActivity_ViewBinding<T extends ConversationChatActivity> implements Unbinder {
  protected T target;

  /**
   * Own reference to the back layout, so its listener can be removed after the activity's rl_back
   * is cleared. The three view fields below serve their tappable views the same way.
   */
  private View view2131297316;

  private View view2131296549;

  private View view2131296537;

  private View view2131296550;

  /**
   * A missing id, or a view that is not of the requested class, makes the Finder throw at once,
   * with the quoted description naming the field. The final target is what every click listener
   * calls into.
   */
  public ConversationChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_chat_back, "field 'rl_back' and method 'onBackClick'");
    target.rl_back = finder.castView(view, R.id.rl_chat_back, "field 'rl_back'", RelativeLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The layout must supply an EmojiTextView for this id; a plain TextView with the same id would
    // fail the type check.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tv_title'", EmojiTextView.class);
    view = finder.findRequiredView(source, R.id.iv_conversation_chat_more_right, "field 'iv_more_right' and method 'onConversationChatMoreRightClick'");
    target.iv_more_right = finder.castView(view, R.id.iv_conversation_chat_more_right, "field 'iv_more_right'", ImageView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConversationChatMoreRightClick(p0);
      }
    });
    // The portrait is bound for the activity only. No listener is set, so it has no binding field
    // and no place in the listener cleanup.
    target.iv_portrait = finder.findRequiredViewAsType(source, R.id.iv_chat_portrait, "field 'iv_portrait'", ImageView.class);
    target.rl_gift_anim_base = finder.findRequiredViewAsType(source, R.id.rl_chat_gift_anim_base, "field 'rl_gift_anim_base'", RelativeLayout.class);
    target.iv_gift_anim_bg = finder.findRequiredViewAsType(source, R.id.iv_chat_gift_anim_bg, "field 'iv_gift_anim_bg'", ImageView.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_chat_gift, "field 'iv_gift'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_chat_gift_close, "field 'iv_gift_close' and method 'onChatGiftCloseClick'");
    target.iv_gift_close = finder.castView(view, R.id.iv_chat_gift_close, "field 'iv_gift_close'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatGiftCloseClick(p0);
      }
    });
    target.rl_lock_base = finder.findRequiredViewAsType(source, R.id.rl_chat_lock_base, "field 'rl_lock_base'", RelativeLayout.class);
    target.tv_lock_tips = finder.findRequiredViewAsType(source, R.id.tv_chat_lock_tips, "field 'tv_lock_tips'", TextView.class);
    target.view_loading = finder.findRequiredViewAsType(source, R.id.view_conversation_chat_loading, "field 'view_loading'", NoneContentView.class);
    target.rlDate = finder.findRequiredViewAsType(source, R.id.rl_conversation_date, "field 'rlDate'", RelativeLayout.class);
    target.rvDateList = finder.findRequiredViewAsType(source, R.id.rv_conversation_date, "field 'rvDateList'", RecyclerView.class);
    // The toggle is cast to ImageView for the activity's field, while the untyped view is kept for
    // listener removal.
    view = finder.findRequiredView(source, R.id.iv_conversation_date_menu_toggle, "field 'ivDateMenuToggle' and method 'toggleDateMenu'");
    target.ivDateMenuToggle = finder.castView(view, R.id.iv_conversation_date_menu_toggle, "field 'ivDateMenuToggle'", ImageView.class);
    view2131296550 = view;
    // Debounced like the other taps, so repeated quick taps on the toggle do not call
    // toggleDateMenu twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDateMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, before it touches view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.tv_title = null;
    target.iv_more_right = null;
    target.iv_portrait = null;
    target.rl_gift_anim_base = null;
    target.iv_gift_anim_bg = null;
    target.iv_gift = null;
    target.iv_gift_close = null;
    target.rl_lock_base = null;
    target.tv_lock_tips = null;
    target.view_loading = null;
    target.rlDate = null;
    target.rvDateList = null;
    target.ivDateMenuToggle = null;

    // Removing the listeners ends the reference each view holds to the activity through the
    // captured target.
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    // Marks the binding as spent for the null check at the top.
    this.target = null;
  }
}
