/*
 * Builds a title bar and a RecyclerView in code, and rebuilds the list's adapter chain on each
 * showContent call. The caller's adapter may be wrapped for head views and then for load-more with
 * the one reused LoadMoreView. The innermost and outermost adapters are both kept, so
 * changeAdapter can refresh either. Right-hand buttons, the divider and the item animator can be
 * replaced at any time, and setCanSlide switches list scrolling through the layout manager.
 */
package com.solmevia.imdsk.view.custom;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.control.helper.MyDefaultItemAnimator;

import java.util.List;

/**
 * Page body made of a title bar (back button, title, optional right-hand buttons) above a list.
 * The list shows head views and/or an adapter, with a load-more footer when asked.
 */
public class TitleAndRecycleView extends LinearLayout {

    private final TextView tv_title;
    private final TextView tv_back;
    private final LinearLayout ll_right;
    private final RecyclerView rv_content;
    private final LoadMoreView view_load_more;
    /**
     * The layout manager reads this on every scroll check, so setCanSlide takes effect without
     * rebuilding the list.
     */
    private boolean isCanSlide = true;
    /** 外层 (设置给RecyclerView的) 和内层 (调用者的) adapter */
    private RecyclerView.Adapter mOuterAdapter;
    private RecyclerView.Adapter mInnerAdapter;
    /**
     * Kept so the next showContent can remove it; without that, dividers would stack across calls.
     */
    private RecyclerView.ItemDecoration mDecoration;
    private OnTitleViewRightClickListener mOnTitleViewRightClickListener;

    public TitleAndRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleAndRecycleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, e.g. 16 dp is 32 px at density 2.
        int pad = (int) (16 * density);

