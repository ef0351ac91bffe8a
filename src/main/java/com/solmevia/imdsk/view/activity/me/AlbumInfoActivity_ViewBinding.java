/*
 * Binds the views of an AlbumInfoActivity into its fields with ButterKnife's Finder, and routes
 * clicks on four views to the activity's handler methods. The constructor looks up each required
 * view in source and assigns it to the matching target field. It also keeps each clickable view in
 * a private View field so that unbind can later remove its listener. The expected order is one
 * construction followed by one unbind. A second unbind throws IllegalStateException, because the
 * first one sets target to null.
 */
package com.solmevia.imdsk.view.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import io.rong.imkit.EmojiEditText;

public class AlbumInfoActivity_ViewBinding<T extends AlbumInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297666;

  private View view2131297443;

  private View view2131296472;

  private View view2131297667;

  public AlbumInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rv_comment = finder.findRequiredViewAsType(source, R.id.rv_album_info_comment, "field 'rv_comment'", RecyclerView.class);
    View view;
    // tv_album_info_secret is both a bound field and a click source. It is found once as a plain
    // View, then cast for the field, and the same reference receives the listener.
    view = finder.findRequiredView(source, R.id.tv_album_info_secret, "field 'tv_secret' and method 'onClickAlbunInfoSecret'");
    target.tv_secret = finder.castView(view, R.id.tv_album_info_secret, "field 'tv_secret'", TextView.class);
    view2131297666 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before handing the
    // click to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlbunInfoSecret(p0);
      }
    });
    target.et_comment = finder.findRequiredViewAsType(source, R.id.et_album_info_comment, "field 'et_comment'", EmojiEditText.class);
    target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_album_info_base, "field 'll_base'", LinearLayout.class);
    // rl_title_right and the two views after it are bound for clicks only. They go into no target
    // field, so the private references are the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.rl_title_right, "method 'onClickRightMenu'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_trends_info_comment, "method 'onClickInfoComment'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoComment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_album_info_send, "method 'onClickSendComment'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_comment = null;
    target.tv_secret = null;
    target.et_comment = null;
    target.ll_base = null;

    // Listeners are removed before the references are dropped. Otherwise each view would keep an
    // anonymous listener that still captures target.
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;

    this.target = null;
  }
}
