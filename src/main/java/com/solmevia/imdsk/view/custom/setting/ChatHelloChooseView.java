/*
 * Shows a card with a non-scrolling vertical list of chat greeting items, and passes taps and long
 * taps on rows to an outside listener. showChoose must run before refreshChooseView or
 * deleteChooseItem, because it creates the adapter and stores the list that both methods then
 * change in place. A tap is compared against the id last given to setObjId. The last row is
 * special: a tap there is reported with isAdd true, and a long tap there is ignored. Removing a
 * row animates for 500 ms through an item animator that carries the caller's callback.
 */
package com.solmevia.imdsk.view.custom.setting;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.setting.ChatHelloChooseAdapter;
import com.solmevia.imdsk.control.helper.MyDefaultItemAnimator;
import com.solmevia.imdsk.entity.me.ChatHelloItemBean;

import java.util.List;

/**
 * Describe: 文本模版自定义选择列表视图
 */

public class ChatHelloChooseView extends RelativeLayout {
    private final static String TAG = "TemplateChooseView";

    // ---------------------------------------  变量 -----------------------------------------------

    private Context mContext;
    private List<ChatHelloItemBean> mChatHelloItemList;
    private ChatHelloChooseAdapter mAdapter;

    /**
     * Receives row clicks. It may stay null, and every call site checks for null first, so clicks
     * are then simply dropped.
     */
    private IOnTemplateChooseItemClick mIOnTemplateChooseItemClick;

    public void setIOnTemplateChooseItemClick(IOnTemplateChooseItemClick IOnTemplateChooseItemClick) {
        mIOnTemplateChooseItemClick = IOnTemplateChooseItemClick;
    }

    // ---------------------------------------  控件 -----------------------------------------------

    private CardView cv_base;
    private RecyclerView rv_choose;

    // --------------------------------------- 生命周期 --------------------------------------------

    public ChatHelloChooseView(Context context) {
        this(context, null);
    }

    public ChatHelloChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatHelloChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        //加载视图
        View view = inflate(mContext, R.layout.view_chat_hello_choose, this);
        cv_base = (CardView) view.findViewById(R.id.cv_chat_hello_choose_base);
        rv_choose = (RecyclerView) view.findViewById(R.id.rv_chat_hello_choose);
    }

    // ----------------------------------------- 逻辑 ----------------------------------------------

    //设置边距
    public void setMargin(int margins) {
        // The cast only works if the card's parent lays it out with RelativeLayout params,
        // otherwise it throws ClassCastException. With margins 16 the card gets left 16, top 0,
        // right 16 and bottom 16.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
        layoutParams.setMargins(margins, 0, margins, margins);
        cv_base.setLayoutParams(layoutParams);
    }

    //显示选择类型
    public void showChoose(List<ChatHelloItemBean> chooseBeanList, int key,
                           MyDefaultItemAnimator.IOnItemAnimatorCallBack callBack) {
        mChatHelloItemList = chooseBeanList;
        // The list reference kept here is the same object later cleared and refilled by
        // refreshChooseView and shrunk by deleteChooseItem.
        mAdapter = new ChatHelloChooseAdapter(mContext, key, mChatHelloItemList);
        // Vertical scrolling is turned off, so the RecyclerView never handles vertical scroll
        // gestures itself.
        rv_choose.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout on item updates.
        rv_choose.setHasFixedSize(true);
        rv_choose.setAdapter(mAdapter);

        MyDefaultItemAnimator defaultItemAnimator = new MyDefaultItemAnimator();
        // A removal lasts 500 ms. The callback is handed to the animator, which decides when to
        // call it.
        defaultItemAnimator.setRemoveDuration(500);
        defaultItemAnimator.setIOnItemAnimatorCallBack(callBack);
        rv_choose.setItemAnimator(defaultItemAnimator);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last position counts as the add entry. In a 4-item list, a tap on position 3
                // reports isAdd true and never changes the selection.
                if (position == mChatHelloItemList.size() - 1) {
                    if (mIOnTemplateChooseItemClick != null) {
                        mIOnTemplateChooseItemClick.onSingleChooseItemClick(
                                mChatHelloItemList.get(position), position, true);
                    }
                } else {
                    // A tap fires only if the row's obj_id differs from mObjId. mObjId changes
                    // only through setObjId, so the caller must update it for a repeated tap to be
                    // filtered out.
                    if (mObjId != mChatHelloItemList.get(position).getObj_id()) {
                        mAdapter.changeAdapter(mChatHelloItemList.get(position).getObj_id());
                        if (mIOnTemplateChooseItemClick != null) {
                            mIOnTemplateChooseItemClick.onSingleChooseItemClick(
                                    mChatHelloItemList.get(position), position, false);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long taps are reported for every row except the last (add) row.
                if (position != mChatHelloItemList.size() - 1) {
                    if (mIOnTemplateChooseItemClick != null) {
                        mIOnTemplateChooseItemClick.onSingleChooseItemLongClick(
                                mChatHelloItemList.get(position), position);
                    }
                }
                // Returning false means the long tap is not marked as consumed.
                return false;
            }
        });
    }

    //设置选中的ID
    private int mObjId;

    /**
     * Sets the id the click handler treats as already selected. It does not redraw the adapter.
     */
    public void setObjId(int objId) {
        mObjId = objId;
    }

    //刷新选择视图
    public void refreshChooseView(int key, List<ChatHelloItemBean> chatHelloItemList) {
        // Throws NullPointerException if showChoose has not run yet, because mAdapter is created
        // there.
        mAdapter.setAdapterKey(key);
        // If the caller passes back the same list object, clearing it would also empty the source
        // before addAll. So the copy runs only for a different list, and either way
        // mChatHelloItemList stays the object given in showChoose.
        if (mChatHelloItemList != chatHelloItemList) {
            mChatHelloItemList.clear();
            mChatHelloItemList.addAll(chatHelloItemList);
        }
        mAdapter.notifyDataSetChanged();
    }

    //删除选择项
    public void deleteChooseItem(int position) {
        // Removing from the list before notifyItemRemoved keeps the data and the notice in step,
        // which starts the 500 ms removal animation. A position outside the list throws
        // IndexOutOfBoundsException.
        mChatHelloItemList.remove(position);
        mAdapter.notifyItemRemoved(position);
    }


    // ------------------------------------ 内部接口 --------------------------------------------------

    public interface IOnTemplateChooseItemClick {
        /**
         * isAdd is true only when the tapped row is the last one.
         */
        void onSingleChooseItemClick(ChatHelloItemBean item, int position, boolean isAdd);

        void onSingleChooseItemLongClick(ChatHelloItemBean item, int position);
    }
}
