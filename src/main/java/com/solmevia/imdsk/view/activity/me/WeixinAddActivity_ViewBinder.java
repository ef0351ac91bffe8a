/*
 * Gives ButterKnife a factory that binds a WeixinAddActivity by creating a
 * WeixinAddActivity_ViewBinding for it.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeixinAddActivity_ViewBinder implements ViewBinder<WeixinAddActivity> {
  @Override
  public Unbinder bind(Finder finder, WeixinAddActivity target, Object source) {
    return new WeixinAddActivity_ViewBinding<>(target, finder, source);
  }
}
