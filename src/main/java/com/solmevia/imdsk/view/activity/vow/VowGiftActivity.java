/*
 * Lets the user choose a vow gift from a server list, or by entering a custom link and note, and
 * returns the chosen VowGiftListResponse.ListBean as "gift_bean" with RESULT_OK. doBusiness builds
 * the list and sends GET_VOW_GIFT; onSuccess fills mGiftList, preselects the first gift and builds
 * the price-limit dialog. The choose button returns the selected bean directly, or through that
 * dialog's OK, or in custom mode sends VOW_GIFT_LINK and fills the bean from the reply.
 * isSystemGift records which panel is showing; the in-list header and the pinned rl_custom switch
 * to custom mode, and the top title bar switches back.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.vow.VowGiftAdapter;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftLinkResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftListResponse;
import com.solmevia.imdsk.view.custom.ItemBottomView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

/**
 * 描述：礼物选择
 */

public class VowGiftActivity extends BaseActivity implements VowTitleView.OnVowTitleClickListener,
        MultiItemTypeAdapter.OnItemClickListener,
        BaseDialog.OnDialogBtnClickListener {

    private static final int GET_VOW_GIFT = 11;
    private static final int VOW_GIFT_LINK = 21;


    private static final String TAG = "VowGiftActivity";

    @BindView(R.id.view_vow_gift_title)
    VowTitleView view_title;
    @BindView(R.id.tv_vow_gift_title)
    TextView tv_title;

    @BindView(R.id.rv_vow_gift_list)
    RecyclerView rv_gift;

    @BindView(R.id.rl_vow_gift_custom)
    RelativeLayout rl_custom;

    @BindView(R.id.btn_vow_gift_choose)
    Button btn_choose;

    @BindView(R.id.rl_vow_gift_base)
    RelativeLayout rl_gift_base;
    @BindView(R.id.ll_vow_gift_custom_base)
    LinearLayout ll_custom_base;

    @BindView(R.id.et_vow_gift_link)
    EditText et_link;
    @BindView(R.id.et_vow_gift_info)
    EditText et_info;

    private LinearLayoutManager mLayoutManager;
    /**
     * The same list instance is given to mAdapter, so clearing and refilling it, then notifying
     * the wrapper, updates the rows.
     */
    private List<VowGiftListResponse.ListBean> mGiftList;
    private VowGiftAdapter mAdapter;

    /**
     * Sent as the page number with GET_VOW_GIFT.
     */
    private int mGiftPage = 0;
    /**
     * Adapter position of the selected row, with 999 meaning none; the header sits at position 0,
     * so gift i is at position i + 1.
     */
    private int mCurrent = 999;
    /**
     * Height of the in-list title header; scrolling past it shows the pinned title and custom
     * button.
     */
    private int mTopHeight;

    private boolean isSystemGift = true;
    /**
     * The selected gift; for list picks it is the very object held in mGiftList, and it is null
     * when nothing is selected.
     */
    private VowGiftListResponse.ListBean mGiftBean;

    private String mLink;
    private String mGoodsNote;

    private BaseCenterDialog mHintDialog;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    public VowGiftActivity() {
        // Created here so the list exists before initView hands it to the adapter.
        mGiftList = new ArrayList<>();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_gift;
    }

    @Override
    public void initActivityView() {
        // The fixed title bar's right action calls onTitleRightClick below, which returns to list
        // mode.
        view_title.setOnVowTitleClickListener(this);
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
        request(GET_VOW_GIFT);
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_gift.setLayoutManager(mLayoutManager);
        rv_gift.setHasFixedSize(true);

        mAdapter = new VowGiftAdapter(mContext, mGiftList);
        mAdapter.setOnItemClickListener(this);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);

        // Header shown inside the list; its right action switches to custom-link mode, the
        // opposite of the fixed title bar.
        VowTitleView vowTitleView = new VowTitleView(mContext);
        vowTitleView.setTitleLayoutParams();
        vowTitleView.setTitle("挑礼物");
        vowTitleView.setRightMessage("自定义", mContext.getResources().getDrawable(R.mipmap.liwu));
        vowTitleView.setOnVowTitleClickListener(new VowTitleView.OnVowTitleClickListener() {
            @Override
            public void onTitleRightClick(boolean none) {
                rl_gift_base.setVisibility(View.GONE);
                ll_custom_base.setVisibility(View.VISIBLE);
                isSystemGift = false;
            }

            @Override
            public void onTitleBackClick() {

            }
        });
        // Measured before being added, then used as the threshold in onScrolled.
        mTopHeight = DisplayUtil.getViewHeight(vowTitleView).get(1);
        mHeaderAndFooterWrapper.addHeaderView(vowTitleView);

        ItemBottomView itemBottomView = new ItemBottomView(mContext);
        // Footer height is the choose button's height plus the margins_base_20 dimension, so the
        // last gift can scroll above the button.
        int height = (int) (DisplayUtil.getViewHeight(btn_choose).get(1) + mContext.getResources().getDimension(R.dimen.margins_base_20));
        itemBottomView.setBottomHeight(height);
        mHeaderAndFooterWrapper.addFootView(itemBottomView);

        rv_gift.setAdapter(mHeaderAndFooterWrapper);

        rv_gift.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mLayoutManager) {
                    int position = mLayoutManager.findFirstVisibleItemPosition();
                    View firstVisiableChildView = mLayoutManager.findViewByPosition(position);
                    int itemHeight = firstVisiableChildView.getHeight();
                    // Estimates the scroll offset by assuming every row above is as tall as the
                    // first visible one; for example position 2, height 200 and top -50 give 400 +
                    // 50 = 450.
                    int flag = (position) * itemHeight - firstVisiableChildView.getTop();
                    // With mTopHeight 300, the 450 above is past the header, so the pinned title
                    // and custom button are shown.
                    if (flag <= mTopHeight) {
                        tv_title.setVisibility(View.GONE);
                        rl_custom.setVisibility(View.GONE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        rl_custom.setVisibility(View.VISIBLE);
                        // Does the same switch to custom mode as the in-list header's right
                        // action.
                        rl_custom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rl_gift_base.setVisibility(View.GONE);
                                ll_custom_base.setVisibility(View.VISIBLE);
                                isSystemGift = false;
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case GET_VOW_GIFT:
                return mUncleAction.getVowGiftList(mGiftPage);
            case VOW_GIFT_LINK:
                // mLink and mGoodsNote are read from the text fields in onClick_btn_choose just
                // before this request.
                return mUncleAction.getVowGiftLink(mLink, mGoodsNote);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            // The resolved link overwrites the selected bean in place, which is also an entry of
            // mGiftList, or fills a new bean when no gift is selected. The price is blanked before
            // the bean is returned.
            case VOW_GIFT_LINK:
                VowGiftLinkResponse vowGiftLinkResponse = (VowGiftLinkResponse) result;
                Integer ok1 = vowGiftLinkResponse.getOk();
                // Any ok other than 1 shows a toast and keeps the custom panel open.
                if (ok1 == 1) {
                    if (mGiftBean == null) {
                        mGiftBean = new VowGiftListResponse.ListBean();
                    }
                    // Link gifts are returned with an empty price, and their id comes from
                    // gift_id.
                    mGiftBean.setPrice("");
                    mGiftBean.setTitle(vowGiftLinkResponse.getData().getTitle());
                    mGiftBean.setObj_id(vowGiftLinkResponse.getData().getGift_id());
                    setResultThis();
                } else {
                    showToast("大叔找不到您定义的礼物链接");
                }
                break;
            case GET_VOW_GIFT:
                VowGiftListResponse vowGiftList = (VowGiftListResponse) result;
                Integer ok = vowGiftList.getOk();
                if (ok == 1) {
                    // Clear then addAll replaces the contents of the list the adapter shares.
                    mGiftList.clear();
                    mGiftList.addAll(vowGiftList.getList());
                    if (!mGiftList.isEmpty()) {
                        mGiftBean = mGiftList.get(0);
                        // Position 1, not 0, because the header takes position 0.
                        mAdapter.setCurrent(1);
                        mCurrent = 1;
                        // The dialog text uses the first gift's price_limit, and the dialog exists
                        // only when the list is not empty.
                        mHintDialog = new BaseCenterDialog(mContext, "礼物价格大于" + vowGiftList.getList().get(0).getPrice_limit() + "元，超出部分需你自己承担");
                        mHintDialog.setOnDialogBtnClickListener(this);
                    }
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                break;
        }
    }

    private void setResultThis() {
        Intent intent = new Intent();
        intent.putExtra("gift_bean", mGiftBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_vow_gift_choose)
    public void onClick_btn_choose(View view) {
        if (isSystemGift) {
            if (null != mGiftBean) {
                // show_tip 0 returns the bean at once, 1 asks through the dialog first, and any
                // other value does nothing.
                if (mGiftBean.getShow_tip() == 0) {
                    setResultThis();
                } else if (mGiftBean.getShow_tip() == 1) {
                    mHintDialog.showDialog();
                }
            } else {
                showToast("请挑选礼物");
            }
        } else {
            mLink = et_link.getText().toString();
            mGoodsNote = et_info.getText().toString();
            if (TextUtils.isEmpty(mLink)) {
                showToast("请填写礼物的链接");
            } else {
                if (TextUtils.isEmpty(mGoodsNote)) {
                    // An empty note is sent as "none"; an empty link stops the request.
                    mGoodsNote = "none";
                }
                Log.e(TAG, "onClick_btn_choose: " + mLink);
                request(VOW_GIFT_LINK);
            }
        }
    }

    @Override
    public void onTitleRightClick(boolean none) {
        // Returns to the server list, so the choose button again uses mGiftBean.
        rl_gift_base.setVisibility(View.VISIBLE);
        ll_custom_base.setVisibility(View.GONE);
        isSystemGift = true;
    }

    @Override
    public void onTitleBackClick() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Tapping the selected row again clears the selection; otherwise the row becomes selected,
        // e.g. position 3 selects mGiftList.get(2).
        if (mCurrent == position) {
            mAdapter.setCurrent(999);
            mGiftBean = null;
            mCurrent = 999;
        } else {
            mAdapter.setCurrent(position);
            mCurrent = position;
            mGiftBean = mGiftList.get(position - 1);
        }
        // The wrapper is notified, not the inner adapter, so header and footer positions stay in
        // line.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        // The bean is set as the result and the activity finishes before the dialog is dismissed.
        setResultThis();
        mHintDialog.disDialog();
    }
}
