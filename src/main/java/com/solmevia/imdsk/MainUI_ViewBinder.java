/*
 * Gives ButterKnife the binder for MainUI, which wraps each binding in a new MainUI_ViewBinding
 * and returns it as the Unbinder.
 */
package com.solmevia.imdsk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainUI_ViewBinder implements ViewBinder<MainUI> {
  @Override
  public Unbinder bind(Finder finder, MainUI target, Object source) {
    return new MainUI_ViewBinding<>(target, finder, source);
  }
}
