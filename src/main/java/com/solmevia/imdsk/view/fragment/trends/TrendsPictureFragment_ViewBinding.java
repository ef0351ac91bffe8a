/*
 * Assigns the fragment's tag view from the source when the binding is built, and clears it in
 * unbind. A second unbind throws IllegalStateException.
 */
package com.solmevia.imdsk.view.fragment.trends;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.MyPictureTagView;

public class TrendsPictureFragment_ViewBinding<T extends TrendsPictureFragment> implements Unbinder {
  protected T target;

  public TrendsPictureFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name is passed so that the message names it if the view is missing or has the
    // wrong type.
    target.view_content = finder.findRequiredViewAsType(source, R.id.view_trends_picture_tag_layout, "field 'view_content'", MyPictureTagView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_content = null;

    this.target = null;
  }
}
