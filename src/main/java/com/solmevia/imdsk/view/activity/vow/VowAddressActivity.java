/*
 * Lists the user's saved delivery addresses, lets a tap pick one as the current address, and lets
 * a long press delete one after a confirmation dialog. doBusiness builds the hidden top title bar,
 * then initView wires the adapter, header and scroll listener and starts the GET request. Request
 * codes go through request() to doInBackground and come back in onSuccess, which updates
 * mAddressBeanList and refreshes the header wrapper. The chosen address id and text live in
 * SpUtils under "vow_address_id" and "vow_address". The adapter's positions count the header row,
 * so the click handlers subtract one.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.vow.VowAddressAdapter;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowEditOrDeleteAddressResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.SpUtils;

public class VowAddressActivity extends BaseActivity implements BaseDialog.OnDialogBtnClickListener, VowAddressAdapter.OnVowAddressItemClickListener,VowTitleView.OnVowTitleClickListener {
    private static final String TAG = "VowAddressActivity";

    /**
     * Request codes passed to request() and switched on in both doInBackground and onSuccess.
     */
    private static final int GET_VOW_ADDRESS = 21;
    private static final int DELETE_VOW_ADDRESS = 31;

    @BindView(R.id.rl_vow_address_none)
    RelativeLayout rl_none;
    @BindView(R.id.rv_vow_address)
    RecyclerView rv_address;

    /**
     * Handed to the adapter at construction; each change to it is followed by notifyDataSetChanged
     * on the wrapper.
     */
    private List<VowGetAddressResponse.ListBean> mAddressBeanList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private VowAddressAdapter mAddressAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TitleBuilder mTitleBuilder;
    private VowTitleView mVowTitleView;
    private BaseCenterDialog mDeleteDialog;
    /**
     * Set by a long press and read by doInBackground when the DELETE request runs; 0 until the
     * first long press.
     */
    private int mDeleteVowAddressId = 0;
    /**
     * Saved selection read from SpUtils in initView; 0 when nothing has been stored.
     */
    private int mVowAddressId = 0;
    /**
     * Index into mAddressBeanList with the header already subtracted, used to drop the row once
     * the server confirms deletion.
     */
    private int mDeletePosition;
    /**
     * Measured heights of the list header title and the top title bar; their difference is the
     * scroll threshold used in onScrolled.
     */
    private int mTitleHeight;
    private int mTopHeight;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_address;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle saveInstance, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initTitle();
        initView();
    }

    private void initTitle() {
        mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setLeftOnClickListener(true)
                .setTitleDes("收货信息")
                .setRightRes(R.mipmap.xinjian)
                .build();

        // Starts hidden because the list header shows the same title; onScrolled reveals it once
        // the header has scrolled away.
        mTitleBuilder.setTitleShow(false);
    }

    private void initView() {
        mVowAddressId = (int)SpUtils.get("vow_address_id",0,mContext);
        mDeleteDialog = new BaseCenterDialog(mContext, "确认删除此收货地址吗？");
        mDeleteDialog.setOnDialogBtnClickListener(this);
        mAddressAdapter = new VowAddressAdapter(mContext, mAddressBeanList);
        mAddressAdapter.setOnVowAddressItemClickListener(this);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAddressAdapter);

        mVowTitleView = new VowTitleView(mContext);
        mVowTitleView.setTitleLayoutParams();
        mVowTitleView.setTitle("收货信息");
        mVowTitleView.setRightMessage("新建", mContext.getResources().getDrawable(R.mipmap.xinjian));
        mVowTitleView.setOnVowTitleClickListener(this);
        // The second element returned by getViewHeight is taken as the height here and on the next
        // line.
        mTitleHeight = (int) DisplayUtil.getViewHeight(mVowTitleView).get(1);
        mTopHeight = (int) DisplayUtil.getViewHeight(mTitleBuilder.getView_title()).get(1);
        // The header takes adapter position 0, so every address row sits one position later than
        // its index in mAddressBeanList.
        mHeaderAndFooterWrapper.addHeaderView(mVowTitleView);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_address.setLayoutManager(mLayoutManager);
        rv_address.setHasFixedSize(true);
        rv_address.setAdapter(mHeaderAndFooterWrapper);

        // The list is fetched only here; onSuccess appends the result without clearing
        // mAddressBeanList first.
        request(GET_VOW_ADDRESS);
        rv_address.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mLayoutManager) {
                    // show the top title bar once the header title has scrolled out of view
                    int position = mLayoutManager.findFirstVisibleItemPosition();
                    View firstVisiableChildView = mLayoutManager.findViewByPosition(position);
                    int itemHeight = firstVisiableChildView.getHeight();
                    // Scrolled distance estimated from the first visible row's height. E.g.
                    // position 0 with top -50 gives 50; position 1, height 200, top -30 gives 230.
                    // With mTitleHeight 300 and mTopHeight 120 the threshold is 180, so 50 keeps
                    // the bar hidden and 230 shows it.
                    int flag = (position) * itemHeight - firstVisiableChildView.getTop();
                    if (flag <= (mTitleHeight - mTopHeight)) {
                        mTitleBuilder.setTitleShow(false);
                    } else {
                        mTitleBuilder.setTitleShow(true);
                    }
                }
            }
        });
    }

    // moves the currently selected address to the front of the list
    private void changeData(VowGetAddressResponse vowAddress) {
        // Reorders the response list in place, before onSuccess copies it into mAddressBeanList.
        List<VowGetAddressResponse.ListBean> list = vowAddress.getList();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getObj_id() == mVowAddressId){
                // Insert-then-remove shifts the match one place right, hence i + 1. E.g. ids
                // [5,7,9] with 7 selected: insert gives [7,5,7,9], removing index 2 gives [7,5,9].
                list.add(0,list.get(i));
                list.remove(i + 1);
                break;
            }
        }
    }

    @Override
    public Object doInBackground(int what, String s) throws HttpException {
        switch (what) {
            case GET_VOW_ADDRESS:
                return mUncleAction.getVowAddress();
            case DELETE_VOW_ADDRESS:
                return mUncleAction.deleteVowAddress(mDeleteVowAddressId);
        }
        // Any other request code yields a null result.
        return null;
    }

    @Override
    public void onSuccess(int what, Object result) {
        switch (what) {
            case GET_VOW_ADDRESS:
                VowGetAddressResponse vowAddress = (VowGetAddressResponse) result;
                // A response whose ok code differs from UNCLE_SUCCESS_CODE leaves the views
                // unchanged.
                if (vowAddress.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    if (vowAddress.getList().size() > 0) {
                        rv_address.setVisibility(View.VISIBLE);
                        changeData(vowAddress);
                        mAddressBeanList.addAll(vowAddress.getList());
                        // The adapter's current marker is set to 1 after both a load and a delete.
                        mAddressAdapter.setCurrent(1);
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    } else {
                        // The empty placeholder is shown only when the server returns no
                        // addresses.
                        rv_address.setVisibility(View.GONE);
                        rl_none.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case DELETE_VOW_ADDRESS:
                VowEditOrDeleteAddressResponse vowDeleteAddress = (VowEditOrDeleteAddressResponse) result;
                if (vowDeleteAddress.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // Uses the index saved by the long press, so it relies on no other change to
                    // the list between the press and this response.
                    mAddressBeanList.remove(mDeletePosition);
                    mAddressAdapter.setCurrent(1);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    showToast(vowDeleteAddress.getMsg());
                    mDeleteDialog.disDialog();
                    // Deleting the stored selection resets the saved id to 0; mVowAddressId itself
                    // keeps the old value.
                    if(mDeleteVowAddressId == mVowAddressId){
                        SpUtils.put("vow_address_id",0,mContext);
                    }
                    // When the last address is gone, the placeholder appears and the stored
                    // address text is cleared too.
                    if(mAddressBeanList.size() == 0){
                        rv_address.setVisibility(View.GONE);
                        rl_none.setVisibility(View.VISIBLE);
                        SpUtils.remove("vow_address",mContext);
                    }
                }
                break;
        }
    }

    /**
     * Opens the new-address editor; onTitleRightClick does the same from the header's right
     * button.
     */
    @OnClick(R.id.rl_title_right)
    public void startVowEditAddress(View view) {
        VowEditAddressActivity.startVowEditAddress(this, true, null);
    }


    @Override
    public void onDialogOkClick(View view, Object o, int i) {
        // Ignores its arguments and deletes the id saved by the last long press.
        request(DELETE_VOW_ADDRESS);
    }

    @Override
    public void onVowAddressItemClick(int position) {
        // position includes the header view
        VowGetAddressResponse.ListBean bean = mAddressBeanList.get(position - 1);
        // The result intent carries no data; the selection is left in SpUtils for whoever reads it
        // next.
        SpUtils.put("vow_address_id",bean.getObj_id(),mContext);
        SpUtils.put("vow_address",bean.getAddress(),mContext);
        mAddressAdapter.setCurrent(position - 1);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVowAddressItemLongClick(int position) {
        // Both the id and the list index are stored, because doInBackground needs the id and
        // onSuccess needs the index.
        mDeleteVowAddressId = mAddressBeanList.get(position - 1).getObj_id();
        mDeletePosition = position - 1;
        mDeleteDialog.showDialog();
    }

    @Override
    public void onTitleRightClick(boolean isSystemGift) {
        VowEditAddressActivity.startVowEditAddress(this, true, null);
    }

    @Override
    public void onTitleBackClick() {

    }
}
