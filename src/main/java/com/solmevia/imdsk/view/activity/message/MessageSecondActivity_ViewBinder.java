/*
 * Gives ButterKnife a factory that binds a MessageSecondActivity by creating a
 * MessageSecondActivity_ViewBinding.
 */
package com.solmevia.imdsk.view.activity.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSecondActivity_ViewBinder implements ViewBinder<MessageSecondActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageSecondActivity target, Object source) {
    return new MessageSecondActivity_ViewBinding<>(target, finder, source);
  }
}
