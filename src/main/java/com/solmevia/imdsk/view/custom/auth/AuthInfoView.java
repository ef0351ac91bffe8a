/*
 * Shows one authentication entry by inflating view_auth_info and passing calls on to the
 * AuthItemView inside it. The picture width is computed once at construction and reused by every
 * showAuth call, so later changes in screen width are not picked up. changeAuth forwards edit-mode
 * toggles to the same child.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.AuthBean;

import pers.genda.util.DisplayUtil;

public class AuthInfoView extends LinearLayout {

    private static final String TAG = "AuthShowView";

    private AuthItemView view_auth;

    private int mPictureBaseWidth;

    public AuthInfoView(Context context) {
        this(context, null);
    }

    public AuthInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_auth_info, this);

        view_auth = view.findViewById(R.id.view_auth_item_view);

        // The width is the screen width minus margins_base_32 on both sides; for a 1080px screen
        // and a 32px margin that gives 1080 - 64 = 1016px.
        mPictureBaseWidth = (int) (DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.margins_base_32) * 2);
    }

    public void showAuth(AuthBean.AuthInfo authBean) {
        view_auth.showAuthInfo(authBean, true, mPictureBaseWidth);
    }

    public void changeAuth(int sumNumber, boolean isEdit) {
        view_auth.changeAuthEdit(sumNumber, isEdit);
    }

}
