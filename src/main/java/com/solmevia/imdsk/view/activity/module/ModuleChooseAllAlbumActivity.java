/*
 * Lets the user pick photos and videos from the device's media store, then compresses and uploads
 * them one at a time, finishing with RESULT_OK once every picked item has been sent. The upload
 * module bean from the launching bundle supplies the limits (maximum count, minimum width,
 * duration range, compression quality) and seeds the OSS engine. A background task queries images
 * and videos, groups them into folders by parent directory and hands one list to the grid; the
 * folder popup swaps which list the grid shows. Selection state lives in a path list, a bean list
 * and a running count, updated from adapter clicks and EventBus events. Uploads form a chain: the
 * upload button starts item mUploadNumber, and each success callback advances that counter and
 * starts the next item.
 */
package com.solmevia.imdsk.view.activity.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.solmevia.imdsk.control.helper.NoAlphaItemAnimator;
import com.solmevia.imdsk.entity.event_bus.EventChooseAlbum;
import com.solmevia.imdsk.entity.photoSelector.AlbumFolderBean;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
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

/**
 * 处理所有相册的选择
 */
public class ModuleChooseAllAlbumActivity extends BaseActivity implements ChooseAlbumAdapter.IOnChooseAlbumClickListener, OSSConnectEngine.IOnOssConnectProgressCallback, OSSConnectEngine.IOnOSSConnectUploadCallback {
    private static final String TAG = "ModuleChooseAlbumActivity";

    /***************控件******************/
    @BindView(R.id.rl_choose_album_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.iv_choose_album_back)
    ImageView iv_back;

    @BindView(R.id.rl_choose_album_title_base)
    RelativeLayout rl_title_base;

    @BindView(R.id.tv_choose_album_title)
    TextView tv_title;

    @BindView(R.id.tv_choose_album_next)
    TextView tv_next;

    @BindView(R.id.tv_choose_album_number)
    TextView tv_choose_number;

    @BindView(R.id.rv_choose_album_list)
    RecyclerView rv_list;

    /****************变量***************/
    private List<ChooseAlbumBean> mAllAlbumBeanList = new ArrayList<ChooseAlbumBean>();   //所有图片
    /**
     * The list the grid adapter was built with; notifyDataAdapter refills it in place instead of
     * replacing it, so the adapter keeps the same object. Positions from clicks and events index
     * into this list, so they only make sense for the grid as currently shown.
     */
    private List<ChooseAlbumBean> mAlbumBeanList = new ArrayList<ChooseAlbumBean>();   //单个相册的图片
    private ChooseAlbumBean mChooseAlbumBean;   //本页选中的图片
    /**
     * Paths of the selected items, used for membership tests and for restoring the adapter's
     * selection. It is kept in step with mResultChooseList, which holds the beans in the order
     * they were picked and drives the upload order.
     */
    private ArrayList<String> mResultList = new ArrayList<String>();
    private ArrayList<ChooseAlbumBean> mResultChooseList = new ArrayList<>();
    /**
     * Filled by setFolder during the background scan, with the Camera folder put at index 0.
     */
    private ArrayList<AlbumFolderBean> mAlbumFolderBeanList = new ArrayList<AlbumFolderBean>();
    private ChooseAlbumAdapter mChooseAlbumAdapter;
    private AlbumFolderAdapter mFolderAdapter;

    private OSSConnectEngine mOSSConnectEngine;

    /**
     * Upper bound on selections; selectImageFromGrid compares it with mResultList.size() before
     * adding.
     */
    private int mDesireImageCount; // 需要选择的数量
    private int mMinTime;
    private int mMaxTime;
    private boolean isSingleChoose;  //是否单选
    private UploadModuleBean mUploadModuleBean;  //模块上传的对象

    private AlbumFolderPopupWindow mFolderPopupWindow;
    private UploadingDialog mUploadDialog;
    /**
     * Grid positions whose selection was toggled, with no duplicates, passed to the adapter for a
     * partial refresh.
     */
    private List<Integer> mChooseIndexList = new ArrayList<>();

