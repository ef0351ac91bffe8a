/*
 * Butter Knife's binding entry for SettingFragment; bind only builds a
 * SettingFragment_ViewBinding, which fills the view field and is returned as the Unbinder.
 */
package com.solmevia.imdsk.view.fragment.me_second;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<com.solmevia.imdsk.view.fragment.me_second.SettingFragment> {
  @Override public Unbinder bind(Finder finder, com.solmevia.imdsk.view.fragment.me_second.SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
}
