/*
 * Binds views for PaySecondH5Activity by building a PaySecondH5Activity_ViewBinding from the
 * target, finder and source, and returning it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.h5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class PaySecondH5Activity_ViewBinder
        implements ViewBinder<PaySecondH5Activity> {
    @Override
    public Unbinder bind(Finder finder, PaySecondH5Activity target, Object source) {
        return new PaySecondH5Activity_ViewBinding<>(target, finder, source);
    }
}
