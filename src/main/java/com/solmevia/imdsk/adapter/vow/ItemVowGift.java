/*
 * Renders one gift entry with its image, title and price, and marks the row at the stored current
 * index with a check icon. Tapping the image opens the gift's link. setCurrent only records the
 * index, so the owning adapter has to rebind rows to move the mark.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftListResponse;
import com.solmevia.imdsk.view.activity.login.ShowLinkActivity;
import com.solmevia.imdsk.view.activity.vow.VowGiftActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemVowGift implements ItemViewDelegate<VowGiftListResponse.ListBean> {
    private Context mContext;
    /**
     * 999 keeps every row unmarked until setCurrent is called, provided there are fewer than 1000
     * gifts.
     */
    private int mCurrent = 999;

    public ItemVowGift(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_gift;
    }

    @Override
    public boolean isForViewType(VowGiftListResponse.ListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final VowGiftListResponse.ListBean listBean, int position) {
        SelectableRoundedImageView iv_gift = holder.getView(R.id.iv_item_vow_gift);
        TextView tv_name = holder.getView(R.id.tv_item_vow_gift_name);
        TextView tv_price = holder.getView(R.id.tv_item_vow_gift_price);
        ImageView iv_choose = holder.getView(R.id.iv_item_vow_gift_choose);

        GlideImageLoader.loadWithOutTransition(mContext, listBean.getImage(), iv_gift);
        tv_name.setText(listBean.getTitle());
        // The price is shown after a ¥ sign exactly as the bean returns it, with no formatting.
        tv_price.setText("¥" + listBean.getPrice());

        if (mCurrent == position) {
            iv_choose.setImageResource(R.mipmap.gou_red);
        } else {
            iv_choose.setImageResource(R.mipmap.weixuanze);
        }

        // A fresh listener is set on each bind, so a recycled image opens the link of the bean it
        // now shows.
        iv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(listBean.getLink())) {
                    // The cast requires the delegate to have been built with a VowGiftActivity
                    // context; any other context throws ClassCastException on tap. Rows with an
                    // empty or null link do nothing.
                    ShowLinkActivity.startShowLinkAty((VowGiftActivity) mContext, listBean.getLink());
                }
            }
        });

    }

    public void setCurrent(int current) {
        this.mCurrent = current;
    }
}
