/*
 * ButterKnife entry point for Main2Activity, returning a Main2Activity_ViewBinding that performs
 * the lookups and later serves as the Unbinder.
 */
package com.solmevia.imdsk.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Main2Activity_ViewBinder implements ViewBinder<com.solmevia.imdsk.view.activity.Main2Activity> {
    @Override
    public Unbinder bind(Finder finder, com.solmevia.imdsk.view.activity.Main2Activity target, Object source) {
        return new Main2Activity_ViewBinding<>(target, finder, source);
    }
}
