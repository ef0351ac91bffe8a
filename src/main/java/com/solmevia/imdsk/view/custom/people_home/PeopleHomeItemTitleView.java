/*
 * Draws a row title with left text and a right-side text or icon. Each short showTitle overload
 * forwards to the five-argument form with "", 0 or null for the parts it omits. changTitleLeft and
 * goneRightText adjust a single part afterwards, and getRl_right_base gives callers the right-side
 * container.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

public class PeopleHomeItemTitleView extends RelativeLayout {
  private static final String TAG = PeopleHomeItemTitleView.class.getSimpleName();
  private Context mContext;
  private TextView tv_left;
  private TextView tv_right;
  private RelativeLayout rl_right_base;
  private ImageView iv_right;

  public PeopleHomeItemTitleView(Context context) {
    this(context, null);
  }

  public PeopleHomeItemTitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PeopleHomeItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    View view = inflate(context, R.layout.view_people_home_item_title, this);
    tv_left = (TextView) view.findViewById(R.id.tv_view_people_home_item_title_left);
    tv_right = (TextView) view.findViewById(R.id.tv_view_people_home_item_title_right);
    rl_right_base = (RelativeLayout) view.findViewById(R.id.rl_view_people_home_item_title_right_base);
    iv_right = (ImageView) view.findViewById(R.id.iv_view_people_home_item_title_right);
  }

  public void showTitle(String left) {
    showTitle(left, "", 0, null,0);
  }

  public void showTitle(String left, int iconId) {
    showTitle(left, "", 0, null,iconId);
  }

  public void showTitle(String left, Drawable leftDrawable) {
    showTitle(left, "", 0, leftDrawable,0);
  }

  public void showTitle(String left, String right) {
    showTitle(left, right, 0, null,0);
  }

  public void showTitle(String left, Drawable leftDrawable, String right) {
    showTitle(left, right, 0, leftDrawable,0);
  }

  public void changTitleLeft(String left) {
    tv_left.setText(left);
  }

  /**
   * Each optional argument changes the view only when given: a null drawable, empty right text,
   * zero colour or zero icon leaves that part as it was. rightColor goes straight to
   * setTextColor(int), so it is a colour value, not a resource id. A non-zero iconId hides the
   * right text and shows that image instead, e.g. showTitle("Photos", R.mipmap.x) swaps the text
   * for the icon.
   */
  public void showTitle(String left, String right, int rightColor, Drawable leftDrawable,int iconId) {
    tv_left.setText(left);
    if (leftDrawable != null) {
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      tv_left.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_8));
      tv_left.setCompoundDrawables(leftDrawable, null, null, null);
    }
    if (!TextUtils.isEmpty(right)) {
      tv_right.setText(right);
    }
    if (rightColor != 0) {
      tv_right.setTextColor(rightColor);
    }
    if (iconId!=0){
      tv_right.setVisibility(GONE);
      iv_right.setVisibility(VISIBLE);
      iv_right.setImageResource(iconId);
    }
  }

  public RelativeLayout getRl_right_base() {
    return rl_right_base;
  }

  public void goneRightText() {
    tv_right.setVisibility(GONE);
  }
}
