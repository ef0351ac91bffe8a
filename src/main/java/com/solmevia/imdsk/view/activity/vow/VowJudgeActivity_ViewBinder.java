/*
 * Butter Knife binder for VowJudgeActivity: bind builds a VowJudgeActivity_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowJudgeActivity_ViewBinder implements ViewBinder<VowJudgeActivity> {
  @Override
  public Unbinder bind(Finder finder, VowJudgeActivity target, Object source) {
    return new VowJudgeActivity_ViewBinding<>(target, finder, source);
  }
}
