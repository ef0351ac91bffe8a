/*
 * Full-screen pager of chat images that opens at once on the image message passed in the intent,
 * then widens to the conversation's image history. At first the tapped message alone fills the
 * list. A history fetch then replaces the list with every image message found, reordered, and
 * jumps to the tapped one. The adapter rebuilds every page on each refresh and loads each page's
 * image from the best URI available; tapping any page closes the screen.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.message.MessageExtraImageBean;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.custom.HackyViewPager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>功能：照片查看（聊天中点击图片消息打开，可左右滑看本会话的其他图片，点击关闭）
 */
public class PhotoPagerActivity extends BaseActivity {

    /**
     * Upper bound on how many history messages one fetch asks for; only images are kept from that
     * batch, so fewer may be shown.
     */
    private static final int MAX_IMAGE_COUNT = 100;

    HackyViewPager vp_photo_pager;
    private TextView tv_index;

    private Message mMessage;
    private final List<Message> mImageList = new ArrayList<>();
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(mContext);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnClickListener(v -> finish());
            // The cast holds because only ImageMessage contents enter mImageList, checked in
            // doBusiness and in the history filter.
            GlideImageLoader.load(mContext, getImageUri((ImageMessage) mImageList.get(position).getContent()), photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which is needed when the whole list is swapped for the history result.
            return POSITION_NONE;
        }
    };

    @Override
    public void initParams(Bundle params, Intent intent) {
        mMessage = intent.getParcelableExtra("message");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    public void initActivityView() {
        tv_index = findViewById(R.id.tv_photo_pager_index);
        vp_photo_pager.setAdapter(mAdapter);
        vp_photo_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void doBusiness(Context context) {
        // With no message, or with non-image content, there is nothing to show, so the screen
        // closes.
        if (mMessage == null || !(mMessage.getContent() instanceof ImageMessage)) {
            finish();
            return;
        }
        mImageList.add(mMessage);
        showImages(0);
        // 同一会话里的图片消息，按发送时间从早到晚
        RongIMClient.getInstance().getHistoryMessages(mMessage.getConversationType(), mMessage.getTargetId(), -1, MAX_IMAGE_COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        List<Message> images = new ArrayList<>();
                        int current = -1;
                        for (Message message : messages) {
                            if (message.getContent() instanceof ImageMessage) {
                                // current is the tapped message's position among the images, in
                                // the order the history returns them.
                                if (message.getMessageId() == mMessage.getMessageId()) current = images.size();
                                images.add(message);
                            }
                        }
                        // If the tapped image is not in the fetched batch, the single-image list
                        // stays as it is.
                        if (current < 0) return;
                        Collections.reverse(images);
                        mImageList.clear();
                        mImageList.addAll(images);
                        // Reversing moves an index i to size-1-i. For example, 5 images with the
                        // tapped one at 1 puts it at 3, shown as 4/5.
                        showImages(images.size() - 1 - current);
                    }

                    // On error the pager keeps showing only the tapped image.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private void showImages(int index) {
        mAdapter.notifyDataSetChanged();
        // false skips the scroll animation when jumping to the target page.
        vp_photo_pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // One-based counter; for example, position 0 of 1 image reads 1/1.
        tv_index.setText((position + 1) + "/" + mImageList.size());
    }

    /** 优先用上传到服务器的原图地址（extra 里），再用本地图、缩略图 */
    private Uri getImageUri(ImageMessage imageMessage) {
        // A JSON parse failure is logged and falls through to the message's own URIs.
        if (!TextUtils.isEmpty(imageMessage.getExtra())) {
            try {
                MessageExtraImageBean bean = JsonManager.jsonToBean(imageMessage.getExtra(), MessageExtraImageBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.getDskImageUrl())) {
                    return Uri.parse(bean.getDskImageUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (imageMessage.getMediaUrl() != null) return imageMessage.getMediaUrl();
        if (imageMessage.getLocalUri() != null) return imageMessage.getLocalUri();
        return imageMessage.getThumUri();
    }
}
