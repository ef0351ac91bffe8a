/*
 * Lets ButterKnife bind an AlbumInfoActivity by passing the target, finder and source to a new
 * AlbumInfoActivity_ViewBinding.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumInfoActivity_ViewBinder implements ViewBinder<AlbumInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, AlbumInfoActivity target, Object source) {
        return new AlbumInfoActivity_ViewBinding<>(target, finder, source);
    }
}
