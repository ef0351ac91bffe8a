/*
 * Binds one dating entry from a person's home-page response into a row. Its intro goes into the
 * title, and its icon is loaded through Glide and centre-cropped into the image view.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

/**
 * @project imdsk
 * @package com.solmevia.imdsk.adapter.home
 * @class ItemHomeDate
 * @describe 个人完美之约模块数据
 */
public class ItemHomeDate implements ItemViewDelegate<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> {

    /**
     * Used as the Glide context for loading the icon.
     */
    private Context mContext;

    public ItemHomeDate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_people_home_date;
    }

    @Override
    public boolean isForViewType(PeopleHomeResponse.DataBean.DatingBean.DatingListBean item, int position) {
        // Claims every item and position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PeopleHomeResponse.DataBean.DatingBean.DatingListBean bean, int position) {

        TextView tvTitle = (TextView) holder.getView(R.id.tv_rc_msg_date_title);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_rc_msg_date_icon);

        tvTitle.setText(bean.getIntro());
        // Glide's into() replaces any earlier request on the same ImageView, so a recycled row
        // never keeps loading the previous entry's icon. centerCrop fills the view and trims the
        // overflow.
        GlideApp.with(mContext)
                .load(bean.getIcon())
                .centerCrop()
                .into(ivIcon);

    }
}
