/*
 * Renders ImageMessage items as a thumbnail inside a bubble and opens a photo pager when one is
 * tapped. newView inflates the layout and stores a ViewHolder as the view tag. bindView reads that
 * tag back, so it depends on views created by newView. bindView sets direction-dependent margins,
 * then hands the message's thumbnail URI to MyAsyncImageView. onItemClick launches
 * PhotoPagerActivity with the whole Message.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.photo.PhotoPagerActivity;
import com.solmevia.imdsk.view.custom.MyAsyncImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * 处理图片消息
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class MyImageMessageProvider extends ImageMessageItemProvider {

    private static final String TAG = "MyImageMessageProvider";

    /**
     * 用于存放控件的类
     */
    private static class ViewHolder {
        /**
         * Container whose params bindView casts to FrameLayout.LayoutParams, so its parent in
         * item_message_image must be a FrameLayout.
         */
        private LinearLayout ll_base;
        private MyAsyncImageView iv_image;
    }


    /**
     * 创建消息显示View
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_image, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_base = view.findViewById(R.id.ll_item_message_image_base);
        viewHolder.iv_image = view.findViewById(R.id.iv_item_message_image);
        view.setTag(viewHolder);

        return view;
    } //end newView()



    /**
     * 绑定消息显示View
     *
     * @param v           messageViewHolder的View，由newView(Context,ViewGroup)方法创建的。
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // 获取扩展信息内容
        String extra = content.getExtra();


        // 修改位置
        // 通过LayoutParams控制位置,文字消息面偏移量与其他消息不一致
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.ll_base.getLayoutParams();
        // Sent images get no left margin and a 6 margin on the right; received images get 6 on the
        // left and none on the right. Both keep 16 above and below. Margins are set on every bind
        // because recycled views may hold the other direction's values.
        if (message.getMessageDirection() == Message.MessageDirection.SEND ) {
            layoutParams.setMargins(0, (int)MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), (int)MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16));
        } else {
            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), (int)MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), 0, (int)MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16));
        } //end if else
        viewHolder.ll_base.setLayoutParams(layoutParams);


        // 刷新数据
        viewHolder.iv_image.setResource(content.getThumUri());


        TextUtils.isEmpty(extra);

    } //end bindView()



    /**
     * 点击事件
     *
     * @param view        被点击的消息布局view
     * @param position    点击位置
     * @param content
     * @param message
     */
    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        // A null content skips the launch. The Message itself is passed under "message", not just
        // its ImageMessage content, so the pager receives the whole message.
        if (content != null) {
            Intent intent = new Intent(view.getContext(), PhotoPagerActivity.class);
            intent.putExtra("message", message.getMessage());
            view.getContext().startActivity(intent);
        }
    } //end onItemClick()

} //end MyImageMessageProvider
