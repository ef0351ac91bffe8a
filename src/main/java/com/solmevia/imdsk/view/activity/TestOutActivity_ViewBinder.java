/*
 * Butter Knife binds a TestOutActivity through this class by building a
 * TestOutActivity_ViewBinding from each bind call.
 */
package com.solmevia.imdsk.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestOutActivity_ViewBinder implements ViewBinder<TestOutActivity> {
  @Override public Unbinder bind(Finder finder, TestOutActivity target, Object source) {
    // The new binding is also the Unbinder returned to the caller.
    return new TestOutActivity_ViewBinding<>(target, finder, source);
  }
}
