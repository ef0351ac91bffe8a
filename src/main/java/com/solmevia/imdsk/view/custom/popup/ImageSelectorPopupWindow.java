/*
 * Full-width popup that lists image folders from a FolderAdapter, sliding down when startShowAnim
 * runs and sliding up before closing. Its height is the measured content height times the folder
 * count plus one, capped at 60% of screen height. Touching outside or calling dismissPopup starts
 * the slide-up, and dismiss runs only when that animation ends; row taps go to the
 * OnPhotoAlbumSelectedListener when one is set.
 */
package com.solmevia.imdsk.view.custom.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.FolderAdapter;

import pers.genda.util.DisplayUtil;

public class ImageSelectorPopupWindow extends PopupWindow {

    private static final String TAG = "PhotoAlbumPopupWindow";

    private int mWidth;
    /**
     * Height cap and slide distance for both animations.
     */
    private int mHeight;
    private View mContentView;

    private ListView mListView;

    private TranslateAnimation mShowAnim;
    private TranslateAnimation mHideAnim;

    private OnPhotoAlbumSelectedListener mOnPhotoAlbumSelectedListener;

    public void setOnPhotoAlbumSelectedListener(OnPhotoAlbumSelectedListener onPhotoAlbumSelectedListener) {
        this.mOnPhotoAlbumSelectedListener = onPhotoAlbumSelectedListener;
    }

    public ImageSelectorPopupWindow(Context mContext, FolderAdapter folderAdapter) {

        mWidth = DisplayUtil.getScreenWidth(mContext);
        mHeight = (int) (DisplayUtil.getScreenHeight(mContext) * 0.6);//最大显示高度
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_picture_album, null);
        setContentView(mContentView);
        setWidth(mWidth);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        // Both slides last 500 ms and move the content by the full cap height.
        mShowAnim = new TranslateAnimation(0, 0, -mHeight, 0);
        mShowAnim.setDuration(500);
        mHideAnim = new TranslateAnimation(0, 0, 0, -mHeight);
        mHideAnim.setDuration(500);

        // Closing waits for the slide-up to finish, so calling dismiss directly would skip the
        // animation.
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed here; other events return false and go on as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissPopup();
                    return true;
                }
                return false;
            }
        });

        mListView = (ListView) mContentView.findViewById(R.id.lv_popup_choose_picture_album);
        mListView.setAdapter(folderAdapter);
        initEvent();

        //测量内容高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content report its natural height, used below as a per-row
        // size.
        mContentView.measure(w, h);

        int height = mContentView.getMeasuredHeight();

        // With 4 folders and a measured 200 px the height is 5 × 200 = 1000, under a 1152 px cap
        // from a 1920 px screen; 7 folders give 1600 and are capped. With no folders the height is
        // left unset.
        if (folderAdapter.getCount() != 0) {
            if ((folderAdapter.getCount() + 1) * height > mHeight) {
                setHeight(mHeight);
            } else {
                setHeight(((folderAdapter.getCount() + 1) * height));
            }
        }
    }

    public void startShowAnim() {
        mContentView.startAnimation(mShowAnim);
    }

    public void dismissPopup() {
        mContentView.startAnimation(mHideAnim);
    }

    private void initEvent() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener means taps are ignored.
                if (mOnPhotoAlbumSelectedListener != null) {
                    mOnPhotoAlbumSelectedListener.onSelected(parent, position);
                }
            }
        });
    }

    public interface OnPhotoAlbumSelectedListener {
        void onSelected(AdapterView<?> parent, int position);
    }
}
