/*
 * Butter Knife factory that creates, for an EditTagUI, the EditTagUI_ViewBinding that binds its
 * views and clicks.
 */
package com.solmevia.imdsk.view.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTagUI_ViewBinder implements ViewBinder<EditTagUI> {
  @Override public Unbinder bind(Finder finder, EditTagUI target, Object source) {
    return new EditTagUI_ViewBinding<EditTagUI>(target, finder, source);
  }
}
