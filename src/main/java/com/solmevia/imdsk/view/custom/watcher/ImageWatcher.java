/*
 * Builds its own ViewPager and index label in code and stays hidden until show fills the URL list,
 * jumps to the chosen page and fades in. The inner adapter builds each page fresh from the list
 * and returns POSITION_NONE, so every data change rebuilds all pages. On a page change, any
 * playing video stops, the "n/m" label updates, and the status listener is told unless isChanging
 * marks the change as coming from show or changeImage. A tap on a picture, the back key and
 * deleting the last picture all close it through handleBackPressed.
 */
package com.solmevia.imdsk.view.custom.watcher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.view.custom.video.VideoPreviewView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片查看器: full-screen black pager over the screen showing the pictures of a group (a video
 * link gets a video page), starting at the tapped one, with an "n/m" index. A tap or back closes
 * it; a long press reports the picture.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager vp_watcher;
    private final TextView tv_index;
    /**
     * A copy of the caller's list; the adapter reads pages from it by position.
     */
    private final List<String> mUrlList = new ArrayList<>();
    /**
     * True while this class moves the pager itself, so its own page changes are not reported as
     * swipes.
     */
    private boolean isChanging;
    private OnPictureLongPressListener mOnPictureLongPressListener;
    private IOnPictureWatcherChangeStatusListener mIOnPictureWatcherChangeStatusListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        // Being clickable, the black background consumes touches instead of passing them to the
        // views beneath.
        setClickable(true);
        vp_watcher = new ViewPager(context);
        vp_watcher.setAdapter(new WatcherAdapter());
        addView(vp_watcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_index = new TextView(context);
        tv_index.setTextColor(0xFFFFFFFF);
        tv_index.setTextSize(16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) (36 * getResources().getDisplayMetrics().density);
        addView(tv_index, indexParams);
        vp_watcher.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopVideos();
                showIndex();
                if (!isChanging && mIOnPictureWatcherChangeStatusListener != null) {
                    mIOnPictureWatcherChangeStatusListener.onPictureChangeSelected(position);
                }
            }
        });
        setVisibility(GONE);
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mOnPictureLongPressListener = listener;
    }

    public void setIOnPictureWatcherChangeStatusListener(IOnPictureWatcherChangeStatusListener listener) {
        mIOnPictureWatcherChangeStatusListener = listener;
    }

    /**
     * @param clicked    点击的图片, 在 imageGroup 中的位置决定首先显示哪一张
     * @param imageGroup 同组的图片View, 与 urlList 一一对应
     */
    public void show(ImageView clicked, List<ImageView> imageGroup, List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) mUrlList.addAll(urlList);
        // A clicked view that is not in the group (indexOf gives -1), or a null group, opens the
        // first page.
        int index = imageGroup == null ? 0 : Math.max(0, imageGroup.indexOf(clicked));
        // Keeps the index inside the URL list: a tap on the 5th view with only 3 URLs opens index
        // 2, and an empty list gives 0.
        index = Math.min(index, Math.max(0, mUrlList.size() - 1));
        // The flag wraps notify and setCurrentItem because onPageSelected can fire from inside
        // them.
        isChanging = true;
        vp_watcher.getAdapter().notifyDataSetChanged();
        vp_watcher.setCurrentItem(index, false);
        isChanging = false;
        showIndex();
        setVisibility(VISIBLE);
        // 第一张由调用者自己处理, 其余的和滑动切换一样通知
        if (index > 0 && mIOnPictureWatcherChangeStatusListener != null) {
            mIOnPictureWatcherChangeStatusListener.onPictureChangeSelected(index);
        }
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        startAnimation(fade);
    }

    /** @return true 时查看器正在显示并已关闭 */
    public boolean handleBackPressed() {
        // Returns false when already hidden, so the caller can handle back itself.
        if (getVisibility() != VISIBLE) return false;
        stopVideos();
        setVisibility(GONE);
        if (mIOnPictureWatcherChangeStatusListener != null) {
            mIOnPictureWatcherChangeStatusListener.onPictureWatcherDimiss();
        }
        return true;
    }

    /** 删除第 index 张后显示它的下一张 (删的是最后一张时显示上一张) */
    public void changeImage(int index) {
        // An index outside the list is ignored.
        if (index < 0 || index >= mUrlList.size()) return;
        mUrlList.remove(index);
        if (mUrlList.isEmpty()) {
            handleBackPressed();
            return;
        }
        isChanging = true;
        vp_watcher.getAdapter().notifyDataSetChanged();
        // After the removal, the same index holds the next picture; removing the last one steps
        // back, e.g. index 2 of 3 then shows index 1.
        vp_watcher.setCurrentItem(Math.min(index, mUrlList.size() - 1), false);
        isChanging = false;
        showIndex();
    }

    /** 当前页的View: ImageView, 视频时为 VideoPreviewView */
    public View getCurrentView() {
        // instantiateItem tags each page with its position, so looking up the current item's tag
        // finds the visible page; the result is null if that page is not built.
        return vp_watcher.findViewWithTag(vp_watcher.getCurrentItem());
    }

    private void showIndex() {
        // The position is shown 1-based, e.g. "2/5" for the second of five, and the label is
        // hidden when there is only one picture.
        tv_index.setText(String.format(Locale.CHINA, "%d/%d", vp_watcher.getCurrentItem() + 1, mUrlList.size()));
        tv_index.setVisibility(mUrlList.size() > 1 ? VISIBLE : GONE);
    }

    private void stopVideos() {
        // Walks all pages attached to the pager, including offscreen neighbours, so a video just
        // swiped away is stopped too.
        for (int i = 0; i < vp_watcher.getChildCount(); i++) {
            if (vp_watcher.getChildAt(i) instanceof VideoPreviewView) {
                ((VideoPreviewView) vp_watcher.getChildAt(i)).stopVideo();
            }
        }
    }

    private static boolean isVideo(String url) {
        // Case is ignored and any query is cut off before the extension check, so "A.MP4?x=1"
        // counts as video; a null URL counts as a picture.
        String lower = url == null ? "" : url.toLowerCase(Locale.US);
        int query = lower.indexOf('?');
        if (query >= 0) lower = lower.substring(0, query);
        return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".3gp") || lower.endsWith(".m3u8");
    }

    private class WatcherAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, which keeps position tags and captured URLs correct after a
            // deletion shifts the list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String url = mUrlList.get(position);
            View page;
            if (isVideo(url)) {
                VideoPreviewView video = new VideoPreviewView(getContext());
                video.showVideoPreview(url);
                page = video;
            } else {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideImageLoader.loadWithOutTransition(getContext(), url, image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackPressed();
                    }
                });
                image.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnPictureLongPressListener == null) return false;
                        // url and position are captured when the page is built; because any list
                        // change rebuilds pages, they stay in step with mUrlList.
                        mOnPictureLongPressListener.onPictureLongPress(image, url, position);
                        return true;
                    }
                });
                page = image;
            }
            page.setTag(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Video pages are stopped before removal so that playback does not go on for a page
            // that is gone.
            if (object instanceof VideoPreviewView) ((VideoPreviewView) object).stopVideo();
            container.removeView((View) object);
        }
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int position);
    }

    public interface IOnPictureWatcherChangeStatusListener {
        void onPictureWatcherDimiss();

        void onPictureChangeSelected(int index);
    }
}
