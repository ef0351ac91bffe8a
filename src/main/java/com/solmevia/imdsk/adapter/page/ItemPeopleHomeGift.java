/*
 * Binds each gift to a square cell sized so that four cells fit across the screen, then loads the
 * gift logo at that exact size. The context and padding are fixed at construction and shared by
 * every bind.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.GiftBean;

import pers.genda.util.DisplayUtil;

public class ItemPeopleHomeGift implements ItemViewDelegate<GiftBean> {
     private Context mContext;
     /**
      * Horizontal space, in the same units as the screen width, taken off the screen width before
      * it is split into four columns.
      */
     private int mPadding;

     public ItemPeopleHomeGift(Context mContext, int padding) {
          this.mContext = mContext;
          this.mPadding = padding;
     }

     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_people_home_gift;
     }

     @Override
     public boolean isForViewType(GiftBean item, int position) {
          return true;
     }

     @Override
     public void convert(ViewHolder holder, GiftBean giftBean, int position) {
          RelativeLayout rl_base = holder.getView(R.id.rl_item_people_home_gift_base);
          ImageView iv_gift = holder.getView(R.id.iv_item_people_home_gift);
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_base.getLayoutParams();
          // Takes the padding and four base-8 margins off the screen width, then divides by four;
          // for example, 1080 px, padding 40 and a 24 px margin give (1080 - 40 - 96) / 4 = 236.
          float width = (DisplayUtil.getScreenWidth(mContext) - mPadding - 4 * mContext.getResources().getDimension(R.dimen.margins_base_8)) / 4;
          params.width = (int) width;
          // Width and height share the value, so each cell is square.
          params.height = (int) width;
          // The edited params are set back on the view so the new size is applied to the layout.
          rl_base.setLayoutParams(params);
          // The logo is requested at the cell's pixel size, so the loaded image matches the square
          // cell.
          GlideImageLoader.loadSize(mContext, giftBean.getLogo(), iv_gift, params.width, params.width);
     }


}
