package com.solmevia.imdsk.view.custom.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Message list: when the user scrolls it to its top and stops, it asks for older messages
 * through IOnMessageUpRefreshListener.
 */
public class AutoRefreshListViewEx extends ListView implements AbsListView.OnScrollListener {

    private IOnMessageUpRefreshListener mIOnMessageUpRefreshListener;
    private boolean isAtTop;

    public AutoRefreshListViewEx(Context context) {
        this(context, null);
    }

    public AutoRefreshListViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AutoRefreshListViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setIOnMessageUpRefreshListener(IOnMessageUpRefreshListener listener) {
        mIOnMessageUpRefreshListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && isAtTop && mIOnMessageUpRefreshListener != null) {
            mIOnMessageUpRefreshListener.onRongNoneMessage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        isAtTop = firstVisibleItem == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    public interface IOnMessageUpRefreshListener {
        void onRongNoneMessage();
    }
}
