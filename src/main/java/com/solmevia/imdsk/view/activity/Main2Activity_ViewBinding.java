/*
 * Fills every bound view field of a Main2Activity while it is being constructed, and sets them all
 * back to null in unbind.
 */
package com.solmevia.imdsk.view.activity;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.MyAsyncImageView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing view or a wrong type makes ButterKnife throw, naming the
   * field given in the description string.
   */
  public Main2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_one = finder.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = finder.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = finder.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = finder.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.sv_video = finder.findRequiredViewAsType(source, R.id.sv_video, "field 'sv_video'", SurfaceView.class);
    target.btn_test = finder.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
    // The field name differs from the view id here (iv_round from iv_test_round), and again for
    // view_map and iv_test_async_img.
    target.iv_round = finder.findRequiredViewAsType(source, R.id.iv_test_round, "field 'iv_round'", SelectableRoundedImageView.class);
    target.iv_test_img = finder.findRequiredViewAsType(source, R.id.iv_test_img, "field 'iv_test_img'", ImageView.class);
    target.view_map = finder.findRequiredViewAsType(source, R.id.view_map_test, "field 'view_map'", MapView.class);
    target.rl_map_base = finder.findRequiredViewAsType(source, R.id.rl_map_base, "field 'rl_map_base'", RelativeLayout.class);
    target.iv_test_async_img = finder.findRequiredViewAsType(source, R.id.iv_test_async_image, "field 'iv_test_async_img'", MyAsyncImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.sv_video = null;
    target.btn_test = null;
    target.iv_round = null;
    target.iv_test_img = null;
    target.view_map = null;
    target.rl_map_base = null;
    target.iv_test_async_img = null;

    // Dropping the target releases the activity and marks this binding as spent.
    this.target = null;
  }
}
