/*
 * Binds each test bean to a row with an icon loaded from its image address and its title as text.
 * The stored context is passed to the image loader on every bind.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.TestBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemPeopleHomeTest implements ItemViewDelegate<TestBean> {

     private static final String TAG = "ItemPeopleHomeTest";
     /**
      * Context passed to GlideImageLoader for each icon load.
      */
     private Context mContext;
     public ItemPeopleHomeTest(Context mContext) {
          this.mContext = mContext;
     }

     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_people_home_tes;
     }

     @Override
     public boolean isForViewType(TestBean item, int position) {
          return true;
     }

     @Override
     public void convert(ViewHolder holder, TestBean testBean, int position) {
          SelectableRoundedImageView iv_icon = holder.getView(R.id.iv_item_people_home_test_icon);
          TextView tv_content = holder.getView(R.id.tv_item_people_home_test_content);
          // Loaded without a transition, so a recycled icon swaps to the new image directly.
          GlideImageLoader.loadWithOutTransition(mContext, testBean.getImage(), iv_icon);
          tv_content.setText(testBean.getTitle());
     }

}
