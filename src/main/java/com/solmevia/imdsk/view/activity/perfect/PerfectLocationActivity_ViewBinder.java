/*
 * Butter Knife's entry point for the activity: bind creates a PerfectLocationActivity_ViewBinding
 * that fills its views and click handler.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectLocationActivity_ViewBinder implements ViewBinder<PerfectLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectLocationActivity target, Object source) {
    return new PerfectLocationActivity_ViewBinding<>(target, finder, source);
  }
}
