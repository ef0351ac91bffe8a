/*
 * Fills LoginActivity's bound fields and wires its two click handlers through debouncing
 * listeners. It keeps the clicked views so unbind can detach the listeners and clear every
 * reference.
 */
package com.solmevia.imdsk.view.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

@SuppressWarnings("ALL")
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * This field holds the phone-login row and the next one holds the main login row, so unbind
     * can reach their listeners.
     */
    private View view2131297386;

    private View view2131297385;

    public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tv_login_hint = finder.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tv_login_hint'", TextView.class);
        view = finder.findRequiredView(source, R.id.rl_login_phone, "field 'rl_login_phone' and method 'onClick_login_phone'");
        target.rl_login_phone = finder.castView(view, R.id.rl_login_phone, "field 'rl_login_phone'", RelativeLayout.class);
        view2131297386 = view;
        // A DebouncingOnClickListener drops a click that arrives right after another, so double
        // taps do not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void doClick(View clickedView) {
                target.onClick_login_phone(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_login, "method 'onClick_btn_login_weixin'");
        view2131297385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void doClick(View clickedView) {
                target.onClick_btn_login_weixin(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_login_hint = null;
        target.rl_login_phone = null;

        // Listeners are removed before the views are dropped, so the views no longer call back
        // into the activity.
        view2131297386.setOnClickListener(null);
        view2131297386 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;

        this.target = null;
    }
}
