/*
 * Lets the user pick local photos or videos from the device media store in a three-column grid
 * with a folder picker, then uploads the chosen items one at a time through OSSConnectEngine and
 * returns the results to the caller. initParams reads the module settings and picks photo or video
 * mode. doBusiness builds the grid, the engine and the dialog, then starts a cursor loader whose
 * id is that mode. onLoadFinished turns the cursor into beans grouped by parent folder, and taps
 * from the adapter or the event bus keep mResultList (paths) and mResultChooseList (beans) in
 * step. Pressing next starts an upload chain that each success callback advances until every
 * chosen item is done. Single choice instead opens crop or preview and relays its result.
 */
package com.solmevia.imdsk.view.activity.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.album.AlbumFolderAdapter;
import com.solmevia.imdsk.adapter.album.ChooseAlbumAdapter;
import com.solmevia.imdsk.control.UCrop;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.helper.DividerGridItemDecoration;
import com.solmevia.imdsk.control.helper.MyDialogKeyListener;
import com.solmevia.imdsk.control.helper.NoAlphaItemAnimator;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.event_bus.EventChooseAlbum;
import com.solmevia.imdsk.entity.photoSelector.AlbumFolderBean;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.view.activity.photo.CropActivity;
import com.solmevia.imdsk.view.activity.photo.PhotoPreviewActivity;
import com.solmevia.imdsk.view.custom.popup.AlbumFolderPopupWindow;
import com.solmevia.imdsk.view.dialog.UploadingDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.TimeUtil;

public class ModuleChooseAlbumActivity extends BaseActivity implements ChooseAlbumAdapter.IOnChooseAlbumClickListener, OSSConnectEngine.IOnOSSConnectUploadCallback, OSSConnectEngine.IOnOssConnectResultDataCallback {

    private static final String TAG = ModuleChooseAlbumActivity.class.getSimpleName();

    /**
     * A RESULT_OK arriving with this code makes the activity finish with RESULT_OK and no extras.
     */
    public static final int REQUEST_CODE_OPEN_PERVIEW = 1161;

    /**
     * Passed to UCrop in startCropActivity; an OK result is relayed with the crop output path and
     * the crop's upload result.
     */
    public static final int REQUEST_CODE_PICTURE_CROP = 9112;

    //提供给外界选择显示类型   图片、视频、图片+视频
    public static final int SHOW_TYPE_PHOTO = 100;
    /**
     * These values double as the loader id given to initLoader and restartLoader, so
     * onCreateLoader switches on them directly.
     */
    public static final int SHOW_TYPE_VIDEO = 200;
    /**
     * onCreateLoader has no case for this value and returns null for it.
     */
    public static final int SHOW_TYPE_ALL = 300;

    /**
     * Static hand-off to PhotoPreviewActivity: before each preview launch both lists are replaced
     * by new lists holding the current grid beans and the current chosen beans, so the preview
     * sees a snapshot of the list contents.
     */
    public static class PicItemHolder {
        public static ArrayList<ChooseAlbumBean> itemList;
        public static ArrayList<ChooseAlbumBean> itemSelectedList;
    }

    private ChooseAlbumAdapter mChooseAlbumAdapter;
    /**
     * Backing list handed to the adapter by reference; notifyDataAdapter clears and refills it in
     * place, and positions from adapter callbacks index into it.
     */
    private List<ChooseAlbumBean> mAlbumBeanList = new ArrayList<>();

    /**
     * Chosen file paths. Whether a path is in here decides select versus deselect; it is seeded
     * from the caller's default list and returned as upload_module_result_list.
     */
    private ArrayList<String> mResultList = new ArrayList<>();

    /**
     * Chosen beans in tap order; uploads follow this order and its size is the upload total.
     */
    private ArrayList<ChooseAlbumBean> mResultChooseList = new ArrayList<>();

    private AlbumFolderPopupWindow mFolderPopupWindow;//显示相册的PopupWindow

    /**
     * Filled by setFolder during each cursor pass; a folder whose path equals the Camera path is
     * inserted at index 0.
     */
    private ArrayList<AlbumFolderBean> mAlbumFolderBeanList = new ArrayList<>();

    /**
     * Grid positions touched by selection taps, each added once; passed to setSelectNotify for
     * partial refresh.
     */
    private List<Integer> mChooseIndexList = new ArrayList<>();

    private AlbumFolderAdapter mFolderAdapter;
    private OSSConnectEngine mOSSConnectEngine;

    /**
     * One entry per onOssUploadSuccessData call, in arrival order; returned as
     * upload_module_result_data.
     */
    private List<String> mUploadResultDataList = new ArrayList<>();


