/*
 * Shows a centered notice with a title, a message that can carry an icon on its right, and a
 * single confirm button. The constructor reads a ShowInfoBean once to fill the views. The button
 * reports to the BaseDialog listener with an empty payload and the type set through setType.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class RewardsDayDialog extends BaseDialog {
    private static final String TAG = "RewardsDayDialog";

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_ok;

    private int mType;

    public RewardsDayDialog(Context context, ShowInfoBean bean) {
        super(context);

        // The views are looked up before any text is set, and a touch outside the dialog does not
        // close it.
        initView();
        setCanceledOnTouchOutside(false);
        
        tv_title.setText(bean.getTitle());
        tv_content.setText(bean.getContent());

        // isEmpty treats null and empty alike, so the three-argument ShowInfoBean, which leaves ok
        // null, gets the default label from resources.
        if (TextUtils.isEmpty(bean.getOk())) {
            tv_ok.setText(mContext.getResources().getString(R.string.dialog_tip_know));
        } else {
            tv_ok.setText(bean.getOk());
        }

        // A resId of 0 means no icon. setCompoundDrawables uses the drawable's own bounds, so they
        // are first set to its minimum size; without that the icon would have empty bounds and
        // would not be drawn.
        if (bean.getResId() != 0) {
            Drawable draw = mContext.getResources().getDrawable(bean.getResId());
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tv_content.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
            tv_content.setCompoundDrawables(null, null, draw, null);
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_dialog_reward_day_title);
        tv_content = (TextView) findViewById(R.id.tv_dialog_reward_day_message);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_reward_day_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogBtnClickListener != null) {
                    // The payload is always an empty string, and mType stays 0 until setType is
                    // called.
                    mOnDialogBtnClickListener.onDialogOkClick(v, "", mType);
                }
            }
        });
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_rewards_day;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Seventy percent of the screen width, truncated; a 1080 px screen gives 756 px.
        return (int) (DisplayUtil.getScreenWidth(mContext) * 0.7);
    }

    @Override
    protected int getDialogHeight() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDistanceY() {
        return 0;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }

    /**
     * Display data for the dialog: ok is the button label, and resId is the drawable shown right
     * of the message, with 0 meaning none.
     */
    public static class ShowInfoBean {

        private String title;
        private String content;

        private String ok;

        private int resId;

        public ShowInfoBean(String title, String content, String ok, int resId) {
            this.title = title;
            this.content = content;
            this.ok = ok;
            this.resId = resId;
        }

        public ShowInfoBean(String title, String content, int resId) {
            this.title = title;
            this.content = content;
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
