/*
 * Binds DateListUI's annotated fields to views found in the source and wires click listeners for
 * the publish and back views. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * nulls every bound field and listener and may run only once.
 */
package com.solmevia.imdsk.view.activity.date;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

public class DateListUI_ViewBinding<T extends DateListUI> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can clear the listener on the publish view; view2131297331 plays the same
     * role for the back view.
     */
    private View view2131297711;

    private View view2131297331;

    public DateListUI_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_date_list_root, "field 'llRoot'", LinearLayout.class);
        target.ncvLoading = finder.findRequiredViewAsType(source, R.id.ncv_date_list_loading, "field 'ncvLoading'", NoneContentView.class);
        target.flContent = finder.findRequiredViewAsType(source, R.id.fl_date_list_content, "field 'flContent'", FrameLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_date_list_top_title, "field 'tvTitle'", TextView.class);
        // The publish view is looked up once and used both as the tvPublish field and as the click
        // source for publishDate.
        view = finder.findRequiredView(source, R.id.tv_date_list_top_publish, "field 'tvPublish' and method 'publishDate'");
        target.tvPublish = finder.castView(view, R.id.tv_date_list_top_publish, "field 'tvPublish'", TextView.class);
        view2131297711 = view;
        // ButterKnife's DebouncingOnClickListener passes clicks to doClick while filtering rapid
        // repeats, so a double tap does not trigger publishDate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publishDate(p0);
            }
        });
        target.tvPublishSuccessToast = finder.findRequiredViewAsType(source, R.id.tv_publish_success_toast, "field 'tvPublishSuccessToast'", TextView.class);
        target.ptrRefresh = finder.findRequiredViewAsType(source, R.id.ptr_date_list_refresh, "field 'ptrRefresh'", PullToRefreshLayout.class);
        target.rvDateList = finder.findRequiredViewAsType(source, R.id.rv_date_list, "field 'rvDateList'", RefreshRecycleView.class);
        // The back view has no field, only the click binding, so it is found without a cast.
        view = finder.findRequiredView(source, R.id.rl_date_list_title_back, "method 'back'");
        view2131297331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.llRoot = null;
        target.ncvLoading = null;
        target.flContent = null;
        target.tvTitle = null;
        target.tvPublish = null;
        target.tvPublishSuccessToast = null;
        target.ptrRefresh = null;
        target.rvDateList = null;

        view2131297711.setOnClickListener(null);
        view2131297711 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;

        this.target = null;
    }
}
