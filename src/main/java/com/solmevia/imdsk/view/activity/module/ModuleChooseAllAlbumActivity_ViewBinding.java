/*
 * Finds ModuleChooseAllAlbumActivity's title bar, back, title and next buttons, count text, list
 * and background in a source object and assigns them to the activity's fields. It reuses the
 * choose-album layout's resource ids. Clicks on back, title and next go through debounced
 * listeners to chooseAlbumBack, chooseAlbumTittle and chooseAlbumNext. The constructor binds
 * everything, and a single later unbind call nulls those fields, removes the three listeners and
 * releases the activity.
 */
package com.solmevia.imdsk.view.activity.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class ModuleChooseAllAlbumActivity_ViewBinding<T extends ModuleChooseAllAlbumActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvTitleView;

  private View tvNextView;

  /**
   * Each required lookup throws if its id is absent from source or the view is not the requested
   * class. The quoted description identifies the failing field or handler.
   */
  public ModuleChooseAllAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rl_title_base = finder.findRequiredViewAsType(source, R.id.rl_choose_album_title_base, "field 'rl_title_base'", RelativeLayout.class);
    View view;
    // The raw View is kept in ivBackView alongside the cast field, because unbind needs it to
    // remove the listener after the activity's field is nulled.
    view = finder.findRequiredView(source, R.id.iv_choose_album_back, "field 'iv_back' and method 'chooseAlbumBack'");
    target.iv_back = finder.castView(view, R.id.iv_choose_album_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAlbumBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_album_title, "field 'tv_title' and method 'chooseAlbumTittle'");
    target.tv_title = finder.castView(view, R.id.tv_choose_album_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    // Debouncing drops a second tap on any debounced view until the main thread re-enables clicks,
    // so chooseAlbumTittle is not invoked twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAlbumTittle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_album_next, "field 'tv_next' and method 'chooseAlbumNext'");
    target.tv_next = finder.castView(view, R.id.tv_choose_album_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAlbumNext(p0);
      }
    });
    // These three views only need to be found and cast, since no click handler is attached to
    // them.
    target.tv_choose_number = finder.findRequiredViewAsType(source, R.id.tv_choose_album_number, "field 'tv_choose_number'", TextView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_choose_album_list, "field 'rv_list'", RecyclerView.class);
    target.rl_bg = finder.findRequiredViewAsType(source, R.id.rl_choose_album_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes unbind usable once; calling it again after target was cleared throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_title_base = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_choose_number = null;
    target.rv_list = null;
    target.rl_bg = null;

    // The listeners are cleared before their view references are dropped, so the views no longer
    // call back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
