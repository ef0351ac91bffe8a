/*
 * Binds each user-info entry to a title and content row. Content text and color depend on whether
 * the page is the viewer's own profile, fixed at construction. For one's own profile it marks
 * unfilled values and colors them by the not-written flag. For others it prefers the look title
 * over the raw value. Text is selectable only for the imdsk_id type.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.custom.EmojiTextView;

import pers.genda.util.CLog;

public class ItemPeopleHomeUserInfo implements ItemViewDelegate<PeopleHomeResponse.DataBean.UseInfoBean> {
     private static final String TAG = "ItemPeopleHomeUserInfo";
     /**
      * Chooses the self or visitor branch for every row this delegate binds.
      */
     private boolean isSelf;
     private Context mContext;

     public ItemPeopleHomeUserInfo(Context context, boolean isSelf) {
          this.mContext = context;
          this.isSelf = isSelf;
     }

     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_people_home_user_info;
     }

     @Override
     public boolean isForViewType(PeopleHomeResponse.DataBean.UseInfoBean item, int position) {
          return true;
     }

     @Override
     public void convert(ViewHolder holder, PeopleHomeResponse.DataBean.UseInfoBean useInfoBean, int position) {
          TextView tv_title = holder.getView(R.id.tv_item_people_home_user_info_title);
          EmojiTextView tv_content = holder.getView(R.id.tv_item_people_home_user_info_content);
          tv_title.setText(useInfoBean.getTitle());
          if (isSelf) {
               // An empty value or the string "0" both count as unfilled and show "未填".
               if (TextUtils.isEmpty(useInfoBean.getValue()) || TextUtils.equals(useInfoBean.getValue(), "0")) {
                    tv_content.setText("未填");
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
               } else {
                    tv_content.setText(useInfoBean.getValue());
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.black43424a));
               }
               // This check sets the final color on every self bind: a noWrite of 1 gives blue and
               // anything else gives black, replacing the color set just above.
               if (useInfoBean.getNoWrite() == 1) {
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
               } else {
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.black43424a));
               }
          } else {
               if (TextUtils.equals("对性的看法", useInfoBean.getTitle())) {
                    CLog.d(TAG, "...   dsadasdasdasdasd ");
               }
               // A non-empty look title replaces the value and is drawn in blue; otherwise the raw
               // value is shown in black.
               if (!TextUtils.isEmpty(useInfoBean.getLook_title())) {
                    tv_content.setText(useInfoBean.getLook_title());
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
               } else {
                    tv_content.setText(useInfoBean.getValue());
                    tv_content.setTextColor(mContext.getResources().getColor(R.color.black43424a));
               }
          }
          // Both branches set selectability, so a recycled row does not keep it from an imdsk_id
          // entry.
          if (TextUtils.equals(useInfoBean.getType(),"imdsk_id")){
               tv_content.setTextIsSelectable(true);
          }else {
               tv_content.setTextIsSelectable(false);
          }
     }
}
