/*
 * Connects DateEditPlaceUI to its layout for ButterKnife. The constructor finds the root, input
 * and counter views and stores them on the target, and gives the confirm and back views debouncing
 * click listeners that call confirm and back. Those two views are held privately so unbind can
 * detach their listeners after nulling the target's fields. unbind works once and throws on a
 * second call.
 */
package com.solmevia.imdsk.view.activity.date;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class DateEditPlaceUI_ViewBinding<T extends DateEditPlaceUI> implements Unbinder {
  protected T target;

  private View view2131297688;

  private View view2131297442;

  public DateEditPlaceUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_date_edit_place_root, "field 'llRoot'", LinearLayout.class);
    target.etPlace = finder.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.tvCharCount = finder.findRequiredViewAsType(source, R.id.tv_char_count, "field 'tvCharCount'", TextView.class);
    // The confirm and back views are found only for their listeners; no target field is set for
    // them.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_back, "method 'back'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.etPlace = null;
    target.tvCharCount = null;

    // Listeners are removed before the view references are dropped, so neither view keeps a path
    // back to the target.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;

    this.target = null;
  }
}
