/*
 * Entry point ButterKnife calls to bind a PerfectFaceActivity; bind just builds a
 * PerfectFaceActivity_ViewBinding from the finder and source.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectFaceActivity_ViewBinder implements ViewBinder<PerfectFaceActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectFaceActivity target, Object source) {
    return new PerfectFaceActivity_ViewBinding<>(target, finder, source);
  }
}
