/*
 * Renders one authentication entry: a title, a status label with an icon, a visibility switch and
 * up to two pictures. showAuthInfo fills everything from an AuthBean.AuthInfo and stores its audit
 * status in mAuditStatus. changeAuthEdit then swaps the status label for a delete prompt and shows
 * the picture overlays, and on leaving edit mode it rebuilds the label from that stored status.
 * The label's default text colors are captured at inflation so the in-review state can return to
 * them after a fixed color has been applied.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.AuthBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class AuthItemView extends RelativeLayout {

    private static final String TAG = "AuthTitleView";

    private TextView tv_title;
    private TextView tv_status;

    private RelativeLayout rl_switch;
    private SwitchCompat sc_switch;

    private LinearLayout ll_picture_base;
    private SelectableRoundedImageView iv_one;
    private SelectableRoundedImageView iv_two;
    private RelativeLayout rl_one_bg;
    private RelativeLayout rl_two_bg;

    private View view_line;

    /**
     * Kept for resource lookups and image loading after construction.
     */
    private Context mContext;

    /**
     * Captured before any setTextColor call, so it holds the label's colors from the layout; it is
     * reused whenever the status is in review.
     */
    private ColorStateList mStatusDefaultColors;
    /**
     * Starts as AUTH_PASS, so calling changeAuthEdit with isEdit false before any showAuthInfo
     * restores the passed label. Every non-null showAuthInfo call replaces it.
     */
    private int mAuditStatus = ConstantPools.AUTH_PASS;

    public AuthItemView(Context context) {
        this(context, null);
    }

    public AuthItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = inflate(context, R.layout.view_auth_item, this);

        tv_title = view.findViewById(R.id.tv_view_auth_title_des);
        tv_status = view.findViewById(R.id.tv_view_auth_title_status);
        mStatusDefaultColors = tv_status.getTextColors();

        rl_switch = view.findViewById(R.id.rl_view_auth_switch);
        sc_switch = view.findViewById(R.id.sc_view_auth_switch);

        ll_picture_base = view.findViewById(R.id.ll_view_auth_picture_base);
        iv_one = view.findViewById(R.id.iv_view_auth_picture_one);
        iv_two = view.findViewById(R.id.iv_view_auth_picture_two);

        rl_one_bg = view.findViewById(R.id.rl_view_auth_picture_one_bg);
        rl_two_bg = view.findViewById(R.id.rl_view_auth_picture_two_bg);

        view_line = view.findViewById(R.id.view_auth_line);
    }

    /**
     * A null bean leaves the view unchanged. pictureWidth sets the width of the picture row, and
     * the row's height is derived from it. The bean's image list must be non-null. Only lists of
     * size 1 or 2 load pictures; any other size leaves the image views as they were.
     */
    public void showAuthInfo(AuthBean.AuthInfo authBean, boolean isShowSwitch, int pictureWidth) {
        if (authBean == null) {
            return;
        }

        if (isShowSwitch) {
            rl_switch.setVisibility(VISIBLE);
        } else {
            rl_switch.setVisibility(GONE);
        }

        tv_title.setText(authBean.getTitle());

        Drawable drawable = null;
        String status = "";
        // Stored before the switch so that changeAuthEdit can rebuild the same label later.
        mAuditStatus = authBean.getAudit_status();
        switch (authBean.getAudit_status()) {
            case ConstantPools.AUTH_PASS:
                drawable = mContext.getResources().getDrawable(R.mipmap.tongguo);
                status = "已认证";
                tv_status.setTextColor(0xFF16BBA2);
                break;
            case ConstantPools.AUTH_DOING:
                drawable = mContext.getResources().getDrawable(R.mipmap.weitongguo);
                status = "审核中";
                tv_status.setTextColor(mStatusDefaultColors);
                break;
            // Any other status gets empty text and no icon, while the text color stays whatever
            // the previous call set.
            default:
                break;
        }

        tv_status.setText(status);
        // 这一步必须要做,否则不会显示.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The padding is set even when the drawable is null, where it has no visible effect.
        tv_status.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_8));
        tv_status.setCompoundDrawables(drawable, null, null, null);

        sc_switch.setChecked(authBean.is_show());

        // The cast needs the picture row's parent in view_auth_item to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_picture_base.getLayoutParams();
        layoutParams.width = pictureWidth;
        // The height is half of what remains after subtracting margins_base_8 from the width; with
        // a 1016px width and an 8px margin it is (1016 - 8) / 2 = 504px.
        float height = (pictureWidth - mContext.getResources().getDimension(R.dimen.margins_base_8)) / 2;
        layoutParams.height = (int) height;
        ll_picture_base.setLayoutParams(layoutParams);

        if (authBean.getImage().size() == 1) {
            GlideImageLoader.load(mContext, authBean.getImage().get(0), iv_one);
        } else if (authBean.getImage().size() == 2) {
            GlideImageLoader.load(mContext, authBean.getImage().get(0), iv_one);
            GlideImageLoader.load(mContext, authBean.getImage().get(1), iv_two);
        }

    }

    /**
     * In edit mode the status label becomes a delete prompt with no icon, and editNumber picks how
     * many picture overlays to show (1 or 2); other values change no overlay. Leaving edit mode
     * hides overlays by the same editNumber, so overlays shown with 2 are all hidden again only
     * when 2 is passed.
     */
    public void changeAuthEdit(int editNumber, boolean isEdit) {
        if (isEdit) {
            tv_status.setText("删除");
            tv_status.setCompoundDrawables(null, null, null, null);
            tv_status.setTextColor(0xFFFF6569);
            if (editNumber == 1) {
                rl_one_bg.setVisibility(VISIBLE);
            } else if (editNumber == 2) {
                rl_one_bg.setVisibility(VISIBLE);
                rl_two_bg.setVisibility(VISIBLE);
            }
        } else {
            // Leaving edit mode restores the status last shown by showAuthInfo.
            Drawable drawable = null;
            String status = "";
            if (mAuditStatus == ConstantPools.AUTH_PASS) {
                drawable = mContext.getResources().getDrawable(R.mipmap.tongguo);
                tv_status.setTextColor(0xFF16BBA2);
                status = "已认证";
            } else if (mAuditStatus == ConstantPools.AUTH_DOING) {
                drawable = mContext.getResources().getDrawable(R.mipmap.weitongguo);
                tv_status.setTextColor(mStatusDefaultColors);
                status = "审核中";
            }
            tv_status.setText(status);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tv_status.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_8));
            tv_status.setCompoundDrawables(drawable, null, null, null);
            if (editNumber == 1) {
                rl_one_bg.setVisibility(GONE);
            } else if (editNumber == 2) {
                rl_one_bg.setVisibility(GONE);
                rl_two_bg.setVisibility(GONE);
            }
        }
    }

    /**
     * Only shows the divider; nothing in this class hides it again.
     */
    public void showViewLine() {
        view_line.setVisibility(VISIBLE);
    }

    /**
     * The switch and delete callbacks identify the entry by its title, and the picture callback
     * identifies the picture by its position.
     */
    public interface OnAuthItemClickListener {
        /**
         * 是否显示到展示界面.
         */
        void onAuthSwitchClick(String authTitle);

        /**
         * 删除认证信息.
         */
        void onAuthDeleteClick(String authTitle);

        /**
         * 删除认证照片.
         */
        void onAuthPictureClick(int position);
    }

}
