/*
 * Finds the required TitleAndRecycleView by id and stores it in the activity's view_base field;
 * unbind clears that field once.
 */
package com.solmevia.imdsk.view.activity.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class MessageSecondActivity_ViewBinding<T extends MessageSecondActivity> implements Unbinder {
  protected T target;

  public MessageSecondActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_base = finder.findRequiredViewAsType(source, R.id.view_message_second_base, "field 'view_base'", TitleAndRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_base = null;

    this.target = null;
  }
}
