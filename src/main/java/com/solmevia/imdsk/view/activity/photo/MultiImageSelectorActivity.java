/*
 * Hosts a MultiImageSelectorFragment and routes its pick callbacks either to a next screen or back
 * to the caller, depending on the start type in the launching intent. initParams reads the count,
 * mode, camera flag, type and preselected paths. doBusiness then hands them to the fragment in a
 * Bundle, adding the fragment only on a fresh start. A single pick is cropped for the face and
 * test types, or returned directly for the vow-write and upload-other types. A "next" action opens
 * TrendsAddTagActivity for the trends type or returns file URIs for the chat type, and
 * onActivityResult turns the results of the crop, camera, video and tag screens into this
 * activity's own result codes before finishing.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.CheckFace;
import com.solmevia.imdsk.control.UCrop;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.view.activity.perfect.PerfectFaceActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsAddTagActivity;
import com.solmevia.imdsk.view.activity.video.PerfectGirlVideoActivity;
import com.solmevia.imdsk.view.fragment.MultiImageSelectorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.TimeUtil;
import pers.genda.util.ToastUtils;

/**
 * 多图选择
 */
public class MultiImageSelectorActivity extends BaseActivity
        implements MultiImageSelectorFragment.Callback {

    private static final String TAG = "MultiImageSelectorAty";

    /**
     * Paths to show as already selected. They are replaced by the intent's default list only in
     * multi mode, and handed to the fragment as "default_result".
     */
    private ArrayList<String> resultList = new ArrayList<>();

    /**
     * 最大图片选择次数，int类型
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";

    /**
     * 图片选择模式，int类型
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";

    /**
     * Int key for the calling screen's type, compared against the TYPE_START_ constants. With the
     * default 0, no type branch in the callbacks is taken, so selections produce no result.
     */
    public static final String EXTRA_START_TYPE = "start_type";

    /**
     * 是否显示相机，boolean类型
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";

    /**
     * 默认选择集
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    /**
     * 多选
     */
    public static final int MODE_MULTI = 1;

    /**
     * 单选
     */
    public static final int MODE_SINGLE = 0;

    /**
     * Each TYPE_START_ value below picks a branch in the selection and result callbacks, so the
     * values must stay distinct from one another.
     */
    public static final int TYPE_START_TRENDS_PUBLISH = 22;

    public static final int TYPE_START_PERFECT_FACE = 11;

    public static final int TYPE_START_HOME_UPLOAD_IMAGE = 77;

    public static final int TYPE_START_CHAT_IMAGE = 44;

    public static final int TYPE_START_VOW_WRITE = 33;

    public static final int TYPE_START_UPLOAD_OTHER = 66;

    public static final int TYPE_START_TEST_UPLOAD_IMAGE = 55;

    /**
     * Maximum number of pictures, passed to the fragment. It is 9 unless the intent supplies
     * EXTRA_SELECT_COUNT.
     */
    private int mDefaultCount = 9;
    private int mMode;
    private int mType;
    private boolean mIsShow;
    /**
     * Set by onSingleImageSelected, so that setResult can report the uncropped path next to the
     * cropped one.
     */
    private String mSingleChooseImagePath;

    /**
     * Request codes must differ from each other so that the switch in onActivityResult can tell
     * the returning screens apart.
     */
    private static final int REQUEST_CODE_PICTURE_CROP = 9997;
    private static final int REQUEST_CODE_VOW_WRITE_CAMERA = 9996;
    private static final int REQUEST_CODE_VOW_WRITE_VIDEO = 9995;
    private static final int REQUEST_CODE_TRENDS_PUBLISH_CAMERA = 9994;
    /**
     * Public so that callers can match the result codes this activity sets after the camera and
     * video screens.
     */
    public static final int RESULT_CODE_VOW_WRITE_CAMERA = 8896;
    public static final int RESULT_CODE_VOW_WRITE_VIDEO = 8895;
    @BindView(R.id.ll_image_selector_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_image_selector_camera)
    TextView tv_camera;
    @BindView(R.id.tv_image_selector_video)
    TextView tv_video;

    /**
     * Tag screen request; a result code of 8761 for it makes this activity finish at once.
     */
    private static final int REQUEST_CODE_START_TRENDS_ADD_TAG = 1922;
    /**
     * Cleared after the first single-image pick opens the tag screen, and never set back in this
     * class, so that automatic opening happens at most once per instance.
     */
    private boolean isCanStartAddTag = true;

    /**
     * mFirstSelectBeanList is rebuilt on every onNextClick. mReturnSelectBeanList is filled only
     * by onNewIntent and stays null until then.
     */
    private List<SelectPictureBean> mFirstSelectBeanList;
    private List<SelectPictureBean> mReturnSelectBeanList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle param, Intent intent) {

        // Without an intent, every field keeps its initial value: count 9, single mode, no camera,
        // type 0.
        if (intent != null) {
            mDefaultCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
            mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
            mIsShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
            mType = intent.getIntExtra(EXTRA_START_TYPE, 0);

            // The preselected list is ignored in single mode, so resultList stays empty there.
            if (mMode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
                resultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        // Created here because onNextClick clears and refills this list; it must exist before the
        // fragment can report a "next" click.
        mFirstSelectBeanList = new ArrayList<>();


        // The face flow hides the bottom bar that holds the camera and video buttons.
        if (mType == TYPE_START_PERFECT_FACE) {
            ll_bottom.setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (mSavedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_START_TYPE, mType);
            bundle.putInt(EXTRA_SELECT_COUNT, mDefaultCount);
            bundle.putInt(EXTRA_SELECT_MODE, mMode);
            bundle.putBoolean(EXTRA_SHOW_CAMERA, mIsShow);
            bundle.putStringArrayList("default_result", resultList);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_image_select_base, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle))
                    .commit();
        }
    }

    /**
     * Only the face and test types start a crop; for any other type this does nothing. The crop is
     * square and is capped at the screen width by 400 pixels, and its result returns under
     * REQUEST_CODE_PICTURE_CROP.
     */
    private void startCropActivity(Uri sourceUri, Uri destinationUri) {
        if (mType == TYPE_START_PERFECT_FACE || mType == TYPE_START_TEST_UPLOAD_IMAGE) {
            UCrop.of(sourceUri, destinationUri, ConstantPools.CROP_TYPE_RECTANGLE).withAspectRatio(1, 1)
                    .withMaxResultSize(DisplayUtil.getScreenWidth(mContext), 400)
                    .withTargetActivity(CropActivity.class)
                    .start(this, REQUEST_CODE_PICTURE_CROP);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when the crop screen returns without the error code. A missing output URI shows a
     * toast and leaves the activity open. A failure while loading the cropped image is only
     * printed, and setResult still runs.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(resultUri);
        } else {
            showToast("无法裁剪图片");
        }
    }

    /**
     * Always finishes. The face type hands the crop to PerfectFaceActivity instead of returning a result.
     * The test type returns 9911 with the cropped file path. Other types return nothing.
     */
    private void setResult(Uri resultUri) {
        Bundle bundle = new Bundle();
        if (mType == TYPE_START_PERFECT_FACE) {
            bundle.putParcelable("crop_result", resultUri);
            bundle.putString("picture_path_original", mSingleChooseImagePath);
            startActivity(PerfectFaceActivity.class, bundle);
        } else if (mType == TYPE_START_TEST_UPLOAD_IMAGE) {
            CLog.d(TAG, "...   dasd[as][d]as[d]as[]d[as]d]sa[]d[]sa[d]sa[]d[]as[] [ ");
            Intent resultIntent = new Intent();
            // getPath yields a usable file path because the crop destination is always built with
            // Uri.fromFile in onSingleImageSelected.
            resultIntent.putExtra("picture_path", resultUri.getPath());
            resultIntent.putExtra("picture_path_original", mSingleChooseImagePath);
            setResult(9911, resultIntent);
        }
        finish();
    }

    /**
     * Shows the crop error's message, or a fixed text when no Throwable is attached. The activity
     * stays open so that the user can pick again.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            CLog.e(TAG, "handleCropError: " + cropError);
            ToastUtils.showShortToast(cropError.getMessage());
        } else {
            ToastUtils.showShortToast("无法裁剪图片...");
        }
    }

    /**
     * Checked in order. First, the tag screen returning 8761 finishes the activity even without
     * data. Next, when data is present, a TakePhotoActivity crop result code takes priority over
     * the request code and is forwarded as 8711. Otherwise the request code chooses the
     * forwarding. For example, request 9995 with data returns 8895 with the video path and cover
     * path, then finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        CLog.d(TAG, "...   [s]d[as]d[]sa[d][as]d[s]a[d]as[aaa]]]]]]]]  " + requestCode + "   " + resultCode);

        if (requestCode == REQUEST_CODE_START_TRENDS_ADD_TAG && resultCode == 8761) {
            finish();
            return;
        }
        // A null data intent, such as after a cancel, leaves the activity open and sets no result.
        if (result != null) {
            if (resultCode == TakePhotoActivity.RESULT_CODE_TAKE_PICTURE_CROP) {
                Intent intent = new Intent();
                intent.putExtra("picture_path", result.getStringExtra("picture_path"));
                intent.putExtra("picture_path_original", result.getStringExtra("picture_path_original"));
                setResult(8711, intent);
                finish();
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_VOW_WRITE_VIDEO:
                    Intent intent3 = new Intent();
                    intent3.putExtra("perfect_video_path", result.getStringExtra("perfect_video_path"));
                    intent3.putExtra("perfect_video_cover_path", result.getStringExtra("perfect_video_cover_path"));
                    setResult(RESULT_CODE_VOW_WRITE_VIDEO, intent3);
                    finish();
                    break;
                case REQUEST_CODE_VOW_WRITE_CAMERA:
                    Intent intent2 = new Intent();
                    intent2.putExtra("picture_path", result.getStringExtra("picture_path"));
                    setResult(RESULT_CODE_VOW_WRITE_CAMERA, intent2);
                    finish();
                    break;
                case REQUEST_CODE_TRENDS_PUBLISH_CAMERA:
                    String cachedFile = result.getStringExtra("picture_path");
                    break;
                // Result code 96 is treated as a crop error; any other code with data is handled
                // as a finished crop.
                case REQUEST_CODE_PICTURE_CROP:
                    if (resultCode == 96) {
                        handleCropError(result);
                    } else {
                        handleCropResult(result);
                    }
                    break;
                // Forwards the chosen picture path under result code 8633 and finishes.
                case 9197:
                    Intent intent = new Intent();
                    intent.putExtra("choose_picture_result", result.getStringExtra("choose_picture_result"));
                    setResult(8633, intent);
                    finish();
                    break;
                case 96:
                    handleCropError(result);
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Stores the list sent under "trends_picture_list", the same key this activity uses when
     * opening TrendsAddTagActivity. onNextClick reuses the tags in that list by position, and the
     * field becomes null when the new intent lacks the extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mReturnSelectBeanList = intent.getParcelableArrayListExtra("trends_picture_list");
        }
    }

    @OnClick(R.id.tv_image_selector_camera)
    public void selectByCamera(View view) {
    }

    /**
     * Only the vow-write type opens the video screen. Its result comes back through
     * REQUEST_CODE_VOW_WRITE_VIDEO and is forwarded as RESULT_CODE_VOW_WRITE_VIDEO.
     */
    @OnClick(R.id.tv_image_selector_video)
    public void selectByVideo(View view) {
        if (mType == TYPE_START_VOW_WRITE) {
            Bundle bundle = new Bundle();
            bundle.putInt("video_type", ConstantPools.TAKE_VIDEO_VOW);
            startActivityForResult(PerfectGirlVideoActivity.class, bundle, REQUEST_CODE_VOW_WRITE_VIDEO);
        }
    }


    /**
     * The face and test types crop into a cache-directory file whose name is TimeUtil.getTime()
     * followed by a fixed suffix. The vow-write and upload-other types return the path at once
     * under result code 8655. Any other type ignores the pick.
     */
    @Override
    public void onSingleImageSelected(String path) {
        mSingleChooseImagePath = path;
        if (mType == TYPE_START_PERFECT_FACE) {
            Uri icCropUri = Uri.fromFile(new File(mContext.getCacheDir(), TimeUtil.getTime() + "perfect_face_crop.jpg"));
            File ic_picture = new File(path);
            Uri imagePhotoUri = Uri.fromFile(ic_picture);

            startCropActivity(imagePhotoUri, icCropUri);
        } else if (mType == TYPE_START_VOW_WRITE || mType == TYPE_START_UPLOAD_OTHER) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("choose_picture_result", path);
            setResult(8655, resultIntent);
            finish();
        } else if (mType == TYPE_START_TEST_UPLOAD_IMAGE) {
            Uri icCropUri = Uri.fromFile(new File(mContext.getCacheDir(), TimeUtil.getTime() + "perfect_face_crop.jpg"));
            File ic_picture = new File(path);
            Uri imagePhotoUri = Uri.fromFile(ic_picture);
            startCropActivity(imagePhotoUri, icCropUri);
        }
    }

    /**
     * 单击图片的回调
     *
     * @param imageList 选中图片的路径
     */
    @Override
    public void onImageSelected(List<String> imageList) {
        Log.e(TAG, "onImageSelected: " + imageList.size());
        if (mType == TYPE_START_TRENDS_PUBLISH) {
            if (imageList.size() == 1) {
                if (isCanStartAddTag) {
                    List<SelectPictureBean> selectPictureBeanList = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        SelectPictureBean selectPictureBean = new SelectPictureBean();
                        selectPictureBean.setPath(imageList.get(i));
                        selectPictureBeanList.add(selectPictureBean);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("trends_picture_list", (ArrayList<? extends Parcelable>) selectPictureBeanList);

                    startActivityForResult(TrendsAddTagActivity.class, bundle, REQUEST_CODE_START_TRENDS_ADD_TAG);
                    isCanStartAddTag = false;
                }
                new CheckFace(mContext, imageList.get(0), new CheckFace.ICheckFaceImageCallback() {
                    @Override
                    public void onCheckFaceResult(boolean isSuccess) {
                        CLog.d(TAG, "...   " + isSuccess);
                    }
                });
            }

        }
    }

    @Override
    public void onImageSelectRight(String path) {
        Log.e(TAG, "onImageSelectRight: " + path);

    }

    @Override
    public void onImageUnselected(String path) {

    }

    @Override
    public void onCameraShot(File imageFile, String imagePath) {
        CLog.d(TAG, "...   on camera shot ........... ");
    }

    /**
     * Trends type: builds one bean per selected path. Tags from mReturnSelectBeanList are carried
     * over by index when the path at that index is unchanged. For example, returned [a tagged x, b
     * tagged y] and selection [a, c, d] gives a with x, c untagged because its path differs, and d
     * untagged because it lies beyond the returned list. The beans are then sent to
     * TrendsAddTagActivity. Other types fall through to the chat branch or do nothing.
     */
    @Override
    public void onNextClick(List<String> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            Log.e(TAG, "onNextClick: " + imageList.get(i));
        }
        if (mType == TYPE_START_TRENDS_PUBLISH) {
            if (mReturnSelectBeanList != null && mReturnSelectBeanList.size() > 0) {
                mFirstSelectBeanList.clear();
                // All three size cases compare only the indexes that exist in both lists. The
                // longer-returned-list case loops over the shorter selection, so its indexing
                // stays in range.
                if (mReturnSelectBeanList.size() == imageList.size()) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (TextUtils.equals(imageList.get(i), mReturnSelectBeanList.get(i).getPath())) {
                            SelectPictureBean selectPictureBean = new SelectPictureBean();
                            selectPictureBean.setPath(imageList.get(i));
                            selectPictureBean.setTag("");
                            selectPictureBean.setTag(mReturnSelectBeanList.get(i).getTag());
                            mFirstSelectBeanList.add(selectPictureBean);
                        } else {
                            SelectPictureBean selectPictureBean = new SelectPictureBean();
                            selectPictureBean.setPath(imageList.get(i));
                            mFirstSelectBeanList.add(selectPictureBean);
                        }
                    }
                } else if (mReturnSelectBeanList.size() < imageList.size()) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (i + 1 <= mReturnSelectBeanList.size()) {
                            if (TextUtils.equals(imageList.get(i), mReturnSelectBeanList.get(i).getPath())) {
                                SelectPictureBean selectPictureBean = new SelectPictureBean();
                                selectPictureBean.setPath(imageList.get(i));
                                selectPictureBean.setTag("");
                                selectPictureBean.setTag(mReturnSelectBeanList.get(i).getTag());
                                mFirstSelectBeanList.add(selectPictureBean);
                            } else {
                                SelectPictureBean selectPictureBean = new SelectPictureBean();
                                selectPictureBean.setPath(imageList.get(i));
                                mFirstSelectBeanList.add(selectPictureBean);
                            }
                        } else {
                            SelectPictureBean selectPictureBean = new SelectPictureBean();
                            selectPictureBean.setPath(imageList.get(i));
                            mFirstSelectBeanList.add(selectPictureBean);
                        }
                    }
                } else {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (TextUtils.equals(imageList.get(i), mReturnSelectBeanList.get(i).getPath())) {
                            SelectPictureBean selectPictureBean = new SelectPictureBean();
                            selectPictureBean.setPath(imageList.get(i));
                            selectPictureBean.setTag("");
                            selectPictureBean.setTag(mReturnSelectBeanList.get(i).getTag());
                            mFirstSelectBeanList.add(selectPictureBean);
                        } else {
                            SelectPictureBean selectPictureBean = new SelectPictureBean();
                            selectPictureBean.setPath(imageList.get(i));
                            mFirstSelectBeanList.add(selectPictureBean);
                        }
                    }
                }
            } else {
                // Without a returned list, every selected path becomes an untagged bean.
                mFirstSelectBeanList.clear();
                for (int i = 0; i < imageList.size(); i++) {
                    SelectPictureBean selectPictureBean = new SelectPictureBean();
                    selectPictureBean.setPath(imageList.get(i));
                    mFirstSelectBeanList.add(selectPictureBean);
                }
            }


            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("trends_picture_list", (ArrayList<? extends Parcelable>) mFirstSelectBeanList);
            startActivityForResult(TrendsAddTagActivity.class, bundle, REQUEST_CODE_START_TRENDS_ADD_TAG);

        } else if (mType == TYPE_START_CHAT_IMAGE) {
            Intent resultList = new Intent();
            ArrayList<Uri> list = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                Uri uri = Uri.parse("file://" + imageList.get(i));
                list.add(uri);
            }
            resultList.putExtra("sendOrigin", false);

            resultList.putExtra(Intent.EXTRA_RETURN_RESULT, list);

            for (int i = 0; i < list.size(); i++) {
                CLog.d(TAG, "...  sdsada  " + list.get(i));
            }
            setResult(RESULT_OK, resultList);
            finish();
        }
    }
}