        RelativeLayout rl_title = new RelativeLayout(context);
        rl_title.setBackgroundColor(0xFFFFFFFF);
        addView(rl_title, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));

        tv_back = new TextView(context);
        tv_back.setText("返回");
        tv_back.setTextSize(15);
        tv_back.setTextColor(0xFF43424A);
        tv_back.setGravity(Gravity.CENTER_VERTICAL);
        tv_back.setPadding(pad, 0, pad, 0);
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back only when the view was built with an Activity context;
                // setTitleLeftClickListener replaces this handler.
                if (context instanceof Activity) ((Activity) context).onBackPressed();
            }
        });
        rl_title.addView(tv_back, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tv_title = new TextView(context);
        tv_title.setTextSize(17);
        tv_title.setTextColor(0xFF43424A);
        tv_title.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the back and right-hand views, so a long title can
        // overlap them.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_title.addView(tv_title, titleParams);

        ll_right = new LinearLayout(context);
        ll_right.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_title.addView(ll_right, rightParams);

        rv_content = new RecyclerView(context);
        rv_content.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return isCanSlide && super.canScrollVertically();
            }
        });
        // Zero height with weight 1 gives the list all the height left below the 48 dp bar.
        addView(rv_content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Created once and reused by every load-more wrapper; its RecyclerView layout params let
        // it sit as a list item.
        view_load_more = new LoadMoreView(context);
        view_load_more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 只有头部View (无adapter) */
    public void showContent(TitleContent title, List<View> headViews) {
        // An adapter with no items stands in, so head views can still be wrapped and shown.
        showContent(new EmptyAdapter(), null, false, title, headViews, null);
    }

    public void showContent(MultiItemTypeAdapter adapter, TitleContent title) {
        // Like the other short overloads, this passes a null decoration, so any earlier divider is
        // removed.
        showContent(adapter, null, false, title, null, null);
    }

    public void showContent(MultiItemTypeAdapter adapter, boolean canLoadMore, TitleContent title, LoadMoreWrapper.OnLoadMoreListener listener) {
        showContent(adapter, null, canLoadMore, title, null, listener);
    }

    public void showContent(MultiItemTypeAdapter adapter, boolean canLoadMore, TitleContent title, List<View> headViews,
                            LoadMoreWrapper.OnLoadMoreListener listener) {
        showContent(adapter, null, canLoadMore, title, headViews, listener);
    }

    /**
     * @param decoration 列表分割线, null 为无
     */
    public void showContent(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration decoration, boolean canLoadMore,
                            TitleContent title, List<View> headViews, LoadMoreWrapper.OnLoadMoreListener listener) {
        tv_title.setText(title == null ? "" : title.getTitle());
        // 先清空列表, 头部和加载更多View才能再次加入新的adapter
        rv_content.setAdapter(null);
        // Stored before wrapping, so changeAdapter(false) and getAdapter(false) reach the caller's
        // adapter.
        mInnerAdapter = adapter;
        RecyclerView.Adapter outer = adapter;
        if (headViews != null && !headViews.isEmpty()) {
            HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
            for (View head : headViews) {
                // A view can have only one parent, so a head view still attached elsewhere, such
                // as to an earlier list, is detached first.
                if (head.getParent() instanceof ViewGroup) ((ViewGroup) head.getParent()).removeView(head);
                // Layout params the caller already set are kept.
                if (head.getLayoutParams() == null) {
                    head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                wrapper.addHeaderView(head);
            }
            outer = wrapper;
        }
        // Wrapped last, so the load-more footer follows both the head views and the items.
        if (canLoadMore) {
            LoadMoreWrapper wrapper = new LoadMoreWrapper(outer);
            wrapper.setLoadMoreView(view_load_more);
            wrapper.setOnLoadMoreListener(listener);
            outer = wrapper;
        }
        if (mDecoration != null) rv_content.removeItemDecoration(mDecoration);
        mDecoration = decoration;
        if (decoration != null) rv_content.addItemDecoration(decoration);
        // Null when a null adapter is passed and nothing wraps it; changeAdapter then does
        // nothing.
        mOuterAdapter = outer;
        rv_content.setAdapter(outer);
    }

    public void changeAdapter() {
        changeAdapter(true);
    }

    /** true: 刷新整个列表 (含头部/加载更多), false: 只刷新调用者的adapter */
    public void changeAdapter(boolean isAll) {
        RecyclerView.Adapter adapter = getAdapter(isAll);
        // The null check covers calls made before the first showContent.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter(boolean isOuter) {
        return isOuter ? mOuterAdapter : mInnerAdapter;
    }

    public LoadMoreView getView_load_more() {
        return view_load_more;
    }

    public void setCanSlide(boolean canSlide) {
        isCanSlide = canSlide;
    }

    /** 删除条目的动画, 结束时回调 */
    public void setDeleteAnim(MyDefaultItemAnimator.IOnItemAnimatorCallBack callBack) {
        MyDefaultItemAnimator animator = new MyDefaultItemAnimator();
        // Each call installs a new animator in place of the old one.
        animator.setRemoveDuration(500);
        animator.setIOnItemAnimatorCallBack(callBack);
        rv_content.setItemAnimator(animator);
    }

    /** 标题右侧按钮: 文字和图标一一对应, 第一个按钮点击回调 isFirst = true */
    public void setShowTitleRight(List<String> texts, List<Integer> icons) {
        // Earlier buttons are dropped, so each call sets the full list.
        ll_right.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The text list sets how many buttons there are; icons may be shorter or null, and a 0
        // entry means no icon.
        for (int i = 0; i < texts.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(14);
            tv.setTextColor(0xFF43424A);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad, 0, pad, 0);
            if (icons != null && i < icons.size() && icons.get(i) != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
                tv.setCompoundDrawablePadding(pad / 3);
            }
            // Only the first button reports true and every other reports false, so beyond two
            // buttons the listener cannot tell them apart.
            final boolean isFirst = i == 0;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the buttons are
                    // built.
                    if (mOnTitleViewRightClickListener != null) {
                        mOnTitleViewRightClickListener.onTitleViewRightClick(isFirst);
                    }
                }
            });
            ll_right.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTitleLeftClickListener(OnClickListener listener) {
        tv_back.setOnClickListener(listener);
    }

    public void setOnTitleViewRightClickListener(OnTitleViewRightClickListener listener) {
        mOnTitleViewRightClickListener = listener;
    }

    public static class TitleContent {
        private final String mTitle;

        public TitleContent(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    public interface OnTitleViewRightClickListener {
        void onTitleViewRightClick(boolean isFirst);
    }

    /** 只显示头部View时的空列表 */
    private static class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Zero items, so nothing of its own appears in the list besides the head views.
            return 0;
        }
    }
}
