/*
 * Shows a sliding picker of strings with an optional unit label, and reports the current string
 * when OK is tapped. The picker starts on currentIndex. Each finished slide stores the picked text
 * in mResult, and the OK button passes mResult to the BaseDialog click listener with TYPE_SLIDING.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.SlidingView;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class BaseSlidingDialog extends BaseDialog {

    private static final String TAG = "BaseSlidingDialog";

    private SlidingView view_sliding;
    private TextView tv_unit;
    private TextView tv_ok;

    private List<String> mContentList;
    private String mUnit;
    /**
     * Must be a valid index into mContentList, as it both preselects the picker and reads the
     * starting result.
     */
    private int mCurrentIndex;
    private String mResult;

    public BaseSlidingDialog(Context context, List<String> contentList, String unit, int currentIndex) {
        super(context);
        this.mContentList = contentList;
        this.mUnit = unit;
        this.mCurrentIndex = currentIndex;
        initView();
    }

    private void initView() {
        view_sliding = (SlidingView) findViewById(R.id.view_dialog_sliding);
        tv_unit = (TextView) findViewById(R.id.tv_dialog_sliding_unit);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_sliding_ok);

        // An empty or null unit hides the label instead of showing a blank one.
        if (TextUtils.isEmpty(mUnit)) {
            tv_unit.setVisibility(View.GONE);
        } else {
            tv_unit.setText(mUnit);
            tv_unit.setVisibility(View.VISIBLE);
        }

        view_sliding.setCurrentSelected(mCurrentIndex);
        view_sliding.setData(mContentList);
        view_sliding.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String text, int id) {
                // Only the text is kept; the id is only logged.
                BaseSlidingDialog.this.mResult = text;
                CLog.d(TAG, "... hello tester   " + id);
            }
        });

        // Starting value, so OK without sliding returns the preselected entry; index 2 of
        // ["1","2","3"] returns "3".
        mResult = mContentList.get(mCurrentIndex);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not close the dialog; that is left to the listener.
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onDialogOkClick(v, mResult, TYPE_SLIDING);
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_sliding;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_112));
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
}
