/*
 * Binds one user from search results into a row by handing the UserInfoBean to a
 * PeopleInfoTopView, which does all of the drawing.
 */
package com.solmevia.imdsk.adapter.home;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.global.UserInfoBean;
import com.solmevia.imdsk.view.custom.PeopleInfoTopView;

public class ItemHomeSearchResult implements ItemViewDelegate<UserInfoBean> {

    private static final String TAG = ItemHomeSearchResult.class.getSimpleName();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_search_result;
    }

    @Override
    public boolean isForViewType(UserInfoBean item, int position) {
        // Claims every item and position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {

        // The cast assumes the layout's view with this id is a PeopleInfoTopView, or it throws
        // ClassCastException.
        PeopleInfoTopView view_info = (PeopleInfoTopView) holder.getView(R.id.view_item_home_search_result);

        view_info.showSearchResult(userInfoBean);

    }
}
