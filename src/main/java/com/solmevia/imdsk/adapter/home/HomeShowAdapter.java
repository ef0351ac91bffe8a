/*
 * Feeds the home user grid by giving every user a precomputed cell height and handing the list of
 * heights to the one ItemTabHome delegate, index-aligned with the data. Users without video get a
 * fixed base height, and users with a gif get a height scaled from the size that
 * StringUtils.getWHFromUrl reads from the gif URL. refreshData and addData can splice a sex-999
 * placeholder in at mRecIndex before computing heights, so the placeholder gets its own height
 * slot.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;
import com.solmevia.imdsk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * 首页用户列表；mRecIndex 不为 -1 时，在该位置插入一个 sex 为 999 的占位项
 */

public class HomeShowAdapter extends MultiItemTypeAdapter<HomeResponse.DataBean.UserListBean> {

    private static final String TAG = "HomeShowAdapter";
    private List<Integer> mHeightList = new ArrayList<>();
    private final ItemTabHome mItemViewDelegate1;
    /**
     * Width of one of two columns: screen width minus three base margins, halved.
     */
    private int mWidth;
    /**
     * Position of the placeholder; -1 means none. Java starts it at 0, so until a setter runs,
     * refreshData and addData insert at index 0.
     */
    private int mRecIndex;

