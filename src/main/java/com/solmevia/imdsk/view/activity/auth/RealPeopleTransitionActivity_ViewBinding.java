/*
 * Binds the views of a RealPeopleTransitionActivity layout into the activity's fields and routes
 * clicks on its two LinearLayouts to the activity's clickForPermission method. The constructor
 * looks up each view by id in source through the Finder, which fails when a required view is
 * missing. It also keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears every binding and may run only once per instance.
 */
package com.solmevia.imdsk.view.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;

public class RealPeopleTransitionActivity_ViewBinding<T extends RealPeopleTransitionActivity>
        implements Unbinder {
    protected T target;

    /**
     * Keeps the start-auth layout so that unbind can still reach it to remove its listener after
     * the target field has been nulled.
     */
    private View view2131296955;

    /**
     * Keeps the goto-auth layout for the same reason as the field above.
     */
    private View view2131296954;

    public RealPeopleTransitionActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_real_people_transition_title,
                "field 'tv_title'", TextView.class);
        target.tv_message = finder.findRequiredViewAsType(source, R.id.tv_real_people_transition_message,
                "field 'tv_message'", TextView.class);
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_real_people_transition_tip,
                "field 'tv_tips'", TextView.class);
        target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_real_people_transition_img,
                "field 'iv_img'", ImageView.class);
        View view;
        // The raw View is fetched first because it is needed both for the LinearLayout cast and
        // for attaching the listener; the description text names both uses for any error message.
        view = finder.findRequiredView(source, R.id.ll_real_people_transition_start_auth, "field 'll_start_auth' and method 'clickForPermission'");
        target.ll_start_auth = finder.castView(view, R.id.ll_real_people_transition_start_auth, "field 'll_start_auth'", LinearLayout.class);
        view2131296955 = view;
        // Both layouts share one handler, and clickForPermission gets the clicked view so it can
        // tell which of the two was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForPermission(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_real_people_transition_goto_auth, "field 'll_goto_auth' and method 'clickForPermission'");
        target.ll_goto_auth = finder.castView(view, R.id.ll_real_people_transition_goto_auth, "field 'll_goto_auth'", LinearLayout.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForPermission(p0);
            }
        });
        target.tv_start_btn_action = finder.findRequiredViewAsType(source, R.id.tv_real_people_transition_start_btn_action,
                "field 'tv_start_btn_action'", TextView.class);
        target.tv_goto_btn_action = finder.findRequiredViewAsType(source, R.id.tv_real_people_transition_goto_btn_action,
                "field 'tv_goto_btn_action'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws instead of failing on
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_title = null;
        target.tv_message = null;
        target.tv_tips = null;
        target.iv_img = null;
        target.ll_start_auth = null;
        target.ll_goto_auth = null;
        target.tv_start_btn_action = null;
        target.tv_goto_btn_action = null;

        // The listeners capture target, so removing them keeps the views from holding on to the
        // activity after unbinding.
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;

        this.target = null;
    }
}
