/*
 * Butter Knife binder for MyTabFindFragment that creates the binding which fills its views and
 * later clears them.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class MyTabFindFragment_ViewBinder implements ViewBinder<MyTabFindFragment> {
  @Override
  public Unbinder bind(Finder finder, MyTabFindFragment target, Object source) {
    return new MyTabFindFragment_ViewBinding<>(target, finder, source);
  }
}