    /********************************常量*****************************/
    public static final int REQUEST_CODE_OPEN_CAMERA = 9197;
    public static final int REQUEST_CODE_PICTURE_CROP = 9112;
    public static final int REQUEST_CODE_OPEN_PERVIEW = 0x0489;
    /**
     * Request code for PhotoPreviewActivity; a RESULT_OK from it finishes this screen with
     * RESULT_OK as well.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 9121;

    /**
     * -1 means no scan result has been counted yet; onPostExecute records the first result size
     * here.
     */
    private int mAllPhotoNumber = -1;
    /**
     * Changed by exactly one in each branch of selectImageFromGrid, so it tracks
     * mResultList.size() and drives the counter label and the upload button.
     */
    private int mSelectNumber = 0;
    private boolean hasFolderGened = false;  //是否加载过文件夹
    /**
     * Index of the next item to upload, which equals the number of successful uploads so far. The
     * shown code only increments it, so a new press after a failure resumes at the failed item.
     */
    private int mUploadNumber = 0;   //保存已上传的图片个数


    @Override
    public int getContentViewId() {
        return R.layout.activity_multi_choose_image;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent params) {
        if (bundle != null) {
            // The key matches the one startModuleAllAlbumAty writes. initView and the OSS engine
            // both read this bean.
            mUploadModuleBean = bundle.getParcelable("upload_module_bean");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // initView must run before the task starts, because onPostExecute fills the adapters that
        // initView creates. The task's query itself only needs mUploadModuleBean.
        setStatusWhite();
        //初始化View
        initView();

        //处理数据
        MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute();

        //init oss connect
        mOSSConnectEngine = new OSSConnectEngine(ModuleChooseAllAlbumActivity.this, new UploadOssBean(mUploadModuleBean), null);
        mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        mOSSConnectEngine.setIOnOssConnectProgressCallback(this);
        // This activity starts each upload itself with an explicit index, from chooseAlbumNext and
        // then from onOssUploadCallback.
        mOSSConnectEngine.setExecuteNext(false);

        EventBus.getDefault().register(this);
        mUploadDialog = new UploadingDialog(mContext);
        // Together with setCancelable(false), keylistener keeps the back key from closing the
        // progress dialog while an upload runs.
        mUploadDialog.setOnKeyListener(keylistener);
        mUploadDialog.setCancelable(false);
    }

    private void initView() {
        // The count limit and the duration range come from the module bean. isSingleChoose is
        // fixed to false below, so selectImageFromGrid always takes its multi-select branch.
        mDesireImageCount = mUploadModuleBean.getChoose().getMaxNumber();
        mMinTime = mUploadModuleBean.getOptions().getMinTime();
        mMaxTime = mUploadModuleBean.getOptions().getMaxTime();
        //true表示单选
        isSingleChoose = false;
        tv_next.setText("上传");

        //adapter
        mChooseAlbumAdapter = new ChooseAlbumAdapter(mContext, isSingleChoose, mAlbumBeanList);
        mChooseAlbumAdapter.setChooseTime(mMinTime, mMaxTime);
        mChooseAlbumAdapter.setIOnChooseAlbumClickListener(this);

        rv_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(recyclerView.getContext().getApplicationContext());
                } else {
                    Glide.with(recyclerView.getContext().getApplicationContext());
                }
            }
        });

        // Three-column grid; fixed size is allowed because the item count changes only through
        // notifyDataSetChanged.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(mChooseAlbumAdapter);
        rv_list.addItemDecoration(new DividerGridItemDecoration(mContext, R.drawable.rv_divider_space_two));
        rv_list.setItemAnimator(new NoAlphaItemAnimator());

        //文件夹adapter
        mFolderAdapter = new AlbumFolderAdapter(this, ModuleChooseAlbumActivity.SHOW_TYPE_ALL);
    }

    /**
     * doInBackground runs the media queries off the UI thread and fills mAllAlbumBeanList and
     * mAlbumFolderBeanList as a side effect; onPostExecute then runs on the UI thread and picks
     * what the grid shows.
     */
    private class MyAsyncTask extends AsyncTask<Object, String, List<ChooseAlbumBean>> {
        @Override
        protected List<ChooseAlbumBean> doInBackground(Object... urls) {
            List<ChooseAlbumBean> resultList = new ArrayList<>();

            ContentResolver cr = mContext.getContentResolver();

            //获取图片
            String selection = IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[7] + ">=" + mUploadModuleBean.getChoose().getMinWidth() + " AND " + IMAGE_PROJECTION[8] + ">=" + mUploadModuleBean.getChoose().getMinWidth() + " AND " +
                    IMAGE_PROJECTION[3] + " in (?,?)";
            String selectionArgs[] = {"image/jpeg", "image/png"};
            Cursor photoCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, selection, selectionArgs, IMAGE_PROJECTION[2] + " DESC");
            resultList.addAll(initPhoto(photoCursor));
            photoCursor.close();

            //获取视频，文件大小大于0
            String videoSelection = VIDEO_PROJECTION[4] + ">0 AND (" + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=?)";
            // Four placeholders, matched in this order to the allowed video MIME types.
            String[] videoSelectionArgs = {"video/mp4", "video/avi", "video/mov", "video/quicktime"};
            Cursor videoCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, videoSelection, videoSelectionArgs, "date_modified DESC");
            resultList.addAll(initVideo(videoCursor));
            videoCursor.close();

            // Merges photos and videos into one list ordered by ChooseAlbumBean's own comparison,
            // which decides how the two kinds interleave.
            Collections.sort(resultList);
            // Refilled in place so the "all items" entry of the folder popup always shows the
            // latest scan.
            mAllAlbumBeanList.clear();
            mAllAlbumBeanList.addAll(resultList);
            return resultList;
        }

        @Override
        protected void onPostExecute(final List<ChooseAlbumBean> albumBeanList) {
            if (mAllPhotoNumber == -1) {
                mAllPhotoNumber = albumBeanList.size();
            }
            // On the first result, if the Camera folder exists the grid shows only that folder and
            // the method returns early. That skips both the all-items fill and the restoring of
            // the default selection below.
            if (!hasFolderGened) {
                mFolderAdapter.setData(mAlbumFolderBeanList);
                hasFolderGened = true;

                //设置相机相册为默认相册
                for (int i = 0; i < mAlbumFolderBeanList.size(); i++) {
                    // Exact match against one absolute path. On storage mounted anywhere else
                    // nothing matches, and the grid falls through to showing every item.
                    if (TextUtils.equals(mAlbumFolderBeanList.get(i).path, "/storage/emulated/0/DCIM/Camera")) {
                        Collections.sort(mAlbumFolderBeanList.get(i).images);
                        notifyDataAdapter(mAlbumFolderBeanList.get(i).images);
                        tv_title.setText("Camera");
                        // Adapter index 0 is the all-items entry, so folder list index i is
                        // adapter index i + 1; Camera at list index 0 becomes adapter index 1.
                        mFolderAdapter.setSelectIndex(i + 1);
                        return;
                    }
                }
            }

            notifyDataAdapter(albumBeanList);
            if (mAllPhotoNumber < albumBeanList.size()) {
                mAllPhotoNumber = albumBeanList.size();
                Collections.sort(albumBeanList);
                notifyDataAdapter(albumBeanList);
                // After sorting, index 0 holds the item that the adapter's order puts first, and
                // it is selected as if tapped, with a full grid refresh.
                selectImageFromGrid(albumBeanList.get(0), false);
            }

            // Re-applies the selected paths so the check marks survive the data swap.
            if (mResultList != null && mResultList.size() > 0) {
                mChooseAlbumAdapter.setDefaultSelected(mResultList);
            }
        }
    }


    /**
     * Builds video beans from a cursor positioned before the first row. An empty cursor gives an
     * empty list. Rows whose file is missing on disk are skipped, and each kept video gets its own
     * thumbnail lookup and is added to its folder.
     */
    private List<ChooseAlbumBean> initVideo(Cursor data) {
        if (data.getCount() > 0) {
            List<ChooseAlbumBean> albumBeanList = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                long dateTaken = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
                int duation = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                int width = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[8]));
                int height = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[9]));

                if (fileExist(path)) {
                    ChooseAlbumBean albumBean = new ChooseAlbumBean();
                    albumBean.type = ChooseAlbumBean.TYPE_VIDEO;
                    //获取video的缩略图
                    int id = data.getInt(data.getColumnIndex(MediaStore.Video.Media._ID));
                    ContentResolver cr = mContext.getContentResolver();
                    Cursor cursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);

                    albumBean.videoId = id;
                    albumBean.path = path;
                    albumBean.duration = duation;
                    // DATE_TAKEN is in milliseconds and createTime in whole seconds, so 12,345 ms
                    // becomes 12.
                    albumBean.createTime = dateTaken / 1000;
                    albumBean.videoWidth = width;
                    albumBean.videoHeight = height;
                    // coverPath becomes an empty string when there is no thumbnail row or its file
                    // no longer exists; onAlbumAddCover can fill it in later.
                    if (cursor.moveToFirst()) {
                        String pathCover = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        File file = new File(pathCover);
                        if (file.exists()) {
                            albumBean.coverPath = pathCover;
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
            }
            while (data.moveToNext());
            return albumBeanList;
        }
        return new ArrayList<>();
    }

    /**
     * Same walk as initVideo, but photos only need their path, creation time in seconds and type
     * before being added to their folder.
     */
    private List<ChooseAlbumBean> initPhoto(Cursor data) {
        if (data.getCount() > 0) {
            List<ChooseAlbumBean> albumBeanList = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                long dateTaken = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

                if (fileExist(path)) {
                    ChooseAlbumBean albumBean = new ChooseAlbumBean();
                    albumBean.path = path;
                    albumBean.createTime = dateTaken / 1000;
                    albumBean.type = ChooseAlbumBean.TYPE_PHOTO;
                    albumBeanList.add(albumBean);
                    setFolder(path, albumBean);
                }
            }
            while (data.moveToNext());
            return albumBeanList;
        }
        return new ArrayList<>();
    }

    /**
     * Null or empty paths count as missing, so rows without a DATA value are dropped.
     */
    private boolean fileExist(String path) {
        if (!TextUtils.isEmpty(path)) {
            File image = new File(path);
            return image.exists();
        } else {
            return false;
        }
    }

    /**
     * 统计文件夹，按文件夹路径的不同区分
     *
     * @param path
     * @param albumBean
     */
    private void setFolder(String path, ChooseAlbumBean albumBean) {
        // Groups by the absolute path of the parent directory. The first item seen in a directory
        // becomes that folder's cover, and each later item is appended to the same folder found
        // through a linear search.
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        if (folderFile != null && folderFile.exists()) {
            String folderPath = folderFile.getAbsolutePath();
            AlbumFolderBean albumFolderBean = getFolderByPath(folderPath);
            if (albumFolderBean == null) {
                AlbumFolderBean newFolder = new AlbumFolderBean();
                newFolder.name = folderFile.getName();
                newFolder.path = folderPath;
                newFolder.cover = albumBean;
                List<ChooseAlbumBean> imageList = new ArrayList<>();
                imageList.add(albumBean);
                newFolder.images = imageList;
                //保证相机相册为第一个文件夹
                if (TextUtils.equals(newFolder.path, "/storage/emulated/0/DCIM/Camera")) {
                    // Inserting at index 0 keeps Camera first in the popup, after the all-items
                    // entry.
                    mAlbumFolderBeanList.add(0, newFolder);
                } else {
                    mAlbumFolderBeanList.add(newFolder);
                }
            } else {
                albumFolderBean.images.add(albumBean);
            }
        }
    }

    //通过文件夹路径来获取某个相册的对象
    private AlbumFolderBean getFolderByPath(String path) {
        // Returns null when no folder has that path, which tells setFolder to create one.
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
     * Toggles one item by its path. If the path is already selected it is removed; otherwise it is
     * added unless the limit is reached, in which case a toast is shown and the method returns
     * before any label or adapter update. For example, with a limit of 3 and 3 picked, tapping a
     * fourth item changes nothing, while tapping a picked one drops the count to 2 and leaves the
     * upload button blue and clickable.
     */
    private void selectImageFromGrid(ChooseAlbumBean image, boolean isPartRefresh) {
        if (image != null) {
            if (!isSingleChoose) {
                boolean mIsContains = mResultList.contains(image.path);
                if (mIsContains) {
                    mResultList.remove(image.path);
                    mResultChooseList.remove(image);
                    mSelectNumber--;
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

                // A full select notify is used for auto-selection from onPostExecute; clicks and
                // events pass true so the adapter can refresh just the positions in
                // mChooseIndexList.
                if (!isPartRefresh) {
                    mChooseAlbumAdapter.setSelectNotify(image);
                } else {
                    mChooseAlbumAdapter.setSelectNotify(image, mChooseIndexList);
                }
            } else {
                tv_next.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built lazily on the first title tap. Selecting an entry marks it, hides the dimmed
     * background, and 100 ms later closes the popup and swaps the grid's list. The dismiss
     * listener restores the closed-arrow title icon.
     */
    private void createPopupFolderList() {
        mFolderPopupWindow = new AlbumFolderPopupWindow(mContext, mFolderAdapter);
        mFolderPopupWindow.setOnPhotoAlbumSelectedListener(new AlbumFolderPopupWindow.OnPhotoAlbumSelectedListener() {
            @Override
            public void onSelected(final AdapterView<?> parent, final int index) {
                mFolderAdapter.setSelectIndex(index);
                rl_bg.setVisibility(View.GONE);

                // A Handler created this way uses the looper of the current thread, here the UI
                // thread running the popup callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismissPopup();

                        if (index == 0) {
                            tv_title.setText(R.string.all_photo);
                            notifyDataAdapter(mAllAlbumBeanList);
                        } else {
                            AlbumFolderBean folder = (AlbumFolderBean) parent.getAdapter().getItem(index);
                            if (folder != null) {
                                List<ChooseAlbumBean> imageList = folder.images;
                                // Sorts the folder's own list in place, so that folder stays
                                // sorted for later visits.
                                Collections.sort(imageList);
                                notifyDataAdapter(imageList);
                                tv_title.setText(folder.name);
                            }
                        }
                        // The grid returns to its top after each folder change, since the old
                        // scroll position belongs to another list.
                        rv_list.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTitle(false);
            }
        });
    }

    /**
     * A null or empty list leaves the grid unchanged, so picking an empty folder keeps the
     * previous contents on screen.
     */
    private void notifyDataAdapter(List<ChooseAlbumBean> imageArrayList) {
        if (imageArrayList != null && imageArrayList.size() > 0) {
            mAlbumBeanList.clear();
            mAlbumBeanList.addAll(imageArrayList);
            mChooseAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true shows the arrow used while the folder list is open, false the one used when it is
     * closed; the padding keeps the icon clear of the text.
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
     * 显示半透明背景
     */
    private void showBg() {
        // The dimmed overlay also closes the popup when tapped, matching the second tap on the
        // title.
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setAlpha(0.6f);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_bg.setVisibility(View.GONE);
                mFolderPopupWindow.dismissPopup();
            }
        });
    }

    /**
     * The bean is stored under the same key initParams reads, and the request code comes back to
     * the caller's onActivityResult.
     */
    public static void startModuleAllAlbumAty(BaseActivity activity, UploadModuleBean mUploadModuleBean, final int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("upload_module_bean", mUploadModuleBean);
        activity.startActivityForResult(ModuleChooseAllAlbumActivity.class, bundle, requestCode);
    }

    /**
     * 接收EventBus发送的选择事件
     *
     * @param eventChooseAlbum
     */
    public void onEventMainThread(EventChooseAlbum eventChooseAlbum) {
        mChooseAlbumBean = eventChooseAlbum.getChooseAlbumBean();
        if (!mChooseIndexList.contains(eventChooseAlbum.getPosition())) {
            mChooseIndexList.add(eventChooseAlbum.getPosition());
        }
        mAlbumBeanList.get(eventChooseAlbum.getPosition()).isSeclect = !mResultList.contains(eventChooseAlbum.getChooseAlbumBean().path);

        selectImageFromGrid(eventChooseAlbum.getChooseAlbumBean(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doBusiness so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Queries refer to these columns by array index (0 path, 2 date added, 3 MIME, 4 size, 6 date
     * taken, 7 width, 8 height), so reordering the array changes the queries and the reads.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,    //文件的大小，long型
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    /**
     * Read by index as well: 0 path, 3 MIME, 4 size, 6 date taken, 7 duration, 8 width and 9
     * height.
     */
    private final String[] VIDEO_PROJECTION = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
    };
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes the first back-key event and returns true so the dialog stays open; every
            // other key, and repeated back events, pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else
                return false;
        }
    };

    @OnClick(R.id.iv_choose_album_back)
    public void chooseAlbumBack(View v) {
        // Closes without setting a result.
        finish();
    }

    @OnClick(R.id.tv_choose_album_title)
    public void chooseAlbumTittle(View v) {
        // The popup is built once and reused; each tap toggles between showing it with the overlay
        // and open arrow and dismissing it.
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
     * Starts the upload chain at mUploadNumber, and each finished item triggers the next one in
     * onOssUploadCallback. Nothing starts without at least one selection.
     */
    @OnClick(R.id.tv_choose_album_next)
    public void chooseAlbumNext(View v) {
        if (mResultChooseList.isEmpty()) {
            return;
        }
        mUploadDialog.showDialog();
        // The dialog shows items already uploaded over the total, for example 2 of 5 when resuming
        // after a failure on the third item.
        mUploadDialog.uploadProgress(mUploadNumber, mResultChooseList.size());
        final ChooseAlbumBean chooseAlbumBean = mResultChooseList.get(mUploadNumber);
        switch (chooseAlbumBean.type) {
            case ChooseAlbumBean.TYPE_PHOTO:
                // Photos are compressed with the module's quality before upload; a failed
                // compression is reported as a failed upload, which stops the chain. Videos go
                // straight to the engine with their cover path, which may be empty, and their
                // size.
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = mUploadModuleBean.getOptions().getQuality();
                //图片压缩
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

    //照片预览的界面
    @Override
    public void onAlbumImageClick(ChooseAlbumBean image, int position) {
        // Hands copies of the shown list and the selection to the preview screen through the
        // static PicItemHolder fields, replacing whatever a previous preview left there.
        mChooseAlbumBean = image;
        PicItemHolder.itemList = new ArrayList<>();
        PicItemHolder.itemList.addAll(mAlbumBeanList);

        PicItemHolder.itemSelectedList = new ArrayList<>();
        PicItemHolder.itemSelectedList.addAll(mResultChooseList);

        PhotoPreviewActivity.startPhotoPreviewAty(ModuleChooseAllAlbumActivity.this, position, mDesireImageCount, mUploadModuleBean, REQUEST_CODE_PHOTO_PREVIEW);
    }

    //勾选框选择了图片
    @Override
    public void onAlbumSelectorClick(ChooseAlbumBean image, int position) {
        // Records the position for a partial refresh and flips the bean's flag before
        // selectImageFromGrid updates the selection lists and the counter.
        mChooseAlbumBean = image;

        if (!mChooseIndexList.contains(position)) {
            mChooseIndexList.add(position);
        }
        mAlbumBeanList.get(position).isSeclect = !image.isSeclect;

        selectImageFromGrid(image, true);
    }

    @Override
    public void onAlbumAddCover(ChooseAlbumBean albumBean, int position) {
        // getThumbnail makes sure a micro thumbnail is available; only if it returns a bitmap is
        // the thumbnails table read again for the file path. The grid cell is refreshed either
        // way.
        ContentResolver cr = mContext.getContentResolver();
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, albumBean.videoId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        if (bitmap != null) {
            Cursor cursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + albumBean.videoId, null, null);
            if (cursor.moveToFirst()) {
                String pathCover = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                File file = new File(pathCover);
                if (file.exists()) {
                    albumBean.coverPath = pathCover;
                } else {
                    albumBean.coverPath = "";
                }
            } else {
                albumBean.coverPath = "";
            }
            cursor.close();
        }
        mChooseAlbumAdapter.notifyItemChanged(position);
    }

    /**
     * Shared projection for both thumbnail lookups; only the DATA column is read from the result.
     */
    String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};

    @Override
    public void onOssUploadProgress(int progress) {

    }

    /**
     * Runs once per finished item. A failure stops the chain at that item; a success advances the
     * counter. When the counter reaches the selection size, the dialog closes and the activity
     * finishes with RESULT_OK. Otherwise the next item starts with the new index.
     */
    @Override
    public void onOssUploadCallback(boolean isSuccess) {
        // A failed upload stops the chain at this item, so pressing upload again starts from it.
        if (!isSuccess) {
            // The dialog and toast are posted to the UI thread, so this works whichever thread
            // delivers the failure.
            runOnUiThread(() -> {
                mUploadDialog.disDialog();
                showToast("上传失败，请重试");
            });
            return;
        }
        mUploadNumber++;
        // Progress goes through mHandler with the new count in arg1, for example 3 after the third
        // success.
        Message message = new Message();
        message.what = 0;
        message.arg1 = mUploadNumber;
        mHandler.sendMessage(message);

        // With 2 items selected, the first success moves the counter to 1 and starts index 1; the
        // second makes it 2, equal to the size, so the screen finishes.
        if (mUploadNumber == mResultChooseList.size()) {
            mUploadDialog.disDialog();
            setResult(RESULT_OK);
            finish();
        } else {
            final ChooseAlbumBean chooseAlbumBean = mResultChooseList.get(mUploadNumber);
            switch (chooseAlbumBean.type) {
                case ChooseAlbumBean.TYPE_PHOTO:
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.quality = mUploadModuleBean.getOptions().getQuality();

                    //图片压缩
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

    /**
     * Looper.myLooper() is read while the activity's fields are initialised, so messages are
     * handled on that thread's looper. Only what == 0 is handled, and it refreshes the progress
     * display.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mUploadDialog.uploadProgress(msg.arg1, mResultChooseList.size());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled request ends this screen. The crop branch returns the cropped file path
        // under "crop_result"; the others pass RESULT_OK through with no data. Other request codes
        // and non-OK results leave the screen open.
        if (requestCode == REQUEST_CODE_OPEN_PERVIEW && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        } else if (requestCode == REQUEST_CODE_PICTURE_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            Intent intent = new Intent();
            intent.putExtra("crop_result", resultUri.getPath());
            setResult(resultCode, intent);
            finish();
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Static handoff used by onAlbumImageClick to pass lists to the preview screen; the fields
     * keep their last lists until they are reassigned.
     */
    public static class PicItemHolder {
        public static ArrayList<ChooseAlbumBean> itemList; // 所有图片item
        public static ArrayList<ChooseAlbumBean> itemSelectedList; // 被选中的图片item
    }
}
