/*
 * Binds one gift cell. The constructor works out a square cell size from the screen width once.
 * convert then applies that size to the background and to the bottom label block, loads the logo
 * at that size, and fills in the name and a price or count text. isForViewType accepts every item,
 * so this delegate draws every row of its adapter.
 */
package com.solmevia.imdsk.adapter.gift;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.GiftBean;

import pers.genda.util.DisplayUtil;

public class ItemGiftList implements ItemViewDelegate<GiftBean> {

    private static final String TAG = "ItemGiftList";
    private boolean isGive;
    private Context mContext;
    private int mWidth;
    private int mBgWidth;

    public ItemGiftList(Context context, boolean isGive) {

        mContext = context;
        this.isGive = isGive;
        // Screen width less three base margins; e.g. a 1080 px screen with a 48 px margin gives
        // 1080 - 144 = 936.
        mWidth = (int)(DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) * 3);
        // Splits what remains after two more margins into three equal square cells: (936 - 96) / 3
        // = 280 px.
        mBgWidth = (int)((mWidth - mContext.getResources().getDimension(R.dimen.margins_base_16) * 2) / 3);
    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.item_gift_list;
    }

    @Override
    public boolean isForViewType(GiftBean item, int position) {

        return true;
    }

    @Override
    public void convert(ViewHolder holder, GiftBean giftBean, int position) {

        final LinearLayout ll_bottom = holder.getView(R.id.ll_item_gift_list_bottom_base);
        final RelativeLayout rl_bg = holder.getView(R.id.rl_item_gift_list_bg);
        final ImageView iv_icon = holder.getView(R.id.iv_item_gift_list_icon);
        final TextView tv_name = holder.getView(R.id.tv_item_gift_list_name);
        final TextView tv_number_or_price = holder.getView(R.id.tv_item_gift_list_number_or_price);


        RelativeLayout.LayoutParams bga = (RelativeLayout.LayoutParams) rl_bg.getLayoutParams();
        bga.width = mBgWidth;
        bga.height = mBgWidth;
        rl_bg.setLayoutParams(bga);

        // The bottom block gets the same width as the square, so text under the image spans
        // exactly the cell width; its height follows its content.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
        llp.width = mBgWidth;
        llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_bottom.setLayoutParams(llp);

        GlideImageLoader.loadSize(mContext, giftBean.getLogo(), iv_icon, mBgWidth, mBgWidth);
        tv_name.setText(giftBean.getTitle());
        // isGive true shows the price followed by the unit text; false shows the held count as "x"
        // plus the number.
        if(isGive){
            tv_number_or_price.setText(giftBean.getPrice() + giftBean.getUnit());
        }else{
            tv_number_or_price.setText("x" + giftBean.getNum());
        }


    }
}
