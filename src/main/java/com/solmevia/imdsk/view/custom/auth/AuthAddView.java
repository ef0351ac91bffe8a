/*
 * Inflates the view_auth_add layout into this LinearLayout and adds no behavior of its own. Every
 * constructor chains to the three-argument one, so the layout is inflated exactly once per
 * instance.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solmevia.imdsk.R;

public class AuthAddView extends LinearLayout {

    private static final String TAG = "AuthAddView";

    public AuthAddView(Context context) {
        this(context, null);
    }

    public AuthAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_auth_add, this);
    }

}
