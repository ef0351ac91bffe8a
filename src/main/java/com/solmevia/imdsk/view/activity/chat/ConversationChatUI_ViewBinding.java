/*
 * Binds a ConversationChatUI to its layout. The constructor finds fourteen views in source, stores
 * each in the matching field, and forwards taps on five of them (back, more, portrait, gift close
 * and the date-menu toggle) to the UI's handler methods. unbind clears those fields, then removes
 * the five listeners through the binding's own references to the tapped views. It throws if called
 * a second time.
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

public class ConversationChatUI_ViewBinding<T extends ConversationChatUI> implements Unbinder {
  /**
   * The bound UI object; null once unbind has run.
   */
  protected T target;

  /**
   * Back layout, held here so its click listener can be detached even after the UI's rl_back field
   * is set to null.
   */
  private View view2131297316;

  private View view2131296549;

  /**
   * Portrait view. Unlike the activity binding, this binding makes it tappable, so it needs its
   * own reference for cleanup.
   */
  private View view2131296541;

  private View view2131296537;

  private View view2131296550;

  /**
   * Each lookup is required: an absent id or a view of another class makes the Finder throw, and
   * the quoted text names the field or method in that error. target is final because the listeners
   * capture it.
   */
  public ConversationChatUI_ViewBinding(final T target, Finder finder, Object source) {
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
    // The portrait is fetched untyped so it can be both stored for unbind and cast to ImageView
    // for iv_portrait.
    view = finder.findRequiredView(source, R.id.iv_chat_portrait, "field 'iv_portrait' and method 'onClickUserIcon'");
    target.iv_portrait = finder.castView(view, R.id.iv_chat_portrait, "field 'iv_portrait'", ImageView.class);
    view2131296541 = view;
    // Taps on the portrait go to onClickUserIcon, debounced so a fast double tap triggers it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserIcon(p0);
      }
    });
    // The gift and lock views below are bound without listeners, so unbind only nulls their
    // fields.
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
    // The date-menu toggle follows the same pattern as the other tappable views: untyped view
    // kept, typed field set, debounced listener attached.
    view = finder.findRequiredView(source, R.id.iv_conversation_date_menu_toggle, "field 'ivDateMenuToggle' and method 'toggleDateMenu'");
    target.ivDateMenuToggle = finder.castView(view, R.id.iv_conversation_date_menu_toggle, "field 'ivDateMenuToggle'", ImageView.class);
    view2131296550 = view;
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
    // A repeated unbind stops here rather than calling setOnClickListener on the already-nulled
    // fields below.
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

    // Each removed listener drops the view's path back to the UI object through the captured
    // target.
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    // Clearing target makes any later unbind fail the check at the top.
    this.target = null;
  }
}
