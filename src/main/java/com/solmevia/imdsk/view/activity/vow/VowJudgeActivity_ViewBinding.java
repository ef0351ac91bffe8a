/*
 * Wires a VowJudgeActivity's layout into its fields and sends two clicks to its methods, then
 * undoes all of it on unbind. The constructor looks up each view by resource id through the Butter
 * Knife Finder, which fails when a required view is missing or has the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners. unbind works once; a second call
 * throws because target has been cleared.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class VowJudgeActivity_ViewBinding<T extends VowJudgeActivity> implements Unbinder {
  protected T target;

  private View view2131296376;

  private View view2131296426;

  public VowJudgeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_publish_vow_base, "field 'll_base'", LinearLayout.class);
    target.iv_top = finder.findRequiredViewAsType(source, R.id.iv_publish_vow_top, "field 'iv_top'", SelectableRoundedImageView.class);
    target.tv_one = finder.findRequiredViewAsType(source, R.id.tv_publish_vow_top_one, "field 'tv_one'", TextView.class);
    target.tv_two = finder.findRequiredViewAsType(source, R.id.tv_publish_vow_top_two, "field 'tv_two'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_publish_vow_status, "field 'tv_status'", TextView.class);
    // One lookup serves both the btn_publish field and the goVowWriteActivity handler, so the id
    // is resolved only once.
    View view = finder.findRequiredView(source, R.id.btn_publish_vow, "field 'btn_publish' and method 'goVowWriteActivity'");
    target.btn_publish = finder.castView(view, R.id.btn_publish_vow, "field 'btn_publish'", Button.class);
    view2131296376 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVowWriteActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_publish_vow_auth, "field 'cv_auth' and method 'showVerifyResult'");
    target.cv_auth = finder.castView(view, R.id.cv_publish_vow_auth, "field 'cv_auth'", CardView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVerifyResult(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_base = null;
    target.iv_top = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_status = null;
    target.btn_publish = null;
    target.cv_auth = null;

    // The listeners capture target, so they are detached before the references are dropped, and
    // the views stop holding the activity.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    this.target = null;
  }
}
