/*
 * Gives ButterKnife a binding for ChatHelloSettingActivity by creating a
 * ChatHelloSettingActivity_ViewBinding over the given source. The returned Unbinder releases it.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatHelloSettingActivity_ViewBinder implements ViewBinder<ChatHelloSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatHelloSettingActivity target, Object source) {
    return new ChatHelloSettingActivity_ViewBinding<>(target, finder, source);
  }
}
