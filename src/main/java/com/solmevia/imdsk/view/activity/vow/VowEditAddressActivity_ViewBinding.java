/*
 * Looks up each required view of VowEditAddressActivity by id and assigns it to the matching
 * field. It also attaches a debounced click listener that forwards to onClick_btn_address_ok.
 * unbind undoes this by clearing the fields, the listener and the target.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SlidingView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.custom.vow.VowWriteInfoView;

public class VowEditAddressActivity_ViewBinding<T extends VowEditAddressActivity> implements Unbinder {
  protected T target;

  private View btnAddressOkView;

  public VowEditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that the finder raises when the view is
    // absent or has the wrong type.
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_vow_edit_address_base, "field 'll_base'", LinearLayout.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_title, "field 'view_title'", VowTitleView.class);
    target.view_name = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_name, "field 'view_name'", VowWriteInfoView.class);
    target.view_phone = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_phone, "field 'view_phone'", VowWriteInfoView.class);
    target.view_province = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_provinces, "field 'view_province'", SlidingView.class);
    target.view_city = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_city, "field 'view_city'", SlidingView.class);
    target.view_county = finder.findRequiredViewAsType(source, R.id.view_vow_edit_address_county, "field 'view_county'", SlidingView.class);
    target.et_address = finder.findRequiredViewAsType(source, R.id.et_vow_edit_address_write, "field 'et_address'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_vow_edit_address_ok, "method 'onClick_btn_address_ok'");
    // Kept so unbind can remove the listener later.
    btnAddressOkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap on confirm sends a single
    // create or edit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btn_address_ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_base = null;
    target.view_title = null;
    target.view_name = null;
    target.view_phone = null;
    target.view_province = null;
    target.view_city = null;
    target.view_county = null;
    target.et_address = null;

    // The listener is detached before the reference is dropped, so the button no longer calls back
    // into the activity.
    btnAddressOkView.setOnClickListener(null);
    btnAddressOkView = null;

    this.target = null;
  }
}
