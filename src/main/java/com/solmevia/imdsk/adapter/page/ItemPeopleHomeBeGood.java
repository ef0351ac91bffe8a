/*
 * Binds each open-callback list entry to a fixed-width tag layout, and only the entry's value text
 * is set. The delegate accepts every item, so it suits an adapter where it is the only delegate,
 * as in PeopleHomeBeGoodAdapter.
 */
package com.solmevia.imdsk.adapter.page;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemPeopleHomeBeGood implements ItemViewDelegate<OpenCallBackBean.Funcdata.ListBean> {

     private static final String TAG = "ItemPeopleHomeBeGood";

     public ItemPeopleHomeBeGood() {
     }

     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_fixed_width_tag;
     }

     @Override
     public boolean isForViewType(OpenCallBackBean.Funcdata.ListBean item, int position) {
          // Returning true accepts every item at every position, so no type test is applied.
          return true;
     }

     @Override
     public void convert(ViewHolder holder, OpenCallBackBean.Funcdata.ListBean bean, int position) {
          // Only the name text changes per item, so the card and background image keep the look
          // the layout gives them on every row.
          CardView cv_base = holder.getView(R.id.cv_item_fixed_width_tag_base);
          SelectableRoundedImageView iv_bg = holder.getView(R.id.iv_item_fixed_width_tag_bg);
          TextView tv_name = holder.getView(R.id.tv_item_fixed_width_tag_name);
          tv_name.setText(bean.getValue());

     }



}
