/*
 * Binds one share target row by setting its icon from the bean's drawable resource id and its
 * label from the bean's description text.
 */
package com.solmevia.imdsk.adapter.share;

import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;

public class ItemShareModule implements ItemViewDelegate<ShareItemBean> {

    private static final String TAG = "ItemShareModule";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_share_module;
    }

    @Override
    public boolean isForViewType(ShareItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ShareItemBean shareBean, int position) {
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_item_share_icon);
        TextView tv_title = (TextView) holder.getView(R.id.tv_item_share_title);
        iv_icon.setImageResource(shareBean.getRes());
        tv_title.setText(shareBean.getDes());
    }

}
