/*
 * Binds the content view and the save button of ChatHelloEditActivity, and forwards debounced
 * clicks on the button to saveHelleEdit. unbind clears both fields, removes the listener and drops
 * target. Calling it twice throws IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

public class ChatHelloEditActivity_ViewBinding<T extends ChatHelloEditActivity> implements Unbinder {
  protected T target;

  private View view2131296347;

  public ChatHelloEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_content = finder.findRequiredViewAsType(source, R.id.view_chat_hello_edit_content, "field 'view_content'", TitleAndRecycleView.class);
    View view;
    // The button is both a field and a click source, so it is found once and then cast to Button
    // for the field.
    view = finder.findRequiredView(source, R.id.btn_chat_hello_edit_save, "field 'btn_save' and method 'saveHelleEdit'");
    target.btn_save = finder.castView(view, R.id.btn_chat_hello_edit_save, "field 'btn_save'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveHelleEdit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;
    target.btn_save = null;

    // The listener is cleared before the reference is dropped, so the button no longer holds a
    // callback into the activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;

    this.target = null;
  }
}
