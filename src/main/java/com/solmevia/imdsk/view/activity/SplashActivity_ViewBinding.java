/*
 * Binds the splash page's background and icon ImageViews into the target's fields and clears them
 * on unbind. findRequiredViewAsType throws if a view is missing or of another type, and unbind may
 * run only once, throwing on a second call.
 */
package com.solmevia.imdsk.view.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'iv_bg'", ImageView.class);
    target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_splash_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.iv_icon = null;

    this.target = null;
  }
}
