/*
 * Shows one emoticon package as a tab in the chat emoticon panel, choosing between a paged grid of
 * emoticons, a share prompt and a download prompt. obtainTabPager inflates the layout, builds the
 * grid with initEmoticon, then lets initView lay the share or download views over it according to
 * the package's is_share flag. Sharing and the download-address lookup go through AsyncTaskManager
 * with this object as the OnDataListener; a finished share leads into the download prompt, and the
 * download and permission engines report back through the callback interfaces this class
 * implements. Tapping a grid cell posts an UnclekonEmoticonMessage on the default EventBus.
 */
package com.solmevia.imdsk.control.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.AppInitEngine;
import com.solmevia.imdsk.control.engine.EmoticonDownloadEngine;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.control.engine.ShareModuleEngine;
import com.solmevia.imdsk.control.helper.MyDividerGridItemDecoration;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.entity.message.EmoticonItemBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.chat.EmoticonDownloadAddressResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.util.emoji.EmoticonUtil;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.FileUtil;

public class EmoticonPackageTab implements IEmoticonTab, OnDataListener, EmoticonDownloadEngine.IOnEmotionDownloadCallback, PermissionEngine.IOnRequestPermissionCallback {
    private static final String TAG = "EmoticonPackageTab";
    /**
     * Items per ViewPager page; with the 4-column grid built in instantiateItem this gives two
     * rows per page.
     */
    private static final int EMOTICON_PAGE_ITEM_COUNT = 8;
    /**
     * Request codes passed to AsyncTaskManager and switched on in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int DOWNLOAD_EMOTICON = 21;
    private static final int GET_MODULE_SHARE_CHAT = 11;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private EmoticonPackageBean mEmoticonPackageBean;
    /**
     * Page whose indicator dot is highlighted, kept so the old dot can be reset when another page
     * is selected.
     */
    private int mSelected = 0;
    /**
     * Same list object the constructor receives; it is filled and replaced in place, so the
     * caller's list sees these changes.
     */
    private List<EmoticonItemBean> mEmoticonItemBeanList;
    private RelativeLayout rl_share_base, rl_download_base, rl_download_progress_base, rl_share;
    private Button btn_download;
    private ImageView iv_emoticon_package;
    private TextView tv_share_tip, tv_progress;
    private ProgressBar pb_download_progress;
    private LinearLayout ll_emoticon_base;
    private ViewPager vp_emoticon;
    private LinearLayout ll_indicator;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    private RongExtension mRongExtension;
    /**
     * Created only in initDownload, and only when the context is a BaseActivity; while it is null
     * the download button does nothing.
     */
    private PermissionEngine mPermissionEngine;

    /**
     * The item list may be empty; initEmoticon then builds it from the package's image_icon
     * entries.
     */
    public EmoticonPackageTab(RongExtension rongExtension, EmoticonPackageBean emoticonPackageBean, List<EmoticonItemBean> emoticonTabBeanList) {
        mEmoticonPackageBean = emoticonPackageBean;
        mEmoticonItemBeanList = emoticonTabBeanList;
        mRongExtension = rongExtension;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return null;
    }

    @Override
    public View obtainTabPager(Context context) {
        // mContext and mLayoutInflater must be set before initEmoticon, whose adapter and
        // indicator dots use them.
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_emoji_tab_pager, null);

        rl_share_base = view.findViewById(R.id.rl_emoticon_tab_share_base);
        rl_share = view.findViewById(R.id.rl_emoticon_tab_share);

        rl_download_base = view.findViewById(R.id.rl_emoticon_tab_download_base);
        btn_download = view.findViewById(R.id.btn_emoticon_tab_download);
        rl_download_progress_base = view.findViewById(R.id.rl_emoticon_tab_download_progress_base);
        iv_emoticon_package = view.findViewById(R.id.iv_emoticon_tab_download_icon);
        tv_share_tip = view.findViewById(R.id.tv_emoticon_tab_download_tips);
        pb_download_progress = view.findViewById(R.id.pb_emoticon_tab_download_progress);
        tv_progress = view.findViewById(R.id.tv_emoticon_tab_progress);


        ll_emoticon_base = view.findViewById(R.id.ll_emoticon_tab_pager_base);
        vp_emoticon = view.findViewById(R.id.vp_emoticon_tab_pager);
        ll_indicator = view.findViewById(R.id.ll_emoticon_tab_pager_indicator);

