/*
 * Builds a dialog with a message and a vertical stack of buttons, one per entry in the bean's
 * button list, each with a thin divider above it. The entry's style sets the button's text colour.
 * A tap runs the entry's callback through HttpCallBackEngine when it names a function, then closes
 * the dialog. A null button list leaves only the message.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.entity.callback.CallbackDialogEnterBean;
import com.solmevia.imdsk.entity.callback.CallbackDialogMultipleBean;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class CallBackMultipleDialog extends BaseDialog {

    private static final String TAG = "CallBackMultipleDialog";
    private CallbackDialogMultipleBean mMultipleBean;
    private TextView tv_title;
    private LinearLayout ll_button;
    private HttpCallBackEngine mHttpCallBackEngine;

    public CallBackMultipleDialog(Context context, CallbackDialogMultipleBean multipleBean) {
        super(context, false);
        this.mMultipleBean = multipleBean;
        // The views are found before initView, which needs them to add the buttons.
        tv_title = (TextView) findViewById(R.id.tv_dialog_multiple_title);
        ll_button = (LinearLayout) findViewById(R.id.ll_dialog_multiple_button);
        mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        initView();
    }

    private void initView() {
        tv_title.setText(mMultipleBean.getMsg());

        if (mMultipleBean.getButton() != null) {
            for (int i = 0; i < mMultipleBean.getButton().size(); i++) {
                // Divider above each button, margins_base_1 tall, so the first button also gets a
                // line below the message.
                View view = new View(mContext);
                // Added before its params are read: addView with no params gives the child
                // LinearLayout's default params, so the cast and edits below work on those.
                ll_button.addView(view);
                LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewParams.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_1);
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray_f7f7f7));

                TextView tv_btn = new TextView(mContext);
                ll_button.addView(tv_btn);
                LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv_btn.getLayoutParams();
                tvParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tvParams.height = (int) mContext.getResources().getDimension(R.dimen.base_tab_height);
                tv_btn.setLayoutParams(tvParams);
                tv_btn.setGravity(Gravity.CENTER);
                // The one-argument setTextSize takes scaled pixels, so this is 15sp.
                tv_btn.setTextSize(15);

                // Styles 0, 1 and 2 each pick a colour; any other value keeps the TextView's
                // default colour.
                switch (mMultipleBean.getButton().get(i).getStyle()) {
                    case 0:
                        tv_btn.setTextColor(mContext.getResources().getColor(R.color.black43424a));
                        break;
                    case 1:
                        tv_btn.setTextColor(mContext.getResources().getColor(R.color.blue_0076ff));
                        break;
                    case 2:
                        tv_btn.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
                        break;
                }

                tv_btn.setText(mMultipleBean.getButton().get(i).getLabel());

                // Copy of the index for the click handler, which looks its entry up again when
                // tapped.
                final int finalI = i;
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs only when present and when its function name is
                        // non-empty; the dialog closes on every tap either way.
                        if (mMultipleBean.getButton().get(finalI).getCallback() != null && !TextUtils.isEmpty(mMultipleBean.getButton().get(finalI).getCallback().getFuncName())) {
                            mHttpCallBackEngine.executeCallback(mMultipleBean.getButton().get(finalI).getCallback().getFuncName(), mMultipleBean.getButton().get(finalI).getCallback().getFuncData());
                        }
                        disDialog();
                    }
                });
            }
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_multiple;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_72));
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
