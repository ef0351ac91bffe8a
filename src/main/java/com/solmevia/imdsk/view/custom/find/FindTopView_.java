/*
 * Builds the top panel of the find screen from a layout, wires four tappable areas to open
 * FindH5Activity with a page type, and slides the panel vertically by changing its top margin
 * through the inherited TouchMoveView helpers. A caller feeds a step value to onShowAnimation or
 * onHideAnimation. Each call moves the margin until the matching stop bound is reached.
 */
package com.solmevia.imdsk.view.custom.find;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.h5.FindH5Activity;

public class FindTopView_ extends TouchMoveView {

    private static final String TAG = "FindTopView";

    private ImageView iv_vow;
    private ImageView iv_invitation;

    private CardView cv_find_essay;
    private ImageView iv_essay_new;
    private TextView tv_essay;
    private ImageView iv_essay;

    private ImageView iv_test;


    /**
     * Kept so the click handlers can cast it to BaseActivity; the view must be created with a
     * BaseActivity context or a tap throws ClassCastException.
     */
    private Context mContext;

    public FindTopView_(Context context) {
        this(context, null);
    }

    public FindTopView_(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindTopView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search those children.
        View mView = inflate(context, R.layout.view_find_top, this);
        iv_vow = (ImageView) mView.findViewById(R.id.iv_find_vow);
        iv_invitation = (ImageView) mView.findViewById(R.id.iv_find_invitation);
        iv_essay_new = (ImageView) mView.findViewById(R.id.iv_find_essay_new);
        tv_essay = (TextView) mView.findViewById(R.id.tv_find_essay);
        iv_essay = (ImageView) mView.findViewById(R.id.iv_find_essay);
        cv_find_essay = (CardView) mView.findViewById(R.id.cv_find_essay);
        iv_test = (ImageView) mView.findViewById(R.id.iv_find_test);

        iv_vow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vow and invitation images both open the same TYPE_WAITING page.
                FindH5Activity.startFindH5Activity((BaseActivity) mContext, FindH5Activity.TYPE_WAITING);
            }
        });
        iv_invitation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity((BaseActivity) mContext, FindH5Activity.TYPE_WAITING);
            }
        });
        cv_find_essay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity((BaseActivity) mContext, FindH5Activity.TYPE_ARTICLE);
            }
        });
        iv_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity((BaseActivity) mContext, FindH5Activity.TYPE_TEST);
            }
        });
    }

    /**
     * Moves the margin up by a negative delta toward mShowStopMarginTop; if getShowMoveStep
     * returns 30, a margin of 100 becomes 70. The bound is checked before the move, so the last
     * call may pass the stop value, and later calls return early.
     */
    public synchronized void onShowAnimation(float step) {

        if (isShowFinish()) return;
        this.updateMarginTop(-getShowMoveStep(step));

    }


    public synchronized void onHideAnimation(float step) {

        if (isHideFinish()) return;

        this.updateMarginTop(getHideMoveStep(step));

    }

    /**
     * Synchronized like the animation methods, so a bound check and a margin update never
     * interleave.
     */
    @Override
    public synchronized boolean isShowFinish() {
        return this.getMarginTop() <= mShowStopMarginTop;
    }

    @Override
    public synchronized boolean isHideFinish() {
        return this.getMarginTop() >= mHideStopMarginTop;
    }


}
