/*
 * Binds each trends entry to a timeline row, choosing among an image preview, a picture count and
 * a text-only layout by the entry's album count, and showing or blanking the day and month. Clicks
 * go to a listener that the owning adapter sets on this shared delegate, which passes on the bound
 * position, the self flag and the object id.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.trends.TrendsListBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemPeopleHomeTrendsList implements ItemViewDelegate<TrendsListBean> {

     private static final String TAG = "ItemPeopleHomeTrendsList";
     private Context mContext;
     /**
      * May be null; clicks are then ignored. It is read at click time, so a listener set after
      * binding still takes effect.
      */
     private IOnTrendsItemClickListener mIOnTrendsItemClickListener;

     public ItemPeopleHomeTrendsList(Context mContext) {
          this.mContext = mContext;
     }

     @Override
     public int getItemViewLayoutId() {
          return R.layout.item_people_home_trends_list;
     }

     @Override
     public boolean isForViewType(TrendsListBean item, int position) {
          return true;
     }

     @Override
     public void convert(ViewHolder holder, final TrendsListBean trendsListBean, final int position) {
          TextView tv_day = holder.getView(R.id.tv_item_trends_title_day);
          TextView tv_mouth = holder.getView(R.id.tv_item_trends_title_mouth);
          TextView tv_message = holder.getView(R.id.tv_item_trends_title_message);
          SelectableRoundedImageView iv_icon = holder.getView(R.id.iv_item_trends_title_icon);
          TextView tv_text = holder.getView(R.id.tv_item_trends_only_text);
          RelativeLayout rl_picture = holder.getView(R.id.rl_item_trends_list_picture);
          RelativeLayout rl_text = holder.getView(R.id.rl_item_trends_list_only_text_base);
          RelativeLayout rl_video_base = holder.getView(R.id.rl_item_trends_list_video);
          RelativeLayout rl_video_bg = holder.getView(R.id.rl_item_trends_list_video_bg);
          // Visibility is set in both branches because rows are recycled, and a row that showed a
          // video must hide it for a non-video entry.
          if (trendsListBean.is_video()) {
               rl_video_base.setVisibility(View.VISIBLE);
          } else {
               rl_video_base.setVisibility(View.GONE);
          }
          //多媒体信息
          if (trendsListBean.getAlbum_num() == 1) {
               // One media item: show the preview, using the cover for a video and the link
               // otherwise, with the entry's content as the message.
               rl_picture.setVisibility(View.VISIBLE);
               rl_text.setVisibility(View.GONE);
               //获取第一张图片
               if (trendsListBean.is_video()) {
                    GlideImageLoader.loadWithOutTransition(mContext, trendsListBean.getAlbum().getCover(), iv_icon);
               } else {
                    GlideImageLoader.loadWithOutTransition(mContext, trendsListBean.getAlbum().getLink(), iv_icon);
               }
               tv_message.setText(trendsListBean.getContent());
          } else if (trendsListBean.getAlbum_num() > 1) {
               // Several items: the first link is the preview and the message is a count, e.g. an
               // album count of 3 gives "共3张".
               rl_picture.setVisibility(View.VISIBLE);
               rl_text.setVisibility(View.GONE);
               GlideImageLoader.loadWithOutTransition(mContext, trendsListBean.getAlbum().getLink(), iv_icon);
               tv_message.setText("共" + trendsListBean.getAlbum_num() + "张");
          } else {
               // A count of zero or below falls back to the text-only layout showing the content.
               rl_picture.setVisibility(View.GONE);
               rl_text.setVisibility(View.VISIBLE);
               tv_text.setText(trendsListBean.getContent());
          }

          // The date texts are cleared when not shown, so a recycled row never keeps a previous
          // entry's date.
          if (!trendsListBean.isShowDate()) {
               tv_day.setText("");
               tv_mouth.setText("");
          } else {
               tv_day.setText(trendsListBean.getDay());
               tv_mouth.setText(getMouth(trendsListBean.getMonth()));
          }
          // The listener captures the position and bean from this bind, so a click reports the
          // values last bound to this view.
          holder.getConvertView().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    if (mIOnTrendsItemClickListener!=null){
                         mIOnTrendsItemClickListener.onTrendsItemClick(position,trendsListBean.is_self(),trendsListBean.getObj_id());
                    }
               }
          });
     }

     /**
      * Strips one leading zero and appends the month character, e.g. "07" gives "7月" and "12"
      * gives "12月".
      */
     private String getMouth(String mouth) {
          if (mouth.startsWith("0")) {
               return mouth.substring(1, mouth.length()) + "月";
          } else {
               return mouth + "月";
          }
     }

     /**
      * Callback for a row click, given the bound position, whether the entry is the viewer's own
      * and its object id.
      */
     public interface IOnTrendsItemClickListener {
          void onTrendsItemClick(int position,boolean isSelf, String obj_id);
     }

     public void setIOnTrendsItemClickListener(IOnTrendsItemClickListener IOnTrendsItemClickListener) {
          this.mIOnTrendsItemClickListener = IOnTrendsItemClickListener;
     }
}
