/*
 * Connects a MapUI to its layout. The constructor looks up the map view and title by id into the
 * activity's fields and gives three views click listeners that call the matching MapUI methods;
 * unbind reverses all of it. References to the three clicked views are kept only so unbind can
 * detach their listeners.
 */
package com.solmevia.imdsk.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.solmevia.imdsk.R;

public class MapUI_ViewBinding<T extends MapUI> implements Unbinder {
  protected T target;

  private View view2131296666;

  private View view2131296366;

  private View view2131296667;

  public MapUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw an exception naming the field or method
    // when the id is absent from source, so the layout must contain all five ids.
    target.mvMap = finder.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_map_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_map_back, "method 'back'");
    view2131296666 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map_location, "method 'relocate'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relocate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_map_goto, "method 'onChatLocationGotoClick'");
    view2131296667 = view;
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
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mvMap = null;
    target.tvTitle = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;

    this.target = null;
  }
}