        // Order matters: initEmoticon shows the grid and hides the share and download layouts,
        // then initView may show one of them on top; swapping the two calls would hide those
        // layouts again.
        initEmoticon();

        initView(context);

        // obtainTabDrawable returns null, so the tab icon comes only from this asynchronous load,
        // which hands the drawable to the extension once it is ready.
        GlideApp.with(context).asDrawable().load(mEmoticonPackageBean.getTab()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mRongExtension.refreshEmoticonTabIcon(EmoticonPackageTab.this, resource);
            }
        });
        return view;
    }


    private void initView(Context context) {
        // is_share 0 shows the share prompt and 1 checks whether a download is needed; any other
        // value keeps the grid initEmoticon already showed.
        switch (mEmoticonPackageBean.getIs_share()) {
            case 0://需要分享
                initShare(context);
                break;
            case 1://不需要分享
                initDownload();
                break;
            default:
                break;
        }

    }

    private void initEmoticon() {
        // Only an empty list is filled: each entry of the package's image_icon list becomes one
        // item built from its title, its icon and the package id.
        if (mEmoticonItemBeanList.size() == 0) {
            for (int i = 0; i < mEmoticonPackageBean.getImage_icon().size(); i++) {
                mEmoticonItemBeanList.add(new EmoticonItemBean(mEmoticonPackageBean.getImage_icon().get(i).getTitle(), mEmoticonPackageBean.getImage_icon().get(i).getTitle(), "", 0, mEmoticonPackageBean.getObj_id(), mEmoticonPackageBean.getImage_icon().get(i).getIcon()));
            }
        }
        // Also called after a finished download, so it resets the tab to the grid view each time.
        rl_share_base.setVisibility(View.GONE);
        rl_download_base.setVisibility(View.GONE);

        ll_emoticon_base.setVisibility(View.VISIBLE);
        // Ceiling division: 17 items give 17 / 8 = 2 plus 1 for the remainder, so 3 pages; 16 give
        // exactly 2; an empty list gives 0 pages and no dots.
        final int count = mEmoticonItemBeanList.size() / EMOTICON_PAGE_ITEM_COUNT + (mEmoticonItemBeanList.size() % EMOTICON_PAGE_ITEM_COUNT == 0 ? 0 : 1);

        // A new adapter is built on each call, so a rebuild after download replaces the pages
        // instead of updating them.
        EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(mContext, count);
        vp_emoticon.setAdapter(emoticonPagerAdapter);

        vp_emoticon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previously selected dot is reset before the new position is stored.
                onIndicatorChanged(mSelected, position);
                mSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps one page on each side of the current page alive.
        vp_emoticon.setOffscreenPageLimit(1);
        initIndicator(count, ll_indicator);
        vp_emoticon.setCurrentItem(0);
        // -1 means there is no previous dot, so only page 0 is highlighted; with zero pages the
        // bounds check in onIndicatorChanged skips both steps.
        onIndicatorChanged(-1, 0);
    }

    /**
     * 初始化下载布局
     */
    private void initDownload() {
        // A package whose obj_id is the string "1" never gets the download prompt. The marker file
        // emoticon.txt is written by onSuccess before a download starts and deleted if that
        // download fails, so while it exists the grid is left as it is.
        if (!TextUtils.equals(mEmoticonPackageBean.getObj_id(), "1")) {

            String addressImage = ResouseUtils.getEmoticonPath(mContext, mEmoticonPackageBean.getObj_id()) + File.separator + "emoticon.txt";
            File file = new File(addressImage);
            if (!file.exists()) {
                // Permission results come back to onRequestPermissionSuccess on this object.
                if (mContext instanceof BaseActivity) {
                    mPermissionEngine = new PermissionEngine(mContext);
                    mPermissionEngine.setIOnRequestPermissionCallback(EmoticonPackageTab.this);
                }
                // Hide the grid and the share views and show only the download button; the
                // progress area stays hidden until permission is granted.
                ll_emoticon_base.setVisibility(View.GONE);
                rl_share_base.setVisibility(View.GONE);
                rl_share.setVisibility(View.GONE);
                rl_download_base.setVisibility(View.VISIBLE);
                btn_download.setVisibility(View.VISIBLE);
                rl_download_progress_base.setVisibility(View.GONE);
                tv_share_tip.setText(mEmoticonPackageBean.getTitle());
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPermissionEngine != null) {
                            // The SD permission result arrives in onRequestPermissionSuccess,
                            // which starts the address request.
                            mPermissionEngine.requestSDPermission();
                        }
                    }
                });
            }
        }
    }


    private void initShare(Context context) {
        // The grid stays visible under the share overlay, which shows the package title and its
        // share icon, or the mrd image if that load fails.
        ll_emoticon_base.setVisibility(View.VISIBLE);
        rl_share_base.setVisibility(View.VISIBLE);
        rl_download_base.setVisibility(View.GONE);
        tv_share_tip.setText(mEmoticonPackageBean.getTitle());
        GlideImageLoader.loadWithError(context, mEmoticonPackageBean.getShare_icon(), iv_emoticon_package, R.mipmap.mrd);
        // Passing null still marks the overlay clickable in Android, so taps on it are consumed
        // instead of reaching the grid below.
        rl_share_base.setOnClickListener(null);
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initRequest must run first because the manager and action are created lazily.
                initRequest();
                mAsyncTaskManager.request(GET_MODULE_SHARE_CHAT, EmoticonPackageTab.this);
            }
        });

    }


    /**
     * 初始化底部Indicator
     *
     * @param size      个数
     * @param container 容器
     */
    private void initIndicator(int size, LinearLayout container) {
        // Old dots are cleared so a rebuild after download does not append a second set.
        container.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = (ImageView) mLayoutInflater.inflate(R.layout.view_emoji_tab_indicator, (ViewGroup) null);
            iv.setImageResource(R.drawable.rc_ext_indicator);
            container.addView(iv);
        }
    }

    /**
     * 底部Indicator改变
     *
     * @param previous 前一个被选中项
     * @param current  当前被选中项
     */
    private void onIndicatorChanged(int previous, int current) {
        int childCount = ll_indicator.getChildCount();
        // Both indices must be below the dot count; a negative previous is allowed and just
        // skipped, as in the first call with -1.
        if (childCount > 0 && previous < childCount && current < childCount) {
            if (previous >= 0) {
                ImageView previousView = (ImageView) ll_indicator.getChildAt(previous);
                previousView.setImageResource(R.drawable.rc_ext_indicator);
            }
            if (current >= 0) {
                ImageView currentView = (ImageView) ll_indicator.getChildAt(current);
                currentView.setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }

    @Override
    public void onTableSelected(int position) {

    }


    private void initRequest() {
        // Both are created on first use and then reused; each call to request in this class goes
        // through here first.
        if (mAsyncTaskManager == null) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        }
        if (mUncleAction == null) {
            mUncleAction = new UncleAction(mContext);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        // Each request code maps to the matching UncleAction call for this package's obj_id; any
        // other code yields null.
        switch (requestCode) {
            case DOWNLOAD_EMOTICON:
                return mUncleAction.getEmoticonDownloadAddress(mEmoticonPackageBean.getObj_id());
            case GET_MODULE_SHARE_CHAT:
                return mUncleAction.getModuleShareChat(mEmoticonPackageBean.getObj_id());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case DOWNLOAD_EMOTICON:
                // The cast follows from doInBackground, which returns the download-address
                // response for this code.
                EmoticonDownloadAddressResponse emoticonDownloadAddressResponse = (EmoticonDownloadAddressResponse) result;
                try {

                    String addressImage = ResouseUtils.getEmoticonPath(mContext, mEmoticonPackageBean.getObj_id()) + File.separator + "emoticon.txt";
                    // The response is saved as JSON to emoticon.txt, the marker initDownload
                    // checks; the engine is created and started only if the write reports success.
                    boolean fileIM = FileUtil.writeSDFile(addressImage, JsonManager.beanToJson(emoticonDownloadAddressResponse));
                    if (fileIM) {
                        EmoticonDownloadEngine emoticonDownloadEngine = new EmoticonDownloadEngine(mContext, emoticonDownloadAddressResponse.getList(), mEmoticonPackageBean.getObj_id());
                        emoticonDownloadEngine.setIOnEmotionDownloadCallback(this);
                        emoticonDownloadEngine.startDownload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rl_download_progress_base.setVisibility(View.GONE);
                    btn_download.setVisibility(View.VISIBLE);
                }
                break;
            case GET_MODULE_SHARE_CHAT:
                // This only registers a callback with the ShareModuleEngine singleton; the result
                // object is not read. When that engine reports a finished share, the package is
                // marked shared here and through AppInitEngine, and the download prompt is set up.
                ShareModuleEngine.getInstance().setIOnModuleShareSuccessCallback(new ShareModuleEngine.IOnModuleShareSuccessCallback() {
                    @Override
                    public void onModuleShareSuccess() {
                        try {
                            mEmoticonPackageBean.setIs_share(1);
                            AppInitEngine.getInstance().setEmoticonShare(mEmoticonPackageBean.getObj_id());
                            rl_share_base.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even if the marking above throws, so the user still reaches the
                        // download prompt.
                        initDownload();
                    }
                });
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // General error handling is left to the manager, which is null only if no request was ever
        // started through initRequest.
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.httpRequestFail(state, result);
        }
        // A failed address lookup puts the download button back in place of the progress bar.
        if (requestCode == DOWNLOAD_EMOTICON) {
            rl_download_progress_base.setVisibility(View.GONE);
            btn_download.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onEmotionDownload(boolean isComplete, List<EmoticonItemBean> emoticonItemBeanList) {
        // On success the new items replace the list contents and initEmoticon rebuilds the pages,
        // the dots and the visibility from them.
        if (isComplete) {
            pb_download_progress.setProgress(100);
            tv_progress.setText("100%");
            CLog.d(TAG, "... chat  表情包 下载成功 表情包 的 package id ＝ " + mEmoticonPackageBean.getObj_id());
            mEmoticonItemBeanList.clear();
            mEmoticonItemBeanList.addAll(emoticonItemBeanList);
            initEmoticon();
        } else {
            try {
                // On failure the marker file and then the package folder are removed so
                // initDownload offers the download again; File.delete removes a folder only when
                // it is empty.
                File file = new File(ResouseUtils.getEmoticonPath(mContext, mEmoticonPackageBean.getObj_id()));
                new File(file, "emoticon.txt").delete();
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            rl_download_progress_base.setVisibility(View.GONE);
            btn_download.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmoticonDownloadProgress(int progress) {
        // Progress is scaled by 3.125, so 16 shows 50% and 32 shows 100%; the same value is
        // computed once for the bar and once for the text.
        pb_download_progress.setProgress((int) (progress * 3.125));
        tv_progress.setText((int) (progress * 3.125) + "%");
    }

    @Override
    public void onRequestPermissionSuccess(int type) {
        // Only the SD permission type starts the download; other types are ignored here.
        if (type == PermissionEngine.TYPE_PERMISSION_SD) {
            btn_download.setVisibility(View.GONE);
            rl_download_progress_base.setVisibility(View.VISIBLE);
            initRequest();
            mAsyncTaskManager.request(DOWNLOAD_EMOTICON, this);
        }
    }


    /**
     * Builds one page per group of EMOTICON_PAGE_ITEM_COUNT items, each page being a 4-column
     * RecyclerView over that slice of the shared list.
     */
    private class EmoticonPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<EmoticonItemBean> mRVViewEmoticonList = new ArrayList<>();
        int count;

        public EmoticonPagerAdapter(Context context, int count) {
            this.mContext = context;
            this.count = count;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and recreate every page whenever the
            // adapter's data set is reported changed.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 初始化viewpager中的组件
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // subList returns a view over the shared list, not a copy: with 17 items, page 2
            // covers index 16 up to 17 exclusive, one item; Math.min keeps the last page's end
            // inside the list.
            mRVViewEmoticonList = mEmoticonItemBeanList.subList(position * EMOTICON_PAGE_ITEM_COUNT, Math.min((position + 1) * EMOTICON_PAGE_ITEM_COUNT, mEmoticonItemBeanList.size()));
            View view = mLayoutInflater.inflate(R.layout.view_emoji_package, null);
            RecyclerView rv_emoji_package = view.findViewById(R.id.rv_emoji_package);
            rv_emoji_package.setLayoutManager(new GridLayoutManager(mContext, 4));
            rv_emoji_package.setHasFixedSize(true);
            EmojiPackageAdapter emojiPackageAdapter = new EmojiPackageAdapter(mContext, mRVViewEmoticonList);
            rv_emoji_package.setAdapter(emojiPackageAdapter);
            rv_emoji_package.addItemDecoration(new MyDividerGridItemDecoration(((int) mContext.getResources().getDimension(R.dimen.margins_base_36)), mContext.getResources().getColor(R.color.white_all_alpha)));
            emojiPackageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                    // position1 is the cell index within this page, so the full-list index is page
                    // times 8 plus that index, e.g. page 1, cell 3 is item 11.
                    EmoticonItemBean emoticonItemBean = mEmoticonItemBeanList.get(position * EMOTICON_PAGE_ITEM_COUNT + position1);
                    UnclekonEmoticonMessage unclekonEmoticonMessage = UnclekonEmoticonMessage.obtain(emoticonItemBean.getEmoticonName(), emoticonItemBean.getEmoticonUrl(), emoticonItemBean.getEmoticonId(), emoticonItemBean.getEmoticonPackageId());
                    // The message only goes out on the default EventBus; this tab does nothing
                    // further with it.
                    EventBus.getDefault().post(unclekonEmoticonMessage);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * 删除布局
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {


            // The object instantiateItem returned is the page view itself, which is what
            // isViewFromObject compares against.
            View layout = (View) object;
            container.removeView(layout);
        }


    }


    /**
     * 表情适配器
     */
    private class EmojiPackageAdapter extends MultiItemTypeAdapter<EmoticonItemBean> {

        /**
         * Each page gets its own adapter over that page's slice, with a single cell delegate.
         */
        public EmojiPackageAdapter(Context context, List<EmoticonItemBean> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemEmojiPackage(context));
        }

    }


    /**
     * Binds one emoticon cell; isForViewType accepts every item, so this is the only cell type.
     */
    private class ItemEmojiPackage implements ItemViewDelegate<EmoticonItemBean> {
        private Context mContext;

        public ItemEmojiPackage(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_emoji_package;
        }

        @Override
        public boolean isForViewType(EmoticonItemBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, final EmoticonItemBean emoticonItemBean, final int position) {
            ImageView iv_emoticon = holder.getView(R.id.iv_item_emoji_package);
            TextView tv_name = holder.getView(R.id.tv_item_emoji_package_name);
            LinearLayout.LayoutParams layoutParamsIV = (LinearLayout.LayoutParams) iv_emoticon.getLayoutParams();
            // Cells are square, a quarter of the screen width minus the margins_base_140
            // dimension: a 1080 px screen and a 140 px dimension give 235 px images.
            layoutParamsIV.width = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_140)) / 4);
            layoutParamsIV.height = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_140)) / 4);
            iv_emoticon.setLayoutParams(layoutParamsIV);

            // Three sources: a nonzero resource id means the thumbnail string holds a drawable id
            // to parse; a nonempty URL means a local file is tried first; otherwise the thumbnail
            // string is loaded as given.
            if (emoticonItemBean.getEmoticonRes() != 0) {
                int resId = Integer.parseInt(emoticonItemBean.getEmoticonThumb());
                GlideImageLoader.load(mContext, resId, iv_emoticon);
                tv_name.setText(emoticonItemBean.getEmoticonName());
            } else if (!TextUtils.isEmpty(emoticonItemBean.getEmoticonUrl())) {
                String filePath = EmoticonUtil.getEmoticonThumbPath(mContext, emoticonItemBean.getEmoticonThumb(), emoticonItemBean.getEmoticonPackageId(), emoticonItemBean.getEmoticonName());
                // An empty path means no local file was found, so the package's icon from
                // image_icon is used instead.
                if (!TextUtils.isEmpty(filePath)) {
                    CLog.d(TAG, "...   emoticon  tab  显示本地文件 ");
                    GlideImageLoader.load(mContext, filePath, iv_emoticon);
                    tv_name.setText(emoticonItemBean.getEmoticonName());
                } else {
                    // The item's position in the full list picks the matching image_icon entry, so
                    // both lists must share order and length; indexOf returns the first equal
                    // item.
                    int index = mEmoticonItemBeanList.indexOf(emoticonItemBean);
                    CLog.d(TAG, "...  emoticon tab not 1 thumb = " + mEmoticonPackageBean.getImage_icon().get(index).getIcon());
                    GlideImageLoader.load(mContext, mEmoticonPackageBean.getImage_icon().get(index).getIcon(), iv_emoticon);
                    tv_name.setText(mEmoticonPackageBean.getImage_icon().get(index).getTitle());
                }
            } else {
                GlideImageLoader.load(mContext, emoticonItemBean.getEmoticonThumb(), iv_emoticon);
                tv_name.setText(emoticonItemBean.getEmoticonName());
            }

        }
    }
}
