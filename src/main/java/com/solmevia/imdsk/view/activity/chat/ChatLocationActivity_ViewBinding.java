/*
 * Binds a ChatLocationActivity to its layout. The constructor finds twelve views in source, writes
 * each into the matching activity field, and routes taps on five of them to the activity's click
 * methods; unbind undoes all of it. The binding keeps its own references to the five tappable
 * views because unbind clears the activity's fields before it detaches their listeners. A binding
 * is built once and can be unbound only once.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.solmevia.imdsk.R;

/**
 * T lets the same binding fill these fields on any subclass of ChatLocationActivity. Those fields
 * must not be private, since they are assigned directly from here.
 */
public class ChatLocationActivity_ViewBinding<T extends ChatLocationActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Back icon, kept so unbind can still clear its listener after the activity's iv_back has been
   * nulled. The other view fields below do the same for their own tappable views.
   */
  private View view2131296538;

  private View view2131297673;

  private View view2131296348;

  private View view2131296540;

  private View view2131296539;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes the Finder throw;
   * the quoted text only names the field or method in that error. target is final because the
   * click listeners below capture it.
   */
  public ChatLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_map = finder.findRequiredViewAsType(source, R.id.view_gaode_map, "field 'view_map'", MapView.class);
    target.lv_list = finder.findRequiredViewAsType(source, R.id.lv_chat_location_list, "field 'lv_list'", ListView.class);
    // Tappable views are fetched as a plain View first, so the same object can be stored in a
    // binding field for unbind and then cast into the activity's typed field.
    view = finder.findRequiredView(source, R.id.iv_chat_location_back, "field 'iv_back' and method 'onChatLocationBackClick'");
    target.iv_back = finder.castView(view, R.id.iv_chat_location_back, "field 'iv_back'", ImageView.class);
    view2131296538 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap on back calls onChatLocationBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLocationBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat_location_ok, "field 'tv_ok' and method 'onChatLocationOkClick'");
    target.tv_ok = finder.castView(view, R.id.tv_chat_location_ok, "field 'tv_ok'", TextView.class);
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLocationOkClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat_location_location, "field 'btn_location' and method 'onChatLocationClick'");
    target.btn_location = finder.castView(view, R.id.btn_chat_location_location, "field 'btn_location'", Button.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLocationClick(p0);
      }
    });
    target.pb_loading = finder.findRequiredViewAsType(source, R.id.pb_chat_location_loading, "field 'pb_loading'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.iv_chat_location_search, "field 'iv_search' and method 'onChatLocationSearchClick'");
    target.iv_search = finder.castView(view, R.id.iv_chat_location_search, "field 'iv_search'", ImageView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLocationSearchClick(p0);
      }
    });
    target.rl_location_list = finder.findRequiredViewAsType(source, R.id.rl_chat_location_list, "field 'rl_location_list'", RelativeLayout.class);
    target.rl_location_goto = finder.findRequiredViewAsType(source, R.id.rl_chat_location_goto, "field 'rl_location_goto'", RelativeLayout.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_chat_location_name, "field 'tv_name'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_chat_location_address, "field 'tv_address'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_chat_location_goto, "field 'iv_goto' and method 'onChatLocationGotoClick'");
    target.iv_goto = finder.castView(view, R.id.iv_chat_location_goto, "field 'iv_goto'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLocationGotoClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message, instead of calling setOnClickListener on
    // view fields that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds none of the bound views.
    target.view_map = null;
    target.lv_list = null;
    target.iv_back = null;
    target.tv_ok = null;
    target.btn_location = null;
    target.pb_loading = null;
    target.iv_search = null;
    target.rl_location_list = null;
    target.rl_location_goto = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_goto = null;

    // Detaching each listener ends the reference the view holds to the activity through the
    // captured target; the binding's own reference is then dropped as well.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
