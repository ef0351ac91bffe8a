/*
 * Binds only the TitleAndRecycleView content field of ChatHelloSettingActivity, with no click
 * listeners. unbind sets that field and target to null. A second call throws
 * IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class ChatHelloSettingActivity_ViewBinding<T extends ChatHelloSettingActivity> implements Unbinder {
  protected T target;

  public ChatHelloSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_content = finder.findRequiredViewAsType(source, R.id.view_chat_hello_setting_content, "field 'view_content'", TitleAndRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;

    this.target = null;
  }
}
