/*
 * Binds views for LoginActivity by building a LoginActivity_ViewBinding from the target, finder
 * and source, and returning it as the Unbinder.
 */
package com.solmevia.imdsk.view.activity.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LoginActivity_ViewBinder
        implements ViewBinder<LoginActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginActivity target, Object source) {
        return new LoginActivity_ViewBinding<>(target, finder, source);
    }
}
