/*
 * Binds UserInfoDetailUI's view fields by id from a source. It also attaches debouncing click
 * listeners that call five handlers: onClickDeleteAlbum, onClickSayHelle, onClickHelloGuide,
 * onClickRightMenu and onClickHelloIcon. Every lookup happens in the constructor and is required,
 * so an absent id fails there and the message names the field or method. Three clickable views are
 * also fields. The right menu and hello icon are looked up only for their clicks. unbind nulls the
 * fourteen fields, detaches all five listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.solmevia.imdsk.view.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.PeopleHomeScrollView;
import com.solmevia.imdsk.view.custom.people_home.AlbumBottomView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;

public class UserInfoDetailUI_ViewBinding<T extends UserInfoDetailUI> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here so unbind can remove its listener, including the two views
   * that have no field on the target.
   */
  private View albumDeleteView;
  private View helloView;
  private View helloGuideView;
  private View rightMenuView;
  private View helloIconView;

  public UserInfoDetailUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_refresh = finder.findRequiredViewAsType(source,
        R.id.view_people_home_refresh_layout, "field 'view_refresh'", PullToRefreshLayout.class);
    target.sv_people_home = finder.findRequiredViewAsType(source,
        R.id.sv_people_home, "field 'sv_people_home'", PeopleHomeScrollView.class);
    target.rl_bottom = finder.findRequiredViewAsType(source,
        R.id.rl_people_home_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_base = finder.findRequiredViewAsType(source,
        R.id.ll_people_home_base, "field 'll_base'", LinearLayout.class);
    target.view_watcher = finder.findRequiredViewAsType(source,
        R.id.view_image_watcher, "field 'view_watcher'", ImageWatcher.class);
    target.view_album_bottom = finder.findRequiredViewAsType(source,
        R.id.view_album_bottom, "field 'view_album_bottom'", AlbumBottomView.class);
    target.view_loading = finder.findRequiredViewAsType(source,
        R.id.view_people_home_loading, "field 'view_loading'", NoneContentView.class);
    // Reused for each view that is both a field and a click source. The view is found once, cast
    // for the field, stored for unbind, and then given its listener.
    View view;
    view = finder.findRequiredView(source,
        R.id.iv_people_home_album_delete, "field 'iv_album_delete' and method 'onClickDeleteAlbum'");
    target.iv_album_delete = finder.castView(view, R.id.iv_people_home_album_delete,
        "field 'iv_album_delete'", ImageView.class);
    albumDeleteView = view;
    // The debouncing listener filters repeated clicks that arrive too close together before
    // calling the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAlbum(p0);
      }
    });
    target.rl_album_delete_base = finder.findRequiredViewAsType(source,
        R.id.rl_people_home_album_delete_base, "field 'rl_album_delete_base'", RelativeLayout.class);
    view = finder.findRequiredView(source,
        R.id.rl_people_home_hello, "field 'rl_hello' and method 'onClickSayHelle'");
    target.rl_hello = finder.castView(view, R.id.rl_people_home_hello,
        "field 'rl_hello'", RelativeLayout.class);
    helloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSayHelle(p0);
      }
    });
    view = finder.findRequiredView(source,
        R.id.rl_people_home_chat_hello_guide, "field 'rl_chat_hello_guide' and method 'onClickHelloGuide'");
    target.rl_chat_hello_guide = finder.castView(view, R.id.rl_people_home_chat_hello_guide,
        "field 'rl_chat_hello_guide'", RelativeLayout.class);
    helloGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelloGuide(p0);
      }
    });
    target.tv_chat = finder.findRequiredViewAsType(source,
        R.id.tv_people_home_chat, "field 'tv_chat'", TextView.class);
    target.tv_video_tag = finder.findRequiredViewAsType(source,
        R.id.tv_people_home_video_tag, "field 'tv_video_tag'", TextView.class);
    target.iv_hello_light = finder.findRequiredViewAsType(source,
        R.id.iv_people_home_hello_light, "field 'iv_hello_light'", ImageView.class);
    // The right menu lives under rl_title_right, an id without the people_home prefix, and is
    // bound only for its click.
    view = finder.findRequiredView(source, R.id.rl_title_right, "method 'onClickRightMenu'");
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightMenu(p0);
      }
    });
    // Hello icon: bound for its click only, with no field on the target.
    view = finder.findRequiredView(source, R.id.iv_people_home_hello_icon, "method 'onClickHelloIcon'");
    helloIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelloIcon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_refresh = null;
    target.sv_people_home = null;
    target.rl_bottom = null;
    target.ll_base = null;
    target.view_watcher = null;
    target.view_album_bottom = null;
    target.view_loading = null;
    target.iv_album_delete = null;
    target.rl_album_delete_base = null;
    target.rl_hello = null;
    target.rl_chat_hello_guide = null;
    target.tv_chat = null;
    target.tv_video_tag = null;
    target.iv_hello_light = null;

    // Listeners are removed through the held views, because the target's fields have already been
    // nulled above.
    albumDeleteView.setOnClickListener(null);
    albumDeleteView = null;
    helloView.setOnClickListener(null);
    helloView = null;
    helloGuideView.setOnClickListener(null);
    helloGuideView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    helloIconView.setOnClickListener(null);
    helloIconView = null;

    this.target = null;
  }

}
