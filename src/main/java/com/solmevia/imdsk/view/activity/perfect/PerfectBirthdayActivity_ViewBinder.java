/*
 * Builds a PerfectBirthdayActivity_ViewBinding for the activity, which fills in its view fields
 * and returns the Unbinder that clears them.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectBirthdayActivity_ViewBinder implements ViewBinder<PerfectBirthdayActivity> {
    @Override public Unbinder bind(Finder finder, PerfectBirthdayActivity target, Object source) {
        return new PerfectBirthdayActivity_ViewBinding<>(target, finder, source);
    }
}
