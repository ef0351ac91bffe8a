/*
 * Implements ButterKnife's ViewBinder for VowWriteActivity by creating the
 * VowWriteActivity_ViewBinding that performs the view lookups.
 */
package com.solmevia.imdsk.view.activity.vow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VowWriteActivity_ViewBinder implements ViewBinder<VowWriteActivity> {
    @Override
    public Unbinder bind(Finder finder, VowWriteActivity target, Object source) {
        return new VowWriteActivity_ViewBinding<>(target, finder, source);
    }
}
