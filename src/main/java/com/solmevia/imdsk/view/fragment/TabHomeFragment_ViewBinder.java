/*
 * Binds TabHomeFragment: bind builds a TabHomeFragment_ViewBinding over source and returns it as
 * the Unbinder used later for clearing.
 */
package com.solmevia.imdsk.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabHomeFragment_ViewBinder implements ViewBinder<TabHomeFragment> {

    @Override
    public Unbinder bind(Finder finder, TabHomeFragment target, Object source) {
        return new TabHomeFragment_ViewBinding<>(target, finder, source);
    }
}
