/*
 * Shows the album items picked on an earlier screen as swipeable full-screen pages, lets the user
 * check or uncheck each one, and uploads the checked items one after another before returning
 * their results. The item and selection lists are taken by reference from the static PicItemHolder
 * of one of two album screens, chosen by the upload_module_all flag, so checks made here change
 * those shared lists. PreviewAdapter tracks the current PhotoPreviewView so that video stops when
 * pages change or the screen is destroyed. Uploads run as a chain: sendPhoto starts the item at
 * mUploadNumber, and each successful engine callback increments it, reports progress through
 * mHandler, and then either starts the next item or finishes with the collected results.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.helper.MyDialogKeyListener;
import com.solmevia.imdsk.entity.event_bus.EventChooseAlbum;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAlbumActivity;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAllAlbumActivity;
import com.solmevia.imdsk.view.custom.HackyViewPager;
import com.solmevia.imdsk.view.custom.photo.PhotoPreviewView;
import com.solmevia.imdsk.view.custom.trends.SelectPictureView;
import com.solmevia.imdsk.view.dialog.UploadingDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import pers.genda.util.DisplayUtil;

/**
 * 图片、视频预览类
 */
public class PhotoPreviewActivity extends BaseActivity implements
        OSSConnectEngine.IOnOssConnectProgressCallback, OSSConnectEngine.IOnOSSConnectUploadCallback, ViewPager.OnPageChangeListener,
        OSSConnectEngine.IOnOssConnectResultDataCallback {

    private static final String TAG = "PhotoPreviewActivity";

    /**
     * Index of the page on screen, kept in step by onPageSelected, and the largest number of items
     * that may be checked at once.
     */
    private int mCurrentIndex,mMaxChooseNumber;

    @BindView(R.id.tv_photo_preview_index_total)
    TextView mIndexTotal;

    @BindView(R.id.rl_photo_preview_back)
    RelativeLayout rl_back;

    @BindView(R.id.vp_photo_preview)
    HackyViewPager mViewPager;

    @BindView(R.id.btn_photo_preview_send)
    Button mBtnSend;

    @BindView(R.id.view_photo_preview_select)
    SelectPictureView view_select;

    /**
     * Both lists come from a PicItemHolder and are shared with the album screen; mItemSelectedList
     * holds items in the order they were checked, which is also the upload order.
     */
    private ArrayList<ChooseAlbumBean> mItemList,mItemSelectedList;
    private PreviewAdapter mAdapter;
    private PhotoPreviewView mPhotoPreviewView;
    private boolean isUploadAll; //是否是上传所有的文件类型

    private UploadModuleBean mUploadModuleBean;

    private OSSConnectEngine mOSSConnectEngine;
    /**
     * Result strings from the engine, appended in completion order and returned under
     * upload_module_result_data once every checked item is uploaded.
     */
    private ArrayList<String> mUploadResultDataList = new ArrayList<>();
    /**
     * Count of checked items uploaded so far, which is also the index in mItemSelectedList of the
     * next item to upload.
     */
    private int mUploadNumber = 0;
    private UploadingDialog mUploadDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // The keys match those written by startPhotoPreviewAty and startPhotoPreviewActivity;
        // without a bundle every field keeps its default, so the index is 0 and the flag is false.
        if (bundle != null) {
            mCurrentIndex = bundle.getInt("position");
            mMaxChooseNumber = bundle.getInt("max_choose_number");
            mUploadModuleBean = (UploadModuleBean) bundle.getParcelable("upload_module_bean");
            isUploadAll = bundle.getBoolean("upload_module_all");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        // initView must run after initParams, because the upload engine is built from
        // mUploadModuleBean.
        initView();
        // upload_module_all decides whose holder lists are shown; mCurrentIndex must lie inside
        // mItemList, or the get calls below throw.
        if(mItemList == null){
            if(isUploadAll){
                mItemList = ModuleChooseAllAlbumActivity.PicItemHolder.itemList;
                mItemSelectedList = ModuleChooseAllAlbumActivity.PicItemHolder.itemSelectedList;
            }else{
                mItemList = ModuleChooseAlbumActivity.PicItemHolder.itemList;
                mItemSelectedList = ModuleChooseAlbumActivity.PicItemHolder.itemSelectedList;
            }

        }
        // Shows a one-based position; for example, index 2 in a list of 5 reads 3/5.
        mIndexTotal.setText(String.format("%d/%d", mCurrentIndex + 1, mItemList.size()));
        setSelectViewShow();
        view_select.selectPictureWithoutPosition(mItemList.get(mCurrentIndex).isSeclect);
        mAdapter = new PreviewAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(this);
        updateToolbar();

    }

    private void initView() {

        mOSSConnectEngine = new OSSConnectEngine(this, new UploadOssBean(mUploadModuleBean),null);
        // The engine reports each finished upload back to this activity through the three
        // callbacks; the activity then starts every following upload itself in
        // onOssUploadCallback.
        mOSSConnectEngine.setExecuteNext(false);
        mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        mOSSConnectEngine.setIOnOssConnectProgressCallback(this);
        mOSSConnectEngine.setIOnOssConnectResultDataCallback(this);

        //进度条dialog
        mUploadDialog = new UploadingDialog(mContext);
        mUploadDialog.setOnKeyListener(new MyDialogKeyListener());
        // Not cancellable; the code closes it in onOssUploadCallback, either when all items finish
        // or when one fails.
        mUploadDialog.setCancelable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置选择框是否显示
     */
    private void setSelectViewShow() {
        if (mItemList.get(mCurrentIndex).type == ChooseAlbumBean.TYPE_VIDEO){ //视频是否显示选择框，先须符合封面图不为空，其次要符合视频的时间时长介于mUploadModuleBean.getOptions().getMinTime() ～ getMaxTime后显示
            // For example, minTime 3 and maxTime 60 accept durations from 3000 up to 60999; a
            // video with an empty cover path never gets the check box.
            if (!TextUtils.isEmpty(mItemList.get(mCurrentIndex).coverPath)
                    && mUploadModuleBean.getOptions().getMinTime() * 1000 <= mItemList.get(mCurrentIndex).duration
                    && mItemList.get(mCurrentIndex).duration < (mUploadModuleBean.getOptions().getMaxTime() + 1) * 1000) {
                view_select.setVisibility(View.VISIBLE);
            }else {
                view_select.setVisibility(View.GONE);
            }
        }else {
            view_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取总共选中的图片数量
     * @return 总共选中的图片数量
     */
    private int getTotalSelectedNum() {
        // Returns 0 when the shared selected list is null.
        int sum = 0;
        if(mItemSelectedList!=null) {
            sum = sum + mItemSelectedList.size();
        }
        return sum;
    }

    private void updateToolbar() {
        final int selNum = getTotalSelectedNum();
        // With nothing checked the button shows a plain gray label; with 1 to mMaxChooseNumber
        // checked it turns blue and shows the count, so 2 of 9 gives 上传（2/9). A count above the
        // maximum leaves the button as it was.
        if(mItemList.size()==1&&selNum == 0){
            mBtnSend.setText("上传");
            mBtnSend.setBackgroundResource(R.drawable.bg_radius_gray_rectangle_e2e1ed);
        }else if (selNum == 0) {
            mBtnSend.setText("上传");
            mBtnSend.setBackgroundResource(R.drawable.bg_radius_gray_rectangle_e2e1ed);
        } else if (selNum <= mMaxChooseNumber) {
            mBtnSend.setEnabled(true);
            mBtnSend.setBackgroundResource(R.drawable.bg_radius_blue62a8fd_rectangle);
            mBtnSend.setText("上传（" + selNum + "/" + mMaxChooseNumber + ")");
        }
    }

    /**
     * Builds a new PhotoPreviewView for each page from mItemList and records which page is
     * primary, so video can be stopped on the page being left.
     */
    private class PreviewAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoPreviewView view_preview = new PhotoPreviewView(container.getContext());
            container.addView(view_preview, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            view_preview.showPhotoPreview(mItemList.get(position),mUploadModuleBean,position);
            // Pages may be built before setPrimaryItem runs, so the page at the start index is
            // recorded here.
            if (position == mCurrentIndex)
                mPhotoPreviewView = view_preview;
            return view_preview;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // ViewPager calls this with the page it treats as current, before onPageSelected, so
            // the page that was current stops its video here.
            if (mPhotoPreviewView != null && mPhotoPreviewView != object)
                mPhotoPreviewView.onStopVideo();
            mPhotoPreviewView = (PhotoPreviewView) object;
        }

        /**
         * Used by onPageSelected to reach the primary page's view.
         */
        public View getPrimaryItem() {
            return mPhotoPreviewView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((PhotoPreviewView) object).onStopVideo();
            container.removeView((View) object);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first because setSelectViewShow reads mCurrentIndex when it decides
        // whether to show the check box for the new page.
        mCurrentIndex = position;
        mIndexTotal.setText(String.format("%d/%d", position + 1, mItemList.size()));
        view_select.selectPictureWithoutPosition(mItemList.get(position).isSeclect);
        setSelectViewShow();
        view_select.selectPictureWithoutPosition(mItemList.get(mCurrentIndex).isSeclect);
        // Stops playback on the page now primary; setPrimaryItem has already stopped the page
        // that was. Exceptions are printed, not thrown, so a page change never crashes the screen.
        try {
            if (mPhotoPreviewView != null)
                mPhotoPreviewView.onStopVideo();
            ((PhotoPreviewView)mAdapter.getPrimaryItem()).onStopVideo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 跳转图片预览界面并获取数据回调
     *
     * @param position 点击的位置
     */
    public static void startPhotoPreviewAty(BaseActivity activity, int position, int maxChooseNumber, UploadModuleBean uploadModuleBean, int requestCode) {
        // upload_module_all true makes doBusiness read the holder lists of
        // ModuleChooseAllAlbumActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("max_choose_number", maxChooseNumber);
        bundle.putBoolean("upload_module_all",true);
        bundle.putParcelable("upload_module_bean",uploadModuleBean);
        activity.startActivityForResult(PhotoPreviewActivity.class, bundle, requestCode);
    }

    /**
     * 跳转图片预览界面并获取数据回调
     *
     * @param position 点击的位置
     */
    public static void startPhotoPreviewActivity(BaseActivity activity, int position, int maxChooseNumber, UploadModuleBean uploadModuleBean, int requestCode) {
        // upload_module_all false makes doBusiness read the holder lists of
        // ModuleChooseAlbumActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("max_choose_number", maxChooseNumber);
        bundle.putBoolean("upload_module_all",false);
        bundle.putParcelable("upload_module_bean",uploadModuleBean);
        activity.startActivityForResult(PhotoPreviewActivity.class, bundle, requestCode);
    }

    @Override
    public void onOssUploadProgress(int percent) {

    }


    @Override
    public void onOssUploadSuccessData(String data) {

        // Called once per upload with the engine's result string; the list order follows the order
        // in which uploads complete.
        mUploadResultDataList.add(data);

    }

    @Override
    public void onOssUploadCallback(boolean success) {
        // A failed upload stops the chain at this item, so pressing upload again starts from it.
        if (!success) {
            runOnUiThread(() -> {
                mUploadDialog.disDialog();
                showToast("上传失败，请重试");
            });
            return;
        }
        //dialog中显示上传进度
        mUploadNumber ++;
        // Progress goes through mHandler, so the dialog is updated on the thread that owns the
        // handler's looper.
        Message message = new Message();
        message.what = 0;
        message.arg1 = mUploadNumber;
        mHandler.sendMessage(message);
        //如果全部文件都上传成功，则把结果返回上一个跳转的页面
        if(mUploadNumber==mItemSelectedList.size()){
            mUploadDialog.disDialog();
            Intent intent = new Intent();
            intent.putStringArrayListExtra("upload_module_result_data", mUploadResultDataList);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            //上传下一个文件
            ChooseAlbumBean chooseAlbumBean = mItemSelectedList.get(mUploadNumber);
            switch (chooseAlbumBean.type) {
                case ChooseAlbumBean.TYPE_PHOTO:     //图片
                    // Photos are compressed by Tiny at the module's quality before upload; a
                    // compression failure is handled as a failed upload.
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.quality = mUploadModuleBean.getOptions().getQuality();
                    Tiny.getInstance().source(chooseAlbumBean.path).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (!isSuccess) {
                                onOssUploadCallback(false);
                                return;
                            }
                            mOSSConnectEngine.startUploadImage(outfile, mUploadNumber);
                        }
                    });
                    break;
                case ChooseAlbumBean.TYPE_VIDEO:    //视频
                    // A video keeps its own size when both dimensions are known; otherwise a
                    // portrait size is built from the screen width, so width 1080 gives 1080 / 9 *
                    // 16 = 1920. Integer division rounds the width down to a multiple of 9 first.
                    if (chooseAlbumBean.videoWidth != 0 && chooseAlbumBean.videoHeight != 0) {
                        mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, chooseAlbumBean.videoWidth, chooseAlbumBean.videoHeight, mUploadNumber);
                    } else {
                        int width = DisplayUtil.getScreenWidth(mContext);
                        int height = width / 9 * 16;
                        mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, width, height, mUploadNumber);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the current page's video; any exception, such as when no page was ever
            // recorded, is printed instead of thrown.
            mPhotoPreviewView.onStopVideo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @OnClick(R.id.rl_photo_preview_back)
    public void finish(View view){
        // Tapping back closes the screen without setting a result.
        finish();
    }
    @OnClick(R.id.btn_photo_preview_send)
    public void sendPhoto(View view){
        // Starts the chain at mUploadNumber, which is 0 on the first press and the failed item's
        // index on a retry; the per-type dispatch below matches the one in onOssUploadCallback.
        if(mItemSelectedList.size()>0){
            // The bar is reset to zero before the dialog shows, then set to the number of items
            // already done.
            mUploadDialog.uploadProgress(0, mItemSelectedList.size());
            //显示上传进度条
            mUploadDialog.showDialog();
            mUploadDialog.uploadProgress(mUploadNumber, mItemSelectedList.size());
            ChooseAlbumBean chooseAlbumBean = mItemSelectedList.get(mUploadNumber);
            switch (chooseAlbumBean.type) {
                case ChooseAlbumBean.TYPE_PHOTO:     //图片
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.quality = mUploadModuleBean.getOptions().getQuality();
                    Tiny.getInstance().source(chooseAlbumBean.path).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (!isSuccess) {
                                onOssUploadCallback(false);
                                return;
                            }
                            mOSSConnectEngine.startUploadImage(outfile,mUploadNumber);
                        }
                    });
                    break;
                case ChooseAlbumBean.TYPE_VIDEO:    //视频
                    if (chooseAlbumBean.videoWidth != 0 && chooseAlbumBean.videoHeight != 0) {
                        mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, chooseAlbumBean.videoWidth, chooseAlbumBean.videoHeight, mUploadNumber);
                    } else {
                        int width = DisplayUtil.getScreenWidth(mContext);
                        int height = width / 9 * 16;
                        mOSSConnectEngine.startUploadVideo(chooseAlbumBean.path, chooseAlbumBean.coverPath, width, height, mUploadNumber);
                    }
                    break;
            }
        }else {
            showToast("请先选择内容");
        }
    }

    @OnClick(R.id.view_photo_preview_select)
    public void selectPhoto(View view){
        // Checking is refused at the limit, but unchecking is always allowed; with max 9 and 9
        // checked, tapping an unchecked item only shows a toast.
        if(!view_select.getChecked() && getTotalSelectedNum() == mMaxChooseNumber) {
            showToast("最多选择"+mMaxChooseNumber+"张相册");
            return;
        }
        view_select.selectPictureWithoutPosition(!view_select.getChecked());
        // The flag is written into the shared item and the shared selected list is updated, so the
        // album screen sees the change; the posted event carries the item and its index.
        mItemList.get(mCurrentIndex).isSeclect = view_select.getChecked();

        if(view_select.getChecked()){
            mItemSelectedList.add(mItemList.get(mCurrentIndex));
        }else {
            mItemSelectedList.remove(mItemList.get(mCurrentIndex));
        }
        updateToolbar();
        EventBus.getDefault().post(new EventChooseAlbum(mItemList.get(mCurrentIndex),mCurrentIndex));
    }


    /**
     * The handler is built on the looper of the thread that creates the activity, which is the
     * main thread; message what 0 carries the uploaded count in arg1.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //更新进度
                    mUploadDialog.uploadProgress(msg.arg1,mItemSelectedList.size());
                    break;
            }
        }
    };
}
