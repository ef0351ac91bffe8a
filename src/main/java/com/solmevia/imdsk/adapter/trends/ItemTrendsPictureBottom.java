/*
 * Binds one filter option: it loads the option's cover, sets its name, and shows the background
 * highlight and the tick only on the item whose position equals mCurrent. setCurrent only changes
 * the stored position, so the owning list must be redrawn before the mark moves.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.trends.TrendsBottomFilterBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemTrendsPictureBottom implements ItemViewDelegate<TrendsBottomFilterBean> {

    private Context mContext;
    /**
     * Starts at 0, so the first option is marked before any call to setCurrent.
     */
    private int mCurrent = 0;

    public ItemTrendsPictureBottom(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_picture_bottom;
    }

    @Override
    public boolean isForViewType(TrendsBottomFilterBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final TrendsBottomFilterBean filterBean, final int position) {
        //底部细节点
        SelectableRoundedImageView iv_show = holder.getView(R.id.iv_item_trends_picture_bottom_show);
        //背景图片
        SelectableRoundedImageView iv_bg = holder.getView(R.id.iv_item_trends_picture_bottom_bg);
        //对钩
        ImageView iv_selected = holder.getView(R.id.iv_item_trends_picture_bottom_selected);
        //文字
        TextView tv_name = (TextView) holder.getView(R.id.tv_item_trends_picture_bottom_name);

        GlideImageLoader.loadWithOutTransition(mContext, filterBean.getCover(), iv_show);

        // The else branch hides both marks, which clears them from a recycled holder that showed
        // the previous selection.
        if (position == mCurrent) {
            iv_bg.setVisibility(View.VISIBLE);
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_bg.setVisibility(View.GONE);
            iv_selected.setVisibility(View.GONE);
        }
        tv_name.setText(filterBean.getName());
    }

    /**
     * A value outside the list range leaves no option marked.
     */
    public void setCurrent(int current) {
        mCurrent = current;
    }
}
