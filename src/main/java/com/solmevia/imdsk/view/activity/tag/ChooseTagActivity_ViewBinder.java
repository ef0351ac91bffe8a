/*
 * Hands the binding for a ChooseTagActivity to a new ChooseTagActivity_ViewBinding built over the
 * given source.
 */
package com.solmevia.imdsk.view.activity.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseTagActivity_ViewBinder implements ViewBinder<ChooseTagActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseTagActivity target, Object source) {
    return new ChooseTagActivity_ViewBinding<>(target, finder, source);
  }
}
