/*
 * Assigns the fragment's edit box, save button and counter text from required views, and routes
 * save-button clicks to saveIntroduce. unbind reverses all of this and throws if it is called a
 * second time.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class IntroduceFragment_ViewBinding<T extends IntroduceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the save button.
   */
  private View viewBtnSave;

  public IntroduceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_introduce = finder.findRequiredViewAsType(source, R.id.et_introduce_change, "field 'et_introduce'", EditText.class);
    View view;
    // The button is looked up once and serves both the btn_save field and the click binding.
    view = finder.findRequiredView(source, R.id.btn_introduce_save, "field 'btn_save' and method 'saveIntroduce'");
    target.btn_save = finder.castView(view, R.id.btn_introduce_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call saveIntroduce twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveIntroduce(p0);
      }
    });
    target.tv_limit = finder.findRequiredViewAsType(source, R.id.tv_introduce_limit, "field 'tv_limit'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_introduce = null;
    target.btn_save = null;
    target.tv_limit = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    this.target = null;
  }
}
