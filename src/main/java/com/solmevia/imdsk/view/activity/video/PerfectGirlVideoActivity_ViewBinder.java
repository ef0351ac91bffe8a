/*
 * Creates the view binding for PerfectGirlVideoActivity by handing the finder, target and source
 * straight to PerfectGirlVideoActivity_ViewBinding.
 */
package com.solmevia.imdsk.view.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectGirlVideoActivity_ViewBinder implements ViewBinder<PerfectGirlVideoActivity> {
  @Override public Unbinder bind(Finder finder, PerfectGirlVideoActivity target, Object source) {
    return new PerfectGirlVideoActivity_ViewBinding<>(target, finder, source);
  }
}
