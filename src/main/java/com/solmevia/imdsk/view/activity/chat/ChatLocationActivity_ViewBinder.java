/*
 * Connects Butter Knife to ChatLocationActivity: bind returns, as the Unbinder, a new
 * ChatLocationActivity_ViewBinding built from the target, finder and source.
 */
package com.solmevia.imdsk.view.activity.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatLocationActivity_ViewBinder implements ViewBinder<ChatLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatLocationActivity target, Object source) {
    return new ChatLocationActivity_ViewBinding<>(target, finder, source);
  }
}