    private int mAllPhotoNumber = -1; //先定义一个全局。代表全部图片的数量，在图片列表刷新时判断
    private int mSelectNumber = 0;  //选择的总数量
    private int mDesireImageCount; //期待返回的图片数量
    private boolean isSingleChoose; //是否时选择一张图片

    private boolean hasFolderGened = false; //是否已经生成了文件夹列表
    /**
     * Set by onAlbumAddCover; while true, onLoadFinished only refreshes the cover at
     * mLoadCoverIndex.
     */
    private boolean isLoadCover = false;

    private boolean isLoadFinish = false; //判断是否加载完成
    /**
     * Position in mAlbumBeanList whose video cover is refreshed on the next loader delivery.
     */
    private int mLoadCoverIndex;

    /**
     * Set by taps and events; startCropActivity reads its path, so it must be set before a crop
     * starts.
     */
    private ChooseAlbumBean mChooseAlbumBean; //当前点击的条目

    /**
     * Module settings from the bundle: title, max choose count, minimum width and height, time
     * limits, upload type, quality, edit flag and token.
     */
    private UploadModuleBean mUploadModuleBean;

    private int mUploadNumber = 0; //调用OSS上传位置

    private UploadingDialog mUploadDialog;

    /**
     * Stays at its default 0 when the module's upload type is neither photo nor video.
     */
    private int mShowType;


