/*
 * Lets ButterKnife bind a ConversationChatActivity: bind builds a
 * ConversationChatActivity_ViewBinding and returns it as the Unbinder for later cleanup.
 */
package com.solmevia.imdsk.view.activity.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationChatActivity_ViewBinder implements ViewBinder<ConversationChatActivity> {
  @Override
  public Unbinder bind(Finder finder, ConversationChatActivity target, Object source) {
    return new ConversationChatActivity_ViewBinding<>(target, finder, source);
  }
}
