/*
 * Presents a full-screen, focusable popup for choosing a tag: a recommended list headed by history
 * tags, and a custom list that holds whatever the user types in the search box. The constructor
 * sizes the window to the screen and wires the search watcher. The caller then passes the loaded
 * response to showInfo, which hides the loading view, builds the recommended list with its header
 * and calls showCustom to build the custom list. Every choice goes out through
 * OnLabelSelectedListener. The three item choices and the cancel button each call
 * AnimUtils.lightOn before dismissing.
 */
package com.solmevia.imdsk.view.custom.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.adapter.trends.TrendsTagRecommendAdapter;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;
import com.solmevia.imdsk.util.AnimUtils;
import com.solmevia.imdsk.view.custom.trends.TrendsTagHeadView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class TrendsLabelPopupWindow extends PopupWindow {
    private static final String TAG = "PhotoAlbumPopupWindow";
    private Activity mActivity;

    private int mWidth;
    private int mHeight;

    private TrendsTagRecommendAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private CommonAdapter<String> mCustomAdapter;
    private TrendsTagHeadView mTrendsTagHeadView;
    private List<String> mCustomList = new ArrayList<>();
    private OnLabelSelectedListener mOnLabelSelectedListener;

    private View mContentView;

    private LinearLayout ll_loading;
    private TextView tv_cancel;
    private EditText et_search;
    private RecyclerView rv_label;
    private RelativeLayout rl_label;
    private LinearLayout ll_custom;
    private RecyclerView rv_custom;

    public TrendsLabelPopupWindow(Activity context) {
        mActivity = context;

        mWidth = DisplayUtil.getScreenWidth(context);
        mHeight = DisplayUtil.getScreenHeight(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.popup_trends_label, null);

        setContentView(mContentView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // An outside touch dismisses the popup and consumes the event without calling
        // AnimUtils.lightOn, unlike the cancel button and the item clicks.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        initViews();
    }

    private void initViews() {
        ll_loading = (LinearLayout) mContentView.findViewById(R.id.ll_popup_trends_tag_loading);
        rv_label = (RecyclerView) mContentView.findViewById(R.id.rv_popup_trends_label);
        tv_cancel = (TextView) mContentView.findViewById(R.id.tv_popup_trends_label_cancel);
        et_search = (EditText) mContentView.findViewById(R.id.et_popup_trends_label_search);
        rl_label = (RelativeLayout) mContentView.findViewById(R.id.rl_popup_trends_label);
        ll_custom = (LinearLayout) mContentView.findViewById(R.id.ll_popup_trends_label_custom);
        rv_custom = (RecyclerView) mContentView.findViewById(R.id.rv_popup_trends_label_custom);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over ten characters, only the toast is shown and the custom entry keeps the text
                // typed before; for example, typing an eleventh letter and then tapping the entry
                // selects the first ten.
                if (s.length() > 10) {
                    ToastUtils.showShortToast("标签最多十个字");
                } else if (s.length() == 0) {
                    // Clearing the box switches back to the recommended area; mCustomList keeps
                    // its old entry until the next non-empty text replaces it.
                    rl_label.setVisibility(View.VISIBLE);
                    ll_custom.setVisibility(View.GONE);
                } else {
                    // The first entry of the custom list always mirrors the typed text
                    if (mCustomList.size() > 0) {
                        // Index 0 is removed before the insert, and no other code adds to the
                        // list, so it never holds more than one entry: typing 'a' then 'ab' leaves
                        // ['ab'].
                        mCustomList.remove(0);
                    }
                    mCustomList.add(0, s.toString());
                    // mCustomAdapter is assigned only in showCustom, so showInfo or showCustom has
                    // to run before the user types text of one to ten characters.
                    mCustomAdapter.notifyDataSetChanged();
                    rl_label.setVisibility(View.GONE);
                    ll_custom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Without a listener, taps on history, recommended or custom items do nothing, not even
     * dismiss; only cancel and outside touches still close the popup.
     */
    public void setOnLabelSelectedListener(OnLabelSelectedListener onLabelSelectedListener) {
        mOnLabelSelectedListener = onLabelSelectedListener;
    }

    /**
     * Each call replaces the adapter, wrapper and header view, so the history listener and
     * clearHistoryLabel act on the head view from the latest response. The same tagBean's
     * recommendation list backs both the adapter and the click lookup, which keeps positions
     * aligned.
     */
    public void showInfo(final TagRecommendResponse tagBean) {
        ll_loading.setVisibility(View.GONE);
        rv_label.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_label.setHasFixedSize(true);
        mAdapter = new TrendsTagRecommendAdapter(mActivity, tagBean.getData().getRecom());
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mTrendsTagHeadView = new TrendsTagHeadView(mActivity);
        mTrendsTagHeadView.showLabelHead(tagBean.getData());
        mTrendsTagHeadView.setOnHistoryLabelItemOnClickListener(new TrendsTagHeadView.OnHistoryLabelItemOnClickListener() {
            @Override
            public void onHistoryLabelItemClick(TagRecommendResponse.DataBean.HistoryBean tagHistory) {
                if (mOnLabelSelectedListener != null) {
                    AnimUtils.lightOn(mActivity);
                    dismiss();
                    mOnLabelSelectedListener.onLabelSelect(tagHistory, null);
                }
            }

            @Override
            public void onHistoryLabelClearClick() {
                if (mOnLabelSelectedListener != null) {
                    mOnLabelSelectedListener.onLabelClear();
                }
            }
        });
        mHeaderAndFooterWrapper.addHeaderView(mTrendsTagHeadView);
        rv_label.setAdapter(mHeaderAndFooterWrapper);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnLabelSelectedListener != null) {
                    AnimUtils.lightOn(mActivity);
                    dismiss();
                    // position is offset by one for the header view
                    mOnLabelSelectedListener.onLabelSelect(null, tagBean.getData().getRecom().get(position - 1));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtils.lightOn(mActivity);
                dismiss();
            }
        });
        // showCustom runs last so the custom list exists once recommendations are shown. It reuses
        // mCustomList, so an entry typed earlier stays.
        showCustom();
    }

    public void showCustom() {
        // A new adapter is built on each call, but always over the same mCustomList instance,
        // which the search watcher edits in place before calling notifyDataSetChanged.
        mCustomAdapter = new CommonAdapter<String>(mActivity, R.layout.item_trends_tag, mCustomList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_name = holder.getView(R.id.tv_item_trends_tag_name);
                tv_name.setText(s);
            }
        };
        rv_custom.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_custom.setHasFixedSize(true);
        rv_custom.setAdapter(mCustomAdapter);
        mCustomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnLabelSelectedListener != null) {
                    AnimUtils.lightOn(mActivity);
                    dismiss();
                    // Visibility is reset after dismissal so the next show opens on the
                    // recommended area; the search text and mCustomList are left as they are.
                    mOnLabelSelectedListener.onCustomTagSelect(mCustomList.get(position));
                    ll_custom.setVisibility(View.GONE);
                    rl_label.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Requires showInfo to have run, because mTrendsTagHeadView is assigned only there.
     */
    public void clearHistoryLabel() {
        mTrendsTagHeadView.clearHistoryLabel();
    }

    /**
     * onLabelSelect gets exactly one non-null argument: either the history bean from the header or
     * the recommendation bean from the list. onLabelClear comes from the header's clear action and
     * does not dismiss the popup.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelect(TagRecommendResponse.DataBean.HistoryBean historyBean, TagRecommendResponse.DataBean.RecomBean recomBean);

        void onCustomTagSelect(String tagName);

        void onLabelClear();
    }
}
