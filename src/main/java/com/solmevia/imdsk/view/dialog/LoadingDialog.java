/*
 * Shows a fixed-size, centered loading image that GlideImageLoader fills from the unlce_sample
 * drawable. Both constructors set it up the same way, and the touch override keeps ACTION_DOWN
 * events from reaching the base dialog's handling.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;

import pers.genda.util.BaseDialog;

public class LoadingDialog extends BaseDialog{

    private static final String TAG = "LoadDialog";
    private ImageView iv_loading;

    public LoadingDialog(Context context) {
        super(context);
        iv_loading = (ImageView) findViewById(R.id.iv_dialog_login);
        GlideImageLoader.load(mContext, R.drawable.unlce_sample, iv_loading);
    }

    /**
     * Sets up the view exactly as the one-argument constructor does.
     */
    public LoadingDialog(Context context, String message) {
        super(context);
        iv_loading = (ImageView) findViewById(R.id.iv_dialog_login);
        GlideImageLoader.load(mContext, R.drawable.unlce_sample, iv_loading);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_load;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Width and height both come from margins_base_112, so the box is square.
        return (int) (mContext.getResources().getDimension(R.dimen.margins_base_112));
    }

    @Override
    protected int getDialogHeight() {
        return (int) (mContext.getResources().getDimension(R.dimen.margins_base_112));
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
