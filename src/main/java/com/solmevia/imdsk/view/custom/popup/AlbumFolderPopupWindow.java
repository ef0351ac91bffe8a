/*
 * Full-width popup listing album folders from the adapter it is given, sliding down into place and
 * sliding back up before it closes. The constructor sizes the height from the content's measured
 * height, one row per folder plus one, capped at 60% of the screen. A touch outside and
 * dismissPopup both run the hide animation, whose end calls dismiss, and a tapped row is passed to
 * the OnPhotoAlbumSelectedListener if one is set.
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
import com.solmevia.imdsk.adapter.album.AlbumFolderAdapter;

import pers.genda.util.DisplayUtil;

public class AlbumFolderPopupWindow extends PopupWindow {

    private static final String TAG = "PhotoAlbumPopupWindow";

    private int mWidth;
    /**
     * 60% of screen height; serves both as the height cap and as the slide distance of both
     * animations.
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

    public AlbumFolderPopupWindow(Context mContext, AlbumFolderAdapter albumFolderAdapter) {

        mWidth = DisplayUtil.getScreenWidth(mContext);
        mHeight = (int) (DisplayUtil.getScreenHeight(mContext) * 0.6);//最大显示高度
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_picture_album, null);
        setContentView(mContentView);
        setWidth(mWidth);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        // Slides from mHeight above its place down to 0 over 500 ms; it runs only when
        // startShowAnim is called.
        mShowAnim = new TranslateAnimation(0, 0, -mHeight, 0);
        mShowAnim.setDuration(500);
        mHideAnim = new TranslateAnimation(0, 0, 0, -mHeight);
        mHideAnim.setDuration(500);

        // dismiss waits for the end of the slide-up, so the window stays until the animation has
        // played.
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
                // Outside touches are consumed and start the animated close; any other event
                // returns false and is handled normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissPopup();
                    return true;
                }
                return false;
            }
        });

        mListView = (ListView) mContentView.findViewById(R.id.lv_popup_choose_picture_album);
        mListView.setAdapter(albumFolderAdapter);
        initEvent();

        //测量内容高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the inflated content's natural height, which is then
        // used as a per-row estimate.
        mContentView.measure(w, h);

        int height = mContentView.getMeasuredHeight();

        // With 5 folders and a measured 150 px the height is 6 × 150 = 900, which is kept under a
        // 1152 px cap from a 1920 px screen; 10 folders give 1650 and are cut to 1152. An empty
        // adapter sets no height.
        if (albumFolderAdapter.getCount() != 0) {
            if ((albumFolderAdapter.getCount() + 1) * height > mHeight) {
                setHeight(mHeight);
            } else {
                setHeight(((albumFolderAdapter.getCount() + 1) * height));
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
                // Clicks are dropped while no listener is set.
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
