/*
 * Binds TabMeFragment by building a TabMeFragment_ViewBinding over source and returning it as the
 * Unbinder that later clears the bindings.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabMeFragment_ViewBinder implements ViewBinder<TabMeFragment> {

    @Override
    public Unbinder bind(Finder finder, TabMeFragment target, Object source) {
        return new TabMeFragment_ViewBinding<>(target, finder, source);
    }
}
