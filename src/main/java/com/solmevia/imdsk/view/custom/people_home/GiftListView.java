/*
 * Shows a list of gifts in a three-column grid. showGiftList must come first: it keeps the given
 * list and builds a fresh adapter from it, while refreshGiftList later rewrites that same list in
 * place and asks the adapter to redraw.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.gift.GiftListAdapter;
import com.solmevia.imdsk.entity.GiftBean;

import java.util.List;

public class GiftListView extends RelativeLayout {

    private static final String TAG = "PeopleHomeGiftListView";

    private Context mContext;

    /*CONTROL*/
    private RecyclerView rv_gift;

    /*DATA*/
    private List<GiftBean> mGiftBeanList;
    /**
     * Rebuilt on every showGiftList call, so a reference taken from getAdapter can go stale after
     * a later call.
     */
    private GiftListAdapter mAdapter;

    public GiftListView(Context context) {
        this(context, null);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftListView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View mView = inflate(context, R.layout.view_gift_list, this);
        rv_gift = (RecyclerView) mView.findViewById(R.id.rv_view_gift_list);
    }

    /**
     * Each call replaces the adapter and the layout manager; isGive is handed to the adapter
     * unchanged.
     */
    public void showGiftList(List<GiftBean> giftBeanList, boolean isGive) {
        mGiftBeanList = giftBeanList;
        mAdapter = new GiftListAdapter(mContext, mGiftBeanList, isGive);
        rv_gift.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_gift.setHasFixedSize(true);
        rv_gift.setAdapter(mAdapter);
    }

    /**
     * Call this only after showGiftList, because the list and adapter are null before it. The list
     * is cleared before copying, unless it is the very list given to showGiftList, which is kept
     * as it is.
     */
    public void refreshGiftList(List<GiftBean> giftBeanList) {
        if (giftBeanList != mGiftBeanList) {
            mGiftBeanList.clear();
            mGiftBeanList.addAll(giftBeanList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Null until showGiftList has run; afterwards the adapter from its latest call.
     */
    public GiftListAdapter getAdapter() {
        return mAdapter;
    }
}
