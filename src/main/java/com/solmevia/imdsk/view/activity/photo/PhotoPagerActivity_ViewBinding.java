/*
 * Assigns the HackyViewPager with id vp_photo_pager to the target's field, throwing if the layout
 * lacks that view. unbind nulls the field and the target, and a second call throws.
 */
package com.solmevia.imdsk.view.activity.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.HackyViewPager;

/**
 * <p>功能：照片查看
 */

public class PhotoPagerActivity_ViewBinding<T extends PhotoPagerActivity> implements Unbinder {
  protected T target;

  public PhotoPagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vp_photo_pager = finder.findRequiredViewAsType(source, R.id.vp_photo_pager, "field 'vp_photo_pager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_photo_pager = null;

    this.target = null;
  }
}
