/*
 * Gives ButterKnife a factory that binds DateListUI by constructing a DateListUI_ViewBinding for
 * the given target and source.
 */
package com.solmevia.imdsk.view.activity.date;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateListUI_ViewBinder implements ViewBinder<DateListUI> {
    @Override
    public Unbinder bind(Finder finder, DateListUI target, Object source) {
        return new DateListUI_ViewBinding<>(target, finder, source);
    }
}
