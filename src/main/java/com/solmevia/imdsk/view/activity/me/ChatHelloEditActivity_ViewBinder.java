/*
 * Gives ButterKnife a binding for ChatHelloEditActivity by creating a
 * ChatHelloEditActivity_ViewBinding over the given source. The returned Unbinder later releases
 * it.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatHelloEditActivity_ViewBinder implements ViewBinder<ChatHelloEditActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatHelloEditActivity target, Object source) {
    return new ChatHelloEditActivity_ViewBinding<>(target, finder, source);
  }
}