    /**
     * Bound to the looper of the thread building the activity, the main thread, so progress from
     * upload callbacks reaches the dialog through messages.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is the only kind sent; arg1 holds the number of finished uploads and the
            // selection size is the total, e.g. 2 of 5.
            if (msg.what == 0) {
                mUploadDialog.uploadProgress(msg.arg1, mResultChooseList.size());
            }
        }
    };

    /**
     * onCreateLoader filters by index: 2 date added (sort), 3 mime type, 4 size, 7 width, 8
     * height; initPhoto reads 0 path and 6 date taken.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT};

    /**
     * onCreateLoader filters on 3 mime type and 4 size; initVideo reads 0 path, 6 date taken and 7
     * duration.
     */
    private final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.Media.DURATION};


    @BindView(R.id.rv_choose_album_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_choose_album_next)
    TextView tv_next;

    @BindView(R.id.tv_choose_album_title)
    TextView tv_title;

    @BindView(R.id.tv_choose_album_number)
    TextView tv_choose_number;

    @BindView(R.id.rl_choose_album_title_base)
    RelativeLayout rl_title_base;

    /**
     * Dimming overlay shown behind the folder popup; tapping it closes the popup.
     */
    @BindView(R.id.rl_choose_album_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.iv_choose_album_back)
    ImageView iv_back;


    @Override
    public int getContentViewId() {
        return R.layout.activity_multi_choose_image;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent extraIntent) {
        if (bundle != null) {
            mUploadModuleBean = bundle.getParcelable("upload_module_bean");
            mResultList = bundle.getStringArrayList("multi_choose_image_default_selected_list");

            // A missing key yields null, replaced with an empty list so later contains and size
            // calls keep working.
            if (mResultList == null) {
                mResultList = new ArrayList<>();
            }
        }

        // The module's upload type maps "photo" and "video" to the matching loader id.
        if (mUploadModuleBean != null) {
            if (TextUtils.equals(mUploadModuleBean.getOptions().getUploadType(), "photo")) {
                mShowType = SHOW_TYPE_PHOTO;
            } else if (TextUtils.equals(mUploadModuleBean.getOptions().getUploadType(), "video")) {
                mShowType = SHOW_TYPE_VIDEO;
            }
        } else {
            mShowType = SHOW_TYPE_PHOTO;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        // Must run before the loader starts, since onLoadFinished uses the grid adapter and folder
        // adapter created there.
        initView();

        // The engine reports back through the two callbacks registered below, which drive the
        // upload chain in onOssUploadCallback.
        mOSSConnectEngine = new OSSConnectEngine(this, new UploadOssBean(mUploadModuleBean), null);
        mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        mOSSConnectEngine.setIOnOssConnectResultDataCallback(this);

        mOSSConnectEngine.setExecuteNext(false);

        mUploadDialog = new UploadingDialog(mContext);
        mUploadDialog.setOnKeyListener(new MyDialogKeyListener());
        // Not cancelable, so the dialog stays up until onOssUploadCallback closes it on failure or
        // completion.
        mUploadDialog.setCancelable(false);

        // The id mShowType makes onCreateLoader build the photo or video query.
        getSupportLoaderManager().initLoader(mShowType, null, mLoaderCallback);

        // Enables onEventMainThread; balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initView() {


        if (mShowType == SHOW_TYPE_VIDEO) { //视频展示时标题使用模块标题
            tv_title.setText(mUploadModuleBean.getTitle());
        }

        // A maximum of 1 switches to single choice: taps open crop or preview directly, so the
        // next button is hidden.
        mDesireImageCount = mUploadModuleBean.getChoose().getMaxNumber();
        if (mDesireImageCount == 1) {
            isSingleChoose = true;
            tv_next.setVisibility(View.GONE);
        } else {
            isSingleChoose = false;
            tv_next.setVisibility(View.VISIBLE);
        }

        // The adapter holds mAlbumBeanList itself, so refills of that list show after
        // notifyDataSetChanged.
        mChooseAlbumAdapter = new ChooseAlbumAdapter(mContext, isSingleChoose, mAlbumBeanList);
        // The module's minimum and maximum time are handed to the adapter.
        mChooseAlbumAdapter.setChooseTime(mUploadModuleBean.getOptions().getMinTime(), mUploadModuleBean.getOptions().getMaxTime());
        mChooseAlbumAdapter.setIOnChooseAlbumClickListener(this);
        rv_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(recyclerView.getContext().getApplicationContext());
                        break;
                    default:
                        Glide.with(recyclerView.getContext().getApplicationContext());
                        break;
                }
            }
        });

        // Three columns per row.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(mChooseAlbumAdapter);
        rv_list.addItemDecoration(new DividerGridItemDecoration(mContext, R.drawable.rv_divider_space_two));

        rv_list.setItemAnimator(new NoAlphaItemAnimator());

        // Created empty here; its data is set once, on the first cursor pass that has rows.
        mFolderAdapter = new AlbumFolderAdapter(this, mShowType);
    }


    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader;
            switch (id) {
                case SHOW_TYPE_PHOTO:
                    CLog.d(TAG, "... debug  开始加载本地图片地址   限制宽高为  ＝   " + mUploadModuleBean.getChoose().getMinWidth() + "    " + mUploadModuleBean.getChoose().getMinHeight());
                    // Keeps rows with size above 0, width and height at least the module minimums
                    // and mime jpeg or png, newest added first. With minimums 300 and 300 the
                    // selection reads "_size>0 AND width>=300 AND height>=300 AND mime_type in
                    // (?,?)".
                    return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_PROJECTION[4] + ">0 AND " +
                            IMAGE_PROJECTION[7] + ">=" + mUploadModuleBean.getChoose().getMinWidth() + " AND " +
                            IMAGE_PROJECTION[8] + ">=" + mUploadModuleBean.getChoose().getMinHeight() + " AND " +
                            IMAGE_PROJECTION[3] + " in (?,?)", new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
                case SHOW_TYPE_VIDEO:
                    CLog.d(TAG, "... debug  开始加载本地 视频 地址   ........   ");
                    // Size above 0 and mime type equal to one of the three bound values; results
                    // sorted newest modified first.
                    String selectionAll = VIDEO_PROJECTION[4] + ">0 AND (" + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=?)";

                    cursorLoader = new CursorLoader(mContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, selectionAll, new String[]{"video/mp4", "video/avi", "video/quicktime"}, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
                    return cursorLoader;
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

            CLog.d(TAG, "... debug 本地资源 cursor 加载完毕  show type =  " + mShowType);

            // Once onAlbumAddCover has set isLoadCover, every later delivery is treated as a cover
            // refresh for mLoadCoverIndex. The grid is not rebuilt from the cursor until folder
            // position 0 clears isLoadCover again.
            if (isLoadCover) { //补充加载单个视频的封面
                // Looks up the thumbnail row for the video at mLoadCoverIndex by its video id.
                ContentResolver contentResolver = mContext.getContentResolver();
                Cursor cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + mAlbumBeanList.get(mLoadCoverIndex).videoId, null, null);

                // Only the first thumbnail row is used, and only if its file exists; otherwise the
                // cover stays as it was.
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                    File imageFile = new File(path);
                    if (imageFile.exists()) {
                        mAlbumBeanList.get(mLoadCoverIndex).coverPath = path;
                        mChooseAlbumAdapter.notifyItemChanged(mLoadCoverIndex);
                    }
                }
                cursor.close();
            } else {
                if (!isLoadFinish) { //避免重复加载
                    if (data != null) {
                        switch (mShowType) {
                            case SHOW_TYPE_PHOTO:
                                initPhoto(data);
                                break;
                            case SHOW_TYPE_VIDEO:
                                initVideo(data);
                                break;
                        }
                    }
                }
            }
            // Set after any delivery, so later deliveries from the loader, such as after media
            // store changes, do not rebuild the grid until folder position 0 clears it.
            isLoadFinish = true;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * Thumbnail path and owning video id, used by both video cover lookups.
     */
    String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID};

    /**
     * Builds video beans, their covers and folders from the cursor; an empty cursor leaves the
     * grid and folders unchanged.
     */
    private void initVideo(Cursor data) {
        if (data.getCount() > 0) {
            // Cleared first because setFolder only appends; without it a reload would duplicate
            // folders.
            if (mAlbumFolderBeanList.size() > 0) {  //清空一次数据
                mAlbumFolderBeanList.clear();
            }

            List<ChooseAlbumBean> albumBeanList = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0])); //本地视频路径
                // Kept as read from the store, whereas initPhoto divides its value by 1000.
                long dateTaken = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6])); //创建时间
                int duation = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                // Rows whose file is missing on disk are skipped and get no folder.
                if (fileExist(path)) {
                    ChooseAlbumBean albumBean = new ChooseAlbumBean();
                    albumBean.type = ChooseAlbumBean.TYPE_VIDEO;
                    int id = data.getInt(data.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                    // One thumbnail query per video row; the cursor is closed before the next row.
                    Cursor cursor = mContext.getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            thumbColumns,
                            MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
                            null,
                            null);

                    albumBean.videoId = id;
                    albumBean.path = path;
                    albumBean.duration = duation;
                    albumBean.createTime = dateTaken;

                    // The cover is an empty string when there is no thumbnail row or its file is
                    // missing.
                    if (cursor.moveToFirst()) {
                        String p = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        File imageFile = new File(p);
                        if (imageFile.exists()) {
                            albumBean.coverPath = p;
                        } else {
                            albumBean.coverPath = "";
                        }
                    } else {
                        albumBean.coverPath = "";
                    }

                    cursor.close();
                    albumBeanList.add(albumBean);
                    setFolder(path, albumBean);
                }
            } while (data.moveToNext());


            // The first pass with rows records the count; later passes compare against it below.
            if (mAllPhotoNumber == -1) {
                mAllPhotoNumber = albumBeanList.size();
            }
            // Only the first pass sets folder data. If a Camera folder exists its sorted images
            // become the grid and setSelectIndex gets i + 1, matching the popup where position 0
            // reloads everything.
            if (!hasFolderGened) {
                //设置文件夹数据
                mFolderAdapter.setData(mAlbumFolderBeanList);
                hasFolderGened = true;

                for (int i = 0; i < mAlbumFolderBeanList.size(); i++) {
                    if (TextUtils.equals(mAlbumFolderBeanList.get(i).path, "/storage/emulated/0/DCIM/Camera")) {
                        Collections.sort(mAlbumFolderBeanList.get(i).images);
                        notifyDataAdapter(mAlbumFolderBeanList.get(i).images);
                        tv_title.setText("Camera");
                        mFolderAdapter.setSelectIndex(i + 1);
                        // Returning here also skips the default-selection step at the end.
                        return;
                    }
                }
            }

            // Sorted by the bean's own ordering before display.
            Collections.sort(albumBeanList);
            notifyDataAdapter(albumBeanList);
            tv_title.setText(R.string.all_video);


            // Runs only when a later pass finds more items than recorded: e.g. 10 recorded, 11
            // now, so the count becomes 11 and the first bean after sorting is toggled through
            // selectImageFromGrid with a full refresh.
            if (mAllPhotoNumber < albumBeanList.size()) {
                mAllPhotoNumber = albumBeanList.size();
                Collections.sort(albumBeanList);    //这里需要排序一次   以最前边的时间为准

                notifyDataAdapter(albumBeanList);

                selectImageFromGrid(albumBeanList.get(0), false);
            }

            // Re-applies the caller's preselected paths through the adapter.
            if (mResultList != null && mResultList.size() > 0) {
                mChooseAlbumAdapter.setDefaultSelected(mResultList);
            }
        }
    }

    /**
     * Same flow as initVideo for images: missing files skipped, folders rebuilt, Camera folder
     * shown first on the first pass.
     */
    private void initPhoto(Cursor data) {
        if (data.getCount() > 0) {

            if (mAlbumFolderBeanList.size() > 0) {  //清空一次数据
                mAlbumFolderBeanList.clear();
            }
            List<ChooseAlbumBean> albumBeanList = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0])); //本地图片路径
                long dateTaken = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6])); //创建时间
                if (fileExist(path)) {
                    ChooseAlbumBean albumBean = new ChooseAlbumBean();
                    albumBean.path = path;
                    // Date taken is in milliseconds; dividing by 1000 stores seconds, e.g. 1234567
                    // becomes 1234.
                    albumBean.createTime = dateTaken / 1000;
                    albumBean.type = ChooseAlbumBean.TYPE_PHOTO;
                    albumBeanList.add(albumBean);
                    setFolder(path, albumBean);
                }

            } while (data.moveToNext());


            if (mAllPhotoNumber == -1) {
                mAllPhotoNumber = albumBeanList.size();
            }
            if (!hasFolderGened) {
                //设置文件夹数据
                mFolderAdapter.setData(mAlbumFolderBeanList);
                hasFolderGened = true;

                for (int i = 0; i < mAlbumFolderBeanList.size(); i++) {
                    if (TextUtils.equals(mAlbumFolderBeanList.get(i).path, "/storage/emulated/0/DCIM/Camera")) {
                        Collections.sort(mAlbumFolderBeanList.get(i).images);
                        notifyDataAdapter(mAlbumFolderBeanList.get(i).images);
                        tv_title.setText("Camera");
                        mFolderAdapter.setSelectIndex(i + 1);
                        return;
                    }
                }
            }


            Collections.sort(albumBeanList);
            notifyDataAdapter(albumBeanList);
            tv_title.setText(R.string.all_photo);


            if (mAllPhotoNumber < albumBeanList.size()) {
                mAllPhotoNumber = albumBeanList.size();
                Collections.sort(albumBeanList);    //这里需要排序一次   以最前边的时间为准

                notifyDataAdapter(albumBeanList);

                selectImageFromGrid(albumBeanList.get(0), false);
            }


            if (mResultList != null && mResultList.size() > 0) {
                mChooseAlbumAdapter.setDefaultSelected(mResultList);
            }

        }
    }


    /**
     * Groups a bean under its parent directory; the first bean seen in a folder becomes its cover.
     * For "/a/b/x.jpg" the folder is named "b" with path "/a/b".
     */
    private void setFolder(String path, ChooseAlbumBean albumBean) {
        File folderFile = new File(path).getParentFile();
        // Beans whose parent is null or missing stay in the full list but belong to no folder.
        if (folderFile != null && folderFile.exists()) {
            String fp = folderFile.getAbsolutePath();

            AlbumFolderBean f = getFolderByPath(fp);
            if (f == null) {

                AlbumFolderBean folder = new AlbumFolderBean();
                folder.name = folderFile.getName();
                folder.path = fp;
                folder.cover = albumBean;

                List<ChooseAlbumBean> albumList = new ArrayList<>();
                albumList.add(albumBean);
                folder.images = albumList;

                // Putting the Camera folder at index 0 keeps it first in the popup.
                if (TextUtils.equals(folder.path, "/storage/emulated/0/DCIM/Camera")) {
                    mAlbumFolderBeanList.add(0, folder);
                } else {
                    mAlbumFolderBeanList.add(folder);
                }
            } else {
                f.images.add(albumBean);
            }
        }
    }

    /**
     * Linear search by absolute path; returns null when no folder matches.
     */
    private AlbumFolderBean getFolderByPath(String path) {
        if (mAlbumFolderBeanList != null) {
            for (AlbumFolderBean folder : mAlbumFolderBeanList) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Null or empty paths count as missing without touching the file system.
     */
    private boolean fileExist(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }


    /**
     * Called by the event bus on the main thread. The flag at the event's position becomes the
     * opposite of current membership, then selectImageFromGrid toggles that membership: a path not
     * yet in mResultList gets isSeclect true and is added.
     */
    public void onEventMainThread(EventChooseAlbum eventChooseAlbum) {
        mChooseAlbumBean = eventChooseAlbum.getChooseAlbumBean();

        //判断是否有这个index，没有则添加并选中，有则取消当前条目的选中状态
        if (!mChooseIndexList.contains(eventChooseAlbum.getPosition())) {
            mChooseIndexList.add(eventChooseAlbum.getPosition());
        }
        mAlbumBeanList.get(eventChooseAlbum.getPosition()).isSeclect = !mResultList.contains(eventChooseAlbum.getChooseAlbumBean().path);
        selectImageFromGrid(eventChooseAlbum.getChooseAlbumBean(), true);
    }


    /**
     * 选择图片操作
     */
    private void selectImageFromGrid(ChooseAlbumBean image, boolean isPartRefresh) {
        if (image != null) {
            // 多选模式   非单选
            if (!isSingleChoose) {
                // 判断选择逻辑
                if (mResultList.contains(image.path)) {
                    mResultList.remove(image.path);
                    if (mResultChooseList.remove(image)) {
                        mSelectNumber--;
                    }

                    // With nothing chosen the next button turns gray and stops taking clicks;
                    // otherwise it turns blue and shows the count.
                    if (mSelectNumber == 0) {
                        tv_choose_number.setText("");
                        tv_next.setBackgroundResource(R.drawable.bg_radius_gray_rectangle_e2e1ed);
                        tv_next.setClickable(false);
                    } else {
                        tv_next.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                        tv_next.setClickable(true);
                        tv_choose_number.setText("" + mSelectNumber);
                    }

                } else {
                    // 判断数量
                    if (mDesireImageCount == mResultList.size()) {
                        showToast("最多选择" + mDesireImageCount + "张图片");
                        return;
                    }
                    mResultList.add(image.path);
                    mResultChooseList.add(image);
                    mSelectNumber++;

                    if (mSelectNumber == 0) {
                        tv_choose_number.setText("");
                        tv_next.setBackgroundResource(R.drawable.bg_radius_gray_rectangle_e2e1ed);
                        tv_next.setClickable(false);
                    } else {
                        tv_next.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                        tv_next.setClickable(true);
                        tv_choose_number.setText("" + mSelectNumber);
                    }

                }

                // Event and selector taps pass the touched positions for partial refresh; the
                // load-time toggle refreshes only by bean.
                if (!isPartRefresh) {
                    mChooseAlbumAdapter.setSelectNotify(image);
                } else {
                    mChooseAlbumAdapter.setSelectNotify(image, mChooseIndexList);
                }
            } else {
                // Single choice stores nothing; it only keeps the next button hidden.
                tv_next.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built lazily on the first title tap; selecting a folder updates the highlight at once and
     * swaps the grid after a delay.
     */
    private void createPopupFolderList() {
        mFolderPopupWindow = new AlbumFolderPopupWindow(mContext, mFolderAdapter);
        mFolderPopupWindow.setOnPhotoAlbumSelectedListener(new AlbumFolderPopupWindow.OnPhotoAlbumSelectedListener() {
            @Override
            public void onSelected(final AdapterView<?> adapterView, final int position) {
                mFolderAdapter.setSelectIndex(position);
                rl_bg.setVisibility(View.GONE);
                // Dismissal and the data swap run 100 ms after the tap, on a handler of the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismissPopup();

                        // Position 0 resets both flags and restarts the loader so onLoadFinished
                        // rebuilds the full list; hasFolderGened stays true, so the folder list is
                        // not reset and the Camera default is not reapplied.
                        if (position == 0) {
                            tv_title.setText(R.string.all_photo);

                            isLoadFinish = false;
                            isLoadCover = false;
                            getSupportLoaderManager().restartLoader(mShowType, null, mLoaderCallback);
                        } else {
                            // Other positions sort that folder's beans in place and show them
                            // without querying again.
                            AlbumFolderBean folder = (AlbumFolderBean) adapterView.getAdapter().getItem(position);
                            if (null != folder) {
                                List<ChooseAlbumBean> imageList = folder.images;
                                Collections.sort(imageList);
                                notifyDataAdapter(imageList);
                                tv_title.setText(folder.name);
                            }
                        }
                        rv_list.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });

        // Restores the title arrow however the popup is closed.
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTitle(false);
            }
        });
    }


    //刷新数据
    private void notifyDataAdapter(List<ChooseAlbumBean> imageArrayList) {
        if (imageArrayList != null && imageArrayList.size() > 0) {
            mAlbumBeanList.clear();
            mAlbumBeanList.addAll(imageArrayList);
            mChooseAlbumAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_choose_album_back)
    public void chooseAlbumBack(View view) {
        finish();
    }

    /**
     * Toggles the folder popup, showing the overlay and the open arrow when it opens.
     */
    @OnClick(R.id.tv_choose_album_title)
    public void chooseAlbumTitle(View view) {
        if (mFolderPopupWindow == null) {
            createPopupFolderList();
        }

        if (mFolderPopupWindow.isShowing()) {
            rl_bg.setVisibility(View.GONE);
            mFolderPopupWindow.dismissPopup();
        } else {
            mFolderPopupWindow.showAsDropDown(rl_title_base, 0, 0);
            mFolderPopupWindow.startShowAnim();
            showBg();
            setTitle(true);
        }
    }

    /**
     * Picks the arrow icon for the open or closed state and sets it at the right of the title.
     */
    private void setTitle(boolean isShowPictureList) {
        Drawable drawable;
        if (isShowPictureList) {
            drawable = mContext.getResources().getDrawable(R.mipmap.xiala);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.xiala_);
        }

        tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv_title.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
    }

    /**
     * Shows the overlay at 0.6 alpha; tapping it hides itself and closes the popup.
     */
    private void showBg() {
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setAlpha(0.6f);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_bg.setVisibility(View.GONE);
                mFolderPopupWindow.dismissPopup();
            }
        });
    }

    /**
     * Nothing starts without a chosen item, since get(mUploadNumber) reads from mResultChooseList.
     * The button is hidden in single choice.
     */
    @OnClick(R.id.tv_choose_album_next)
    public void chooseNextAlbum(View view) {
        if (mResultChooseList.isEmpty()) {
            return;
        }
        // Progress starts at mUploadNumber: 0 on the first press, or the index that failed on a
        // later press.
        mUploadDialog.showDialog(); //显示进度条
        mUploadDialog.uploadProgress(mUploadNumber, mResultChooseList.size());
        //上传到OSS
        ChooseAlbumBean chooseAlbumBean = mResultChooseList.get(mUploadNumber);

        // Photos are compressed with the module quality before upload, and a failed compression
        // goes through the same failure path as a failed upload.
        switch (chooseAlbumBean.type) {
            case ChooseAlbumBean.TYPE_PHOTO:
                //开始压缩 压缩成功则上传

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = mUploadModuleBean.getOptions().getQuality();
                Tiny.getInstance().source(chooseAlbumBean.path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (!isSuccess) {
                            onOssUploadCallback(false);
                            return;
                        }
                        //return the compressed file path
                        mOSSConnectEngine.startUploadImage(outfile, mUploadNumber);
                    }
                });
                break;
            // Videos upload directly with their cover path and size fields.
            case ChooseAlbumBean.TYPE_VIDEO:
                mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, chooseAlbumBean.videoWidth, chooseAlbumBean.videoHeight, mUploadNumber);
                break;
        }
    }

    @Override
    public void onAlbumImageClick(ChooseAlbumBean image, int position) {
        mChooseAlbumBean = image;
        if (isSingleChoose) {
            switch (mShowType) {
                case SHOW_TYPE_PHOTO:

                    if (mUploadModuleBean.getOptions().getUserEdit() == 1) { //需要裁剪
                        // The crop output goes to the cache dir under a name starting with
                        // TimeUtil.getTime(), so each crop writes its own file.
                        Uri cropUri = Uri.fromFile(new File(mContext.getCacheDir(), TimeUtil.getTime() + "perfect_face_crop.jpg"));

                        File file = new File(image.path);
                        startCropActivity(Uri.fromFile(file), cropUri);
                    } else {
                        PicItemHolder.itemList = new ArrayList<>();
                        PicItemHolder.itemList.addAll(mAlbumBeanList);
                        PicItemHolder.itemSelectedList = new ArrayList<>();
                        PicItemHolder.itemSelectedList.addAll(mResultChooseList);
                        // The preview's OK result is relayed in onActivityResult under
                        // REQUEST_CODE_PHOTO_PREVIEW.
                        PhotoPreviewActivity.startPhotoPreviewActivity(this, position, mDesireImageCount, mUploadModuleBean, REQUEST_CODE_PHOTO_PREVIEW);
                    }
                    break;
                case SHOW_TYPE_VIDEO:
                    PicItemHolder.itemList = new ArrayList<>();
                    PicItemHolder.itemList.addAll(mAlbumBeanList);
                    PicItemHolder.itemSelectedList = new ArrayList<>();
                    PicItemHolder.itemSelectedList.addAll(mResultChooseList);
                    PhotoPreviewActivity.startPhotoPreviewActivity(this, position, mDesireImageCount, mUploadModuleBean, REQUEST_CODE_PHOTO_PREVIEW);
                    break;
            }

        } else {
            mChooseAlbumBean = image;
            PicItemHolder.itemList = new ArrayList<>();
            PicItemHolder.itemList.addAll(mAlbumBeanList);
            PicItemHolder.itemSelectedList = new ArrayList<>();
            PicItemHolder.itemSelectedList.addAll(mResultChooseList);
            PhotoPreviewActivity.startPhotoPreviewActivity(this, position, mDesireImageCount, mUploadModuleBean, REQUEST_CODE_PHOTO_PREVIEW);
        }
    }

    @Override
    public void onAlbumSelectorClick(ChooseAlbumBean image, int position) {
        mChooseAlbumBean = image;  //只需要存选择的

        //判断position是否存在，存在不执行操作
        if (!mChooseIndexList.contains(position)) {
            mChooseIndexList.add(position);
        }
        mAlbumBeanList.get(position).isSeclect = !image.isSeclect;

        selectImageFromGrid(image, true);

    }

    @Override
    public void onAlbumAddCover(ChooseAlbumBean albumBean, int position) {
        isLoadCover = true;
        mLoadCoverIndex = position;
        MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), albumBean.videoId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
    }


    @Override
    public void onOssUploadSuccessData(String data) { //上传成功回调
        mUploadResultDataList.add(data);
    }

    @Override
    public void onOssUploadCallback(boolean isSuccess) { //接口监听成功与否
        // A failed upload stops the chain at this item, so pressing upload again starts from it.
        if (!isSuccess) {
            // The callback can arrive off the main thread, so dialog and toast work is posted to
            // it.
            runOnUiThread(() -> {
                mUploadDialog.disDialog();
                showToast("上传失败，请重试");
            });
            return;
        }
        // The counter advances only after a success, and each item needs its callback for the
        // chain to reach the end.
        mUploadNumber++;

        // Progress goes through mHandler for the same thread reason.
        Message message = new Message();
        message.what = 0;
        message.arg1 = mUploadNumber;
        mHandler.sendMessage(message);

        // Completion is reached when the counter equals the selection size, e.g. 3 chosen finish
        // after the third success.
        if (mUploadNumber == mResultChooseList.size() ) {
            mUploadDialog.disDialog();

            Intent intent = new Intent();
            // Returns the chosen paths and the collected upload data, then closes.
            intent.putExtra("upload_module_result_list", mResultList);
            intent.putStringArrayListExtra("upload_module_result_data", (ArrayList<String>) mUploadResultDataList);
            setResult(RESULT_OK, intent);

            finish();

        } else {
            //继续上传mResultChooseList中的下一项
            ChooseAlbumBean chooseAlbumBean = mResultChooseList.get(mUploadNumber);
            switch (chooseAlbumBean.type) {
                case ChooseAlbumBean.TYPE_PHOTO:

                    //开始压缩 压缩成功则上传

                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.quality = mUploadModuleBean.getOptions().getQuality();
                    Tiny.getInstance().source(chooseAlbumBean.path).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (!isSuccess) {
                                onOssUploadCallback(false);
                                return;
                            }
                            //return the compressed file path
                            mOSSConnectEngine.startUploadImage(outfile, mUploadNumber);
                        }
                    });
                    break;
                case ChooseAlbumBean.TYPE_VIDEO:
                    mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, chooseAlbumBean.videoWidth, chooseAlbumBean.videoHeight, mUploadNumber);
                    break;
            }
        }
    }

    private static final int REQUEST_CODE_PHOTO_PREVIEW = 9121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_OPEN_PERVIEW && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_PICTURE_CROP && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // UCrop.getOutput reads the destination Uri from the result intent.
            intent.putExtra("crop_result", UCrop.getOutput(data).getPath());
            intent.putExtra("upload_module_result", (Parcelable) data.getParcelableExtra("upload_module_result"));
            setResult(resultCode, intent);
            finish();
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("upload_module_result_list", mResultList);
            intent.putExtra("upload_module_result_data", data.getStringArrayListExtra("upload_module_result_data"));
            setResult(RESULT_OK, intent);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens the cropper at a 1:1 ratio capped at screen width and 400; the options carry the OSS
     * bean, original path, token and upload options to CropActivity. Requires mChooseAlbumBean to
     * be set.
     */
    private void startCropActivity(Uri orgUri, Uri destinationUri) {
        UCrop.Options options = new UCrop.Options();
        options.setUploadOssBean(new UploadOssBean(mUploadModuleBean));
        options.setOriginalImgPath(mChooseAlbumBean.path);
        options.setToken(mUploadModuleBean.getToken());
        options.setUploadOptions(mUploadModuleBean.getOptions());

        UCrop.of(orgUri, destinationUri, ConstantPools.CROP_TYPE_RECTANGLE)
                .withAspectRatio(1, 1)
                .withMaxResultSize(DisplayUtil.getScreenWidth(mContext), 400)
                .withTargetActivity(CropActivity.class)
                .withOptions(options)
                .start(this, REQUEST_CODE_PICTURE_CROP);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLoadFinish = false;
        EventBus.getDefault().unregister(this);
    }
}
