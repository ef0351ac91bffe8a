/*
 * Shows search results as UserInfoBean rows through one ItemHomeSearchResult delegate, which is
 * created without a context and binds every position.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.global.UserInfoBean;

import java.util.List;

public class HomeSearchResultAdapter extends MultiItemTypeAdapter<UserInfoBean> {

    private static final String TAG = "HomeSearchResultAdapter";

    public HomeSearchResultAdapter(Context context, List<UserInfoBean> mDatas) {

        super(context, mDatas);
        addItemViewDelegate(new ItemHomeSearchResult());
    }
}
