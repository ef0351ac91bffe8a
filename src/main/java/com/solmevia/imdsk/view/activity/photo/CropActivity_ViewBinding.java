/*
 * Butter Knife binding for CropActivity. The constructor looks up the crop view and the three
 * buttons, stores the crop view in the activity and routes each button's click to its handler
 * method. It keeps the button views so that unbind can detach their listeners and drop every
 * reference it holds.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

import priv.kerrui.mycrop.view.UCropView;

public class CropActivity_ViewBinding<T extends CropActivity> implements Unbinder {
  protected T target;

  private View ivCropOkView;

  private View ivCropRotateView;

  private View ivCropBackView;

  /**
   * Each lookup is required, so a missing view id fails here. DebouncingOnClickListener ignores
   * rapid repeat clicks, which keeps a double tap from starting two crops.
   */
  public CropActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_crop = finder.findRequiredViewAsType(source, R.id.view_crop, "field 'view_crop'", UCropView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_crop_ok, "method 'onClick_iv_crop_true'");
    ivCropOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_crop_true(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_crop_rotate, "method 'onClick_iv_crop_rotate'");
    ivCropRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_crop_rotate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_crop_back, "method 'onClick_iv_crop_back'");
    ivCropBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_crop_back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_crop = null;

    ivCropOkView.setOnClickListener(null);
    ivCropOkView = null;
    ivCropRotateView.setOnClickListener(null);
    ivCropRotateView = null;
    ivCropBackView.setOnClickListener(null);
    ivCropBackView = null;

    this.target = null;
  }
}
