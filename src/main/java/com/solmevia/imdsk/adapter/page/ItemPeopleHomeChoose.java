/*
 * Binds each open-callback list entry to a choice row, showing its value text with the right-hand
 * image always hidden. The delegate accepts every item and has no state, so one instance can serve
 * every row.
 */
package com.solmevia.imdsk.adapter.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.OpenCallBackBean;

public class ItemPeopleHomeChoose implements ItemViewDelegate<OpenCallBackBean.Funcdata.ListBean> {

     private static final String TAG = "ItemPeopleHomeChoose";


     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_people_home_choose;
     }

     @Override
     public boolean isForViewType(OpenCallBackBean.Funcdata.ListBean item, int position) {
          // Accepts every item, so no per-item type test applies.
          return true;
     }

     @Override
     public void convert(ViewHolder holder, OpenCallBackBean.Funcdata.ListBean bean, int position) {
          TextView tv_content = holder.getView(R.id.tv_item_people_home_choose_content);
          ImageView iv_right = holder.getView(R.id.iv_item_people_home_choose_right);
          tv_content.setText(bean.getValue());
          // The right image is hidden on every bind, so no row shows it, whatever the layout's
          // default visibility is.
          iv_right.setVisibility(View.GONE);
     }

}
