/*
 * Looks up ShowLinkActivity's WebView and progress bar by id and fails if either is missing or of
 * the wrong type. With no click handlers to detach, unbind only nulls these two fields, and it
 * throws on a second call.
 */
package com.solmevia.imdsk.view.activity.login;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class ShowLinkActivity_ViewBinding<T extends ShowLinkActivity> implements Unbinder {
  protected T target;

  public ShowLinkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wv_link = finder.findRequiredViewAsType(source, R.id.wv_show_link, "field 'wv_link'", WebView.class);
    target.pb_protocol = finder.findRequiredViewAsType(source, R.id.pb_protocol, "field 'pb_protocol'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_link = null;
    target.pb_protocol = null;

    this.target = null;
  }
}
