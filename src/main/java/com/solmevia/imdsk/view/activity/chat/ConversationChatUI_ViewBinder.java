/*
 * Lets ButterKnife bind a ConversationChatUI: bind creates a ConversationChatUI_ViewBinding and
 * returns it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationChatUI_ViewBinder implements ViewBinder<ConversationChatUI> {
  @Override
  public Unbinder bind(Finder finder, ConversationChatUI target, Object source) {
    return new ConversationChatUI_ViewBinding<>(target, finder, source);
  }
}
