/*
 * Shows device photos in a grid for picking one or several. The host activity must implement
 * Callback, which receives each selection change, camera result and next-step press; arguments set
 * the limit, the mode, the camera cell and preselected paths. Images are read from the media store
 * on a background thread, grouped into folders by directory and handed to the main thread, and the
 * folder popup swaps which list the grid shows. In multi mode, mSelectedList holds the chosen
 * paths in pick order, and each grid cell shows its path's 1-based place in that list.
 */
package com.solmevia.imdsk.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.FolderAdapter;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.photoSelector.AlbumFolderBean;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.photo.TakePhotoActivity;
import com.solmevia.imdsk.view.custom.popup.ImageSelectorPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

/**
 * 多图选择：相册图片网格（可选拍照格），标题切换相册文件夹，单选直接回调，多选计数后“下一步”
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Any mode other than this value behaves as multi-select.
     */
    private static final int MODE_SINGLE = 0;
    /**
     * Request code for TakePhotoActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 8100;
    /** TakePhotoActivity 的类型 37：拍完以 8169 返回 choose_picture_result */
    private static final int TAKE_PICTURE_TYPE = 37;
    private static final int RESULT_CODE_TAKE_PICTURE = 8169;

    GridView gv_selector;
    RelativeLayout rl_back;
    TextView tv_title;
    TextView tv_number;
    TextView tv_next;
    RelativeLayout rl_top;
    RelativeLayout rl_bg;

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(List<String> imageList);

        void onImageSelectRight(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile, String imagePath);

        void onNextClick(List<String> imageList);
    }

    private Callback mCallback;
    private Unbinder mUnbinder;
    private int mMaxCount;
    private int mMode;
    private boolean isShowCamera;
    /**
     * Paths in the order they were picked; index + 1 is the number drawn on the cell.
     */
    private ArrayList<String> mSelectedList = new ArrayList<>();
    /**
     * mAllImages holds every loaded image, newest first; mShowImages is the current folder's copy
     * that the grid adapter reads.
     */
    private final List<ChooseAlbumBean> mAllImages = new ArrayList<>();
    private final List<ChooseAlbumBean> mShowImages = new ArrayList<>();
    private final List<AlbumFolderBean> mFolders = new ArrayList<>();
    private FolderAdapter mFolderAdapter;
    private ImageSelectorPopupWindow mFolderPopup;
    private ImageAdapter mImageAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback, or this cast throws ClassCastException.
        mCallback = (Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the defaults apply: up to 9 images, multi mode, no camera cell.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mMaxCount = args.getInt("max_select_count", 9);
        mMode = args.getInt("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        isShowCamera = args.getBoolean("show_camera", false);
        if (args.getStringArrayList("default_result") != null) {
            mSelectedList = args.getStringArrayList("default_result");
        }

        boolean isMulti = mMode != MODE_SINGLE;
        tv_number.setVisibility(isMulti ? View.VISIBLE : View.GONE);
        tv_next.setVisibility(isMulti ? View.VISIBLE : View.GONE);
        // Runs once the views and the count are known, showing e.g. "0/9" and a disabled next
        // button.
        refreshNumber();

        mImageAdapter = new ImageAdapter();
        gv_selector.setAdapter(mImageAdapter);
        gv_selector.setOnItemClickListener((parent, v, position, id) -> onGridItemClick(position));
        rl_back.setOnClickListener(v -> getActivity().finish());
        tv_title.setOnClickListener(v -> showFolderPopup());
        // rl_bg is the shade shown under the popup, and a tap on it closes the popup;
        // showFolderPopup makes it visible only after the popup exists.
        rl_bg.setOnClickListener(v -> mFolderPopup.dismissPopup());
        tv_next.setOnClickListener(v -> {
            if (mSelectedList.size() > 0) mCallback.onNextClick(mSelectedList);
        });
        loadImages();
    }

    /** 后台读取媒体库图片，按所在目录分文件夹 */
    private void loadImages() {
        // Keeps only the application context, so the background thread holds no reference to the
        // activity.
        final Context context = getContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<ChooseAlbumBean> images = new ArrayList<>();
            final Map<String, AlbumFolderBean> folders = new LinkedHashMap<>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                        MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    File file = path == null ? null : new File(path);
                    // Rows with a null path, or whose file no longer exists, are skipped.
                    if (file == null || !file.exists()) continue;
                    ChooseAlbumBean image = new ChooseAlbumBean();
                    image.path = path;
                    image.type = ChooseAlbumBean.TYPE_PHOTO;
                    image.createTime = cursor.getLong(1);
                    images.add(image);
                    File dir = file.getParentFile();
                    // The LinkedHashMap keeps folders in order of first appearance, which is the
                    // order of their newest images.
                    AlbumFolderBean folder = folders.get(dir.getAbsolutePath());
                    if (folder == null) {
                        folder = new AlbumFolderBean();
                        folder.name = dir.getName();
                        folder.path = dir.getAbsolutePath();
                        folder.cover = image;
                        folder.images = new ArrayList<>();
                        folders.put(folder.path, folder);
                    }
                    folder.images.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
            handler.post(() -> {
                // The result is dropped if the fragment was detached while loading.
                if (!isAdded()) return;
                mAllImages.clear();
                mAllImages.addAll(images);
                mFolders.clear();
                mFolders.addAll(folders.values());
                showImages(mAllImages);
            });
        }).start();
    }

    private void showImages(List<ChooseAlbumBean> images) {
        mShowImages.clear();
        mShowImages.addAll(images);
        mImageAdapter.notifyDataSetChanged();
    }

    private void showFolderPopup() {
        if (mFolderPopup == null) {
            // Built on the first title tap from mFolders, so it shows whatever had loaded by then.
            mFolderAdapter = new FolderAdapter(getContext(), 300);
            mFolderAdapter.setData(mFolders);
            mFolderPopup = new ImageSelectorPopupWindow(getContext(), mFolderAdapter);
            mFolderPopup.setOnDismissListener(() -> rl_bg.setVisibility(View.GONE));
            mFolderPopup.setOnPhotoAlbumSelectedListener((parent, position) -> {
                mFolderAdapter.setSelectIndex(position);
                AlbumFolderBean folder = mFolderAdapter.getItem(position);
                // A null folder item shows all images under the "全部图片" title; choosing a folder
                // also scrolls the grid back to the top.
                showImages(folder == null ? mAllImages : folder.images);
                tv_title.setText(folder == null ? "全部图片" : folder.name);
                gv_selector.setSelection(0);
                mFolderPopup.dismissPopup();
            });
        }
        // Tapping the title while the popup is open closes it instead.
        if (mFolderPopup.isShowing()) {
            mFolderPopup.dismissPopup();
            return;
        }
        rl_bg.setVisibility(View.VISIBLE);
        mFolderPopup.showAsDropDown(rl_top);
        mFolderPopup.startShowAnim();
    }

    private void onGridItemClick(int position) {
        // With the camera cell on, grid position 0 opens the camera and every image shifts one
        // position down.
        if (isShowCamera && position == 0) {
            Intent intent = new Intent(getContext(), TakePhotoActivity.class);
            intent.putExtra("take_picture_start_type", TAKE_PICTURE_TYPE);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
            return;
        }
        String path = mImageAdapter.getItem(position).path;
        // Single mode reports the path straight away and keeps no selection.
        if (mMode == MODE_SINGLE) {
            mCallback.onSingleImageSelected(path);
            return;
        }
        // Tapping a selected image removes it, which renumbers the ones after it. At the limit,
        // e.g. 9 of 9, a new pick is refused with a toast, and the count and grid are left as they
        // are.
        if (mSelectedList.contains(path)) {
            mSelectedList.remove(path);
            mCallback.onImageUnselected(path);
        } else if (mSelectedList.size() >= mMaxCount) {
            ToastUtils.showShortToast(getContext(), "最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            mSelectedList.add(path);
            // After an add, the whole list is reported; on a removal, only the removed path.
            mCallback.onImageSelected(mSelectedList);
        }
        refreshNumber();
        mImageAdapter.notifyDataSetChanged();
    }

    private void refreshNumber() {
        tv_number.setText(mSelectedList.size() + "/" + mMaxCount);
        tv_next.setEnabled(mSelectedList.size() > 0);
        tv_next.setTextColor(mSelectedList.size() > 0 ? 0xFFFF6569 : 0xFFBBBBBB);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo counts only when TakePhotoActivity answers with its own result code and a path;
        // a cancel or any other code is ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_CODE_TAKE_PICTURE && data != null) {
            String path = data.getStringExtra("choose_picture_result");
            if (path != null) {
                mCallback.onCameraShot(new File(path), path);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the popup before unbinding, so it does not outlive the views it is anchored to.
        if (mFolderPopup != null && mFolderPopup.isShowing()) mFolderPopup.dismiss();
        mUnbinder.unbind();
    }

    /**
     * Check badge: a stroked translucent circle for an unselected image, a filled accent circle
     * for a selected one; the white stroke is 3 px.
     */
    private static GradientDrawable circle(int color, boolean isStroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        if (isStroke) drawable.setStroke(3, 0xFFFFFFFF);
        return drawable;
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * Each cell's height is a quarter of the screen width, applied as the row height when a
         * cell is inflated.
         */
        private final int mItemSize = DisplayUtil.getScreenWidth(getContext()) / 4;

        @Override
        public int getCount() {
            return mShowImages.size() + (isShowCamera ? 1 : 0);
        }

        @Override
        public ChooseAlbumBean getItem(int position) {
            // Steps past the camera cell; with the camera on, position 0 must never reach this
            // call.
            return mShowImages.get(isShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_multi_image_selector, parent, false);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
            }
            ImageView iv_image = view.findViewById(R.id.iv_item_multi_image);
            TextView tv_check = view.findViewById(R.id.tv_item_multi_image_check);
            TextView tv_camera = view.findViewById(R.id.tv_item_multi_image_camera);
            // Recycled cells are reset for both kinds, so a camera cell never shows an old picture
            // or badge.
            boolean isCamera = isShowCamera && position == 0;
            tv_camera.setVisibility(isCamera ? View.VISIBLE : View.GONE);
            if (isCamera) {
                iv_image.setImageDrawable(null);
                tv_check.setVisibility(View.GONE);
                return view;
            }
            String path = getItem(position).path;
            GlideImageLoader.load(getContext(), Uri.fromFile(new File(path)), iv_image);
            tv_check.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
            // indexOf gives the pick order, so the third image picked shows "3"; an unselected
            // image gets an empty, translucent badge.
            int index = mSelectedList.indexOf(path);
            tv_check.setText(index < 0 ? "" : String.valueOf(index + 1));
            tv_check.setBackground(index < 0 ? circle(0x66000000, true) : circle(0xFFFF6569, false));
            return view;
        }
    }
}
