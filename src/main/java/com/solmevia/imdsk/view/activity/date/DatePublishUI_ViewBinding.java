/*
 * Binds DatePublishUI's annotated fields and click methods to views in its layout. The constructor
 * looks up each view by id through the finder and casts it to the field's type. For the seven
 * clickable views, it keeps the view in a field and installs a DebouncingOnClickListener that
 * forwards to the matching activity method. unbind reverses this: it nulls every bound field,
 * detaches each stored listener and clears the target, and a second call throws.
 */
package com.solmevia.imdsk.view.activity.date;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.ObservableScrollView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class DatePublishUI_ViewBinding<T extends DatePublishUI> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These fields hold each view that gets a click listener, so unbind can remove that listener
   * later.
   */
  private View view2131296554;

  private View view2131297715;

  private View view2131297442;

  private View view2131296875;

  private View view2131296876;

  private View view2131296873;

  private View view2131297697;

  public DatePublishUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // layout change shows up at bind time.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_edit_tag_root, "field 'llRoot'", LinearLayout.class);
    target.rlTopTitle = finder.findRequiredViewAsType(source, R.id.rl_publish_date_title, "field 'rlTopTitle'", RelativeLayout.class);
    target.tvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTopTitle'", TextView.class);
    target.tvScrollTitle = finder.findRequiredViewAsType(source, R.id.tv_scroll_title, "field 'tvScrollTitle'", TextView.class);
    target.osvDateDetail = finder.findRequiredViewAsType(source, R.id.osv_date_detail, "field 'osvDateDetail'", ObservableScrollView.class);
    target.rgGender = finder.findRequiredViewAsType(source, R.id.rg_date_gender, "field 'rgGender'", RadioGroup.class);
    target.rbGenderAll = finder.findRequiredViewAsType(source, R.id.rb_date_gender_all, "field 'rbGenderAll'", RadioButton.class);
    target.rbGenderMale = finder.findRequiredViewAsType(source, R.id.rb_date_gender_male, "field 'rbGenderMale'", RadioButton.class);
    target.rbGenderFemale = finder.findRequiredViewAsType(source, R.id.rb_date_gender_female, "field 'rbGenderFemale'", RadioButton.class);
    target.rgCost = finder.findRequiredViewAsType(source, R.id.rg_date_cost, "field 'rgCost'", RadioGroup.class);
    target.rbCostMe = finder.findRequiredViewAsType(source, R.id.rb_date_cost_me, "field 'rbCostMe'", RadioButton.class);
    target.rbCostNotMe = finder.findRequiredViewAsType(source, R.id.rb_date_cost_not_me, "field 'rbCostNotMe'", RadioButton.class);
    target.rbCostAA = finder.findRequiredViewAsType(source, R.id.rb_date_cost_AA, "field 'rbCostAA'", RadioButton.class);
    target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_date_edit_subject, "field 'tvSubject'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_date_edit_time, "field 'tvTime'", TextView.class);
    target.tvPlace = finder.findRequiredViewAsType(source, R.id.tv_date_edit_place, "field 'tvPlace'", TextView.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_date_edit_desc, "field 'etDesc'", EditText.class);
    target.tvCharCount = finder.findRequiredViewAsType(source, R.id.tv_date_desc_char_count, "field 'tvCharCount'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind and then given its listener.
    view = finder.findRequiredView(source, R.id.iv_date_add_album, "field 'ivAlbum' and method 'addAlbum'");
    target.ivAlbum = finder.castView(view, R.id.iv_date_add_album, "field 'ivAlbum'", SelectableRoundedImageView.class);
    view2131296554 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps does not start several
    // cover requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAlbum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_publish, "field 'tvSubmit' and method 'confirmSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_date_publish, "field 'tvSubmit'", TextView.class);
    view2131297715 = view;
    // Tapping the submit view runs confirmSubmit, which itself decides whether to publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSubmit(p0);
      }
    });
    // The back, subject, time, place and tips views are only click targets, so no field is
    // assigned for them.
    view = finder.findRequiredView(source, R.id.rl_title_back, "method 'back'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_edit_subject, "method 'showChooseSubjectDialog'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseSubjectDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_edit_time, "method 'showChooseTimeDialog'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseTimeDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date_edit_place, "method 'showChoosePlaceDialog'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoosePlaceDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_desc_tips, "method 'setTips'");
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.rlTopTitle = null;
    target.tvTopTitle = null;
    target.tvScrollTitle = null;
    target.osvDateDetail = null;
    target.rgGender = null;
    target.rbGenderAll = null;
    target.rbGenderMale = null;
    target.rbGenderFemale = null;
    target.rgCost = null;
    target.rbCostMe = null;
    target.rbCostNotMe = null;
    target.rbCostAA = null;
    target.tvSubject = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.etDesc = null;
    target.tvCharCount = null;
    target.ivAlbum = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131297697.setOnClickListener(null);
    view2131297697 = null;

    // Clearing the target marks the binding as spent.
    this.target = null;
  }
}