    public HomeShowAdapter(Context context, List<HomeResponse.DataBean.UserListBean> homeResponseList, int type) {

        super(context, homeResponseList);
        mWidth = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) * 3) / 2 );

        // The constructor never inserts a placeholder, so its heights match homeResponseList one
        // to one.
        for (int i = 0; i < homeResponseList.size(); i++) {
            if(!homeResponseList.get(i).isHas_video()){
                mHeightList.add((int) mContext.getResources().getDimension(R.dimen.margins_base_160));
            }else{
                if (!TextUtils.isEmpty(homeResponseList.get(i).getGif())) {
                    String gif = homeResponseList.get(i).getGif();
                    // getWHFromUrl gives the width at index 0 and the height at index 1, or null
                    // when it has none; null falls back to a square cell.
                    if(StringUtils.getWHFromUrl(gif) != null){
                        int width = StringUtils.getWHFromUrl(gif).get(0);
                        int height = StringUtils.getWHFromUrl(gif).get(1);
                        // Scales the gif to the column width, takes three quarters and never goes
                        // below the column width. With mWidth 500 and a 1000x1600 gif, 1600 × 0.5
                        // × 0.75 = 600 is kept; a 1000x1000 gif gives 375, so 500 is used.
                        float proportion = (float)mWidth / (float)width;
                        int newHeight = (int)(height * proportion * 0.75);
                        if(newHeight > mWidth){
                            mHeightList.add(newHeight);
                        }else{
                            mHeightList.add(mWidth);
                        }
                    }else{
                        mHeightList.add(mWidth);
                    }

                } else {
                    mHeightList.add(mWidth);
                }
            }




        }
        mItemViewDelegate1 = new ItemTabHome(mContext, type, mHeightList);
        addItemViewDelegate(mItemViewDelegate1);
    }

    public void setAddViewNumber(int number) {
        mItemViewDelegate1.setAddViewNumber(number);
    }

    /**
     * Sets the placeholder position and tip on the delegate, and remembers the position here for
     * later refreshData and addData calls.
     */
    public void setRecContent(int index, String title) {
        mItemViewDelegate1.setRecIndex(index);
        mItemViewDelegate1.setRecTip(title);
        mRecIndex = index;

    }

    /**
     * Unlike setRecContent, this leaves mRecIndex unchanged, so later loads keep inserting at the
     * previous mRecIndex.
     */
    public void setRecTips(int index, String title) {
        mItemViewDelegate1.setRecIndex(index);
        mItemViewDelegate1.setRecTip(title);
    }

    public void setRecIndex(int index) {
        mRecIndex = index;
    }


    public void setType(int type){
        mItemViewDelegate1.setType(type);
    }


    /**
     * Inserts the placeholder into the caller's list itself, so userBeanList must be modifiable
     * and mRecIndex within 0..size, or List.add throws. It then rebuilds all heights and replaces
     * the delegate's list; it does not change mDatas or notify the adapter.
     */
    public void refreshData(List<HomeResponse.DataBean.UserListBean> userBeanList){
        List<Integer> mHeightListNew = new ArrayList<>();
        if(mRecIndex != -1){
            HomeResponse.DataBean.UserListBean userListBean = new HomeResponse.DataBean.UserListBean();
            userListBean.setSex(999);
            userBeanList.add(mRecIndex, userListBean);
        }

        for (int i = 0; i < userBeanList.size(); i++) {
            // After insertion the placeholder sits at mRecIndex, so that slot gets the fixed base
            // height without its video fields being read.
            if(i == mRecIndex){
                mHeightListNew.add((int) mContext.getResources().getDimension(R.dimen.margins_base_160));
            }else{
                if(!userBeanList.get(i).isHas_video()){
                    mHeightListNew.add((int) mContext.getResources().getDimension(R.dimen.margins_base_160));
                }else{
                    if (!TextUtils.isEmpty(userBeanList.get(i).getGif())) {
                        String gif = userBeanList.get(i).getGif();
                        if(StringUtils.getWHFromUrl(gif) != null){
                            int width = StringUtils.getWHFromUrl(gif).get(0);
                            int height = StringUtils.getWHFromUrl(gif).get(1);
                            float proportion = (float)mWidth / (float)width;
                            int newHeight = (int)(height * proportion * 0.75);
                            if(newHeight > mWidth){
                                mHeightListNew.add(newHeight);
                            }else{
                                mHeightListNew.add(mWidth);
                            }
                        }else{
                            mHeightListNew.add(mWidth);
                        }
                    } else {
                        mHeightListNew.add(mWidth);
                    }
                }
            }
        }

        mItemViewDelegate1.refreshHeightList(mHeightListNew);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Appends a page, with the placeholder placed at mRecIndex inside the new page rather than in
     * the whole list. That page's heights reach the delegate before its users are added to mDatas,
     * so both lists grow by the same count before the rebind.
     */
    public void addData(HomeResponse.DataBean dataBean) {


        CLog.d(TAG, "...  debug  test  上拉加载更多  ........ ");
        List<Integer> mHeightListNew = new ArrayList<>();
        if(mRecIndex != -1){
            HomeResponse.DataBean.UserListBean userListBean = new HomeResponse.DataBean.UserListBean();
            userListBean.setSex(999);
            dataBean.getUserList().add(mRecIndex, userListBean);
        }
        // Unlike refreshData, there is no special case for the placeholder slot here; it goes
        // through the same video and gif checks as every other entry.
        for (int i = 0; i < dataBean.getUserList().size(); i++) {
            if(!dataBean.getUserList().get(i).isHas_video()){
                mHeightListNew.add((int) mContext.getResources().getDimension(R.dimen.margins_base_160));
            }else{
                if (!TextUtils.isEmpty(dataBean.getUserList().get(i).getGif())) {
                    String gif = dataBean.getUserList().get(i).getGif();
                    if(StringUtils.getWHFromUrl(gif) != null){
                        int width = StringUtils.getWHFromUrl(gif).get(0);
                        int height = StringUtils.getWHFromUrl(gif).get(1);
                        float proportion = (float)mWidth / (float)width;
                        int newHeight = (int)(height * proportion * 0.75);
                        if(newHeight > mWidth){
                            mHeightListNew.add(newHeight);
                        }else{
                            mHeightListNew.add(mWidth);
                        }
                    }else{
                        mHeightListNew.add(mWidth);
                    }
                } else {
                    mHeightListNew.add(mWidth);
                }
            }
        }

        mItemViewDelegate1.addHeightList(mHeightListNew);

        mDatas.addAll(dataBean.getUserList());
        notifyDataSetChanged();
    }
}
