/*
 * Runs a full-screen camera screen whose behaviour is chosen by a start type read from the
 * launching bundle. Pressing and releasing the shutter button calls takePicture on the preview,
 * and onCameraStop receives the saved file path. For the PERFECT and TEST types it sends the photo
 * to a square crop; for trends, chat and the upload types it shows the photo over the preview so
 * the user can confirm or discard it. Confirming returns the path to the caller or forwards it to
 * the tag screen, and onActivityResult routes the crop and tag results back out. mImgPath, set in
 * onCameraStop, is shared by the confirm, cancel, back and crop-result paths.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.control.UCrop;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.view.activity.perfect.PerfectFaceActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsAddTagActivity;
import com.solmevia.imdsk.view.custom.video.CameraPreview;
import com.solmevia.imdsk.view.custom.video.FocusView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.TimeUtil;

/**
 * TakePhoto Activity
 * 
 */

public class TakePhotoActivity extends BaseActivity implements CameraPreview.OnCameraTakeListener, View.OnTouchListener {

	private static final String		TAG								= "TakePhotoActivity";

	/** start Activity for result request code */
	private static final int		REQUEST_CODE_START_ADD_TAG		= 0x787;
	/** start Activity for result result code */
	public static final int			RESULT_CODE_TAKE_PICTURE_CROP	= 0x2241;

	@BindView(R.id.iv_take_picture_album)
	ImageView				iv_album;
	@BindView(R.id.iv_take_picture_camera)
	ImageView				iv_take_picture;
	@BindView(R.id.rl_take_picture_show)
	RelativeLayout			rl_show;
	@BindView(R.id.iv_take_picture_cancel)
	ImageView				iv_cancel;
	@BindView(R.id.iv_take_picture_ok)
	ImageView				iv_ok;
	/**
	 * Shows the captured photo for confirmation; onCameraStop stretches it to fill its parent
	 * before loading the file.
	 */
	@BindView(R.id.iv_take_picture_show)
	ImageView				iv_show;
	/**
	 * Takes the picture and reports back through onCameraStop, because initView registers this
	 * activity as its listener.
	 */
	@BindView(R.id.view_take_picture_camera_view)
	CameraPreview			view_camera;
	@BindView(R.id.view_take_picture_camera_focus)
	FocusView				view_focus;
	@BindView(R.id.iv_take_picture_switch_camera)
	ImageView				iv_switch_camera;

	/**
	 * Loaded in doBusiness and played on the shutter button by onTouch: the large one on press,
	 * the small one on release or cancel.
	 */
	private Animation		mButtonScaleLargeAnimation;
	private Animation		mButtonScaleSmallAnimation;

	// int
	private int				mStartType;
	// String
	private String			mImgPath;
	// List
	private List<SelectPictureBean>	mTrendsSelectPictureBean		= new ArrayList<>();	// 发表动态时传递过来的已选择的图片
	// Uri
	private Uri				mCropUri;
	// boolean
	private boolean			isTakePhoto						= false;

	@Override
	public int getContentViewId() {
		return R.layout.activity_take_photo;
	}

	/**
	 * Sends raw touches on the shutter button to onTouch, which both animates the button and
	 * starts the capture.
	 */
	@Override
	public void initActivityView() {
		iv_take_picture.setOnTouchListener(this);
	}

	/**
	 * Reads the start type and, for the trends flow, the list of pictures already chosen, under
	 * the same keys the two startTakePictureAty helpers write.
	 */
	@Override
	public void initParams(Bundle bundle, Intent intent) {
		if(null != bundle){
			mStartType = bundle.getInt("take_picture_start_type");
			mTrendsSelectPictureBean = bundle.getParcelableArrayList("trends_picture_list");
		}

		if(null != intent){
			mStartType = bundle.getInt("take_picture_start_type");
		}
	}

	@Override
	public void doBusiness(Context mContext) {
		setAllowFullScreen();

		// initView relies on mStartType already being set, since it picks the camera facing and
		// the switch button's visibility from it.
		initView();
		mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
		mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
		// Crop output goes to a file in the app cache directory named from TimeUtil.getTime()
		// followed by perfect_face_crop.jpg; onCameraStop passes this Uri to UCrop as the
		// destination.
		mCropUri = Uri.fromFile(new File(mContext.getCacheDir(),TimeUtil.getTime() + "perfect_face_crop.jpg"));
	}

	/**
	 * Trends, chat and upload-other open on the back camera; every other type, for example
	 * UPLOAD_ALBUM, PERFECT or TEST, opens on the front camera.
	 */
	private void initView() {
		view_camera.setFocusView(view_focus);
		if (mStartType != ConstantPools.TAKE_PICTURE_TRENDS &&
				mStartType != ConstantPools.TAKE_PICTURE_CHAT &&
				mStartType != ConstantPools.TAKE_PICTURE_UPLOAD_OTHER){
			view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
		}else {
			view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
		}
		view_camera.setOnCameraTakeListener(this);

		// With the switch button hidden, the PERFECT flow stays on the front camera chosen above.
		if (mStartType == ConstantPools.TAKE_PICTURE_PERFECT) {// 隐藏切换摄像头
			iv_switch_camera.setVisibility(View.GONE);

		}
	}


	/**
	 * Handles two returns: the tag screen under REQUEST_CODE_START_ADD_TAG and the crop screen
	 * under request code 9900, which onCameraStop starts.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Whatever the tag screen returns, this screen closes; only result code 8761 is passed up
		// to its own caller, and any other result leaves the caller with the default result.
		if (requestCode == REQUEST_CODE_START_ADD_TAG){
			if (resultCode == 8761){
				setResult(8761);

			}

			finish();
			return;
		}
		// When data is null nothing happens here and the camera screen stays open.
		if (data != null) {
			if (requestCode == 9900) {
				// 裁切
				if (mStartType == ConstantPools.TAKE_PICTURE_PERFECT) {
					// PERFECT: the cropped Uri and the uncropped path both go to
					// PerfectFaceActivity, and this screen is not finished.
					Bundle bundle = new Bundle();
					bundle.putParcelable("crop_result", UCrop.getOutput(data));
					bundle.putString("picture_path_original", mImgPath);
					startActivity(PerfectFaceActivity.class, bundle);
				} else if (mStartType == ConstantPools.TAKE_PICTURE_TEST){
					// TEST: both paths go back to the caller under RESULT_CODE_TAKE_PICTURE_CROP,
					// the cropped one as the file path of UCrop.getOutput(data); other types
					// ignore a crop result.
					Intent intent = new Intent();
					intent.putExtra("picture_path_original", mImgPath);
					intent.putExtra("picture_path", UCrop.getOutput(data).getPath());
					setResult(RESULT_CODE_TAKE_PICTURE_CROP, intent);

					finish();
				}
			}
		}
	}

	/**
	 * start activity of take picture
	 * @param context
	 * @param type
	 * @param requestCode
	 */
	public static void startTakePictureAty(BaseActivity context, int type, int requestCode) {
		// Only the start type is sent, under the key initParams reads, and the caller chooses the
		// request code.
		Bundle bundle = new Bundle();
		bundle.putInt("take_picture_start_type", type);
		context.startActivityForResult(TakePhotoActivity.class, bundle, requestCode);
	}

	/**
	 * start activity of take picture for result
	 * @param context
	 * @param type
	 */
	public static void startTakePictureAty(BaseActivity context, int type, List<SelectPictureBean> selectPictureBeen) {
		// Trends entry point: passes the pictures already selected so onClick_iv_ok can append the
		// new photo, always with request code 1922; the cast throws ClassCastException unless the
		// list is an ArrayList.
		Bundle bundle = new Bundle();
		bundle.putInt("take_picture_start_type", type);
		bundle.putParcelableArrayList("trends_picture_list", (ArrayList<SelectPictureBean>) selectPictureBeen);
		context.startActivityForResult(TakePhotoActivity.class, bundle, 1922);
	}

	@OnClick(R.id.iv_take_picture_back)
	public void onClick_iv_back(View v){
		finish();
	}

	/**
	 * Toggles between back and front on each click; any other camera type value is left unchanged.
	 */
	@OnClick(R.id.iv_take_picture_switch_camera)
	public void onClick_iv_switch_camera(View v){
		if (view_camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_BACK){
			// 如果当前是后置，则切换成前置
			view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
		}else if (view_camera.getCameraType() ==Camera.CameraInfo.CAMERA_FACING_FRONT){
			// 如果当前是前置，则切换成后置
			view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
		}

	}

	/**
	 * In the PERFECT flow the album button opens a single-image picker with no camera entry, using
	 * request code 976; every other flow just closes this screen.
	 */
	@OnClick(R.id.iv_take_picture_album)
	public void onClick_iv_album(View v) {
		if (mStartType == ConstantPools.TAKE_PICTURE_PERFECT){
			MultiImageSelector.create()
					.showCamera(false)
					.single()
					.type(MultiImageSelectorActivity.TYPE_START_PERFECT_FACE)
					.start(this, 976);
		}else{
			finish();
		}
	}

	@OnClick(R.id.iv_take_picture_cancel)
	public void onClick_iv_cancel(View v) {
		// 隐藏显示的层，删除拍摄的图片
		rl_show.setVisibility(View.GONE);
		// The confirm layer is made visible only in onCameraStop after mImgPath is set, so this is
		// the photo being discarded; mImgPath keeps the deleted path, and the exists check in
		// onBackPressed keeps it from being deleted twice.
		File cameraImgFile = new File(mImgPath);
		if (cameraImgFile.exists() && cameraImgFile.isFile()) {
			cameraImgFile.delete();
		}
	}

	@OnClick(R.id.iv_take_picture_ok)
	public void onClick_iv_ok(View v) {
		CLog.d(TAG, "...   take photo result path = " + mImgPath);
		switch (mStartType) {
			// Trends: the new photo is appended to the list received at start and the whole list
			// goes to TrendsAddTagActivity, whose result onActivityResult handles before closing
			// this screen.
			case ConstantPools.TAKE_PICTURE_TRENDS: {
				// 发表新动态传递图片
				SelectPictureBean result = new SelectPictureBean();
				result.setPath(mImgPath);
				mTrendsSelectPictureBean.add(result);

				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("trends_picture_list", (ArrayList<SelectPictureBean>) mTrendsSelectPictureBean);
				startActivityForResult(TrendsAddTagActivity.class, bundle, REQUEST_CODE_START_ADD_TAG);
			}
			break;
			case ConstantPools.TAKE_PICTURE_CHAT:
				{
					Intent data = new Intent();
					ArrayList<Uri> arrayList = new ArrayList<>();
					arrayList.add(Uri.parse("file://" + mImgPath));
					data.putExtra("sendOrigin", false);
					data.putExtra("android.intent.extra.RETURN_RESULT", arrayList);

					setResult(Activity.RESULT_OK, data);
					finish();
				}
				break;
			// Both upload types return the plain path under choose_picture_result with result code
			// 8169.
			case ConstantPools.TAKE_PICTURE_UPLOAD_OTHER:
			case ConstantPools.TAKE_PICTURE_UPLOAD_ALBUM:
				{
					Intent intent = new Intent();
					intent.putExtra("choose_picture_result", mImgPath);
					setResult(8169, intent);

					finish();
				}
				break;
			// PERFECT and TEST never show the confirm layer because onCameraStop sends them to the
			// crop screen, and other types have no action here.
			default:
				break;
		}
	}

	/**
	 * Press scales the shutter up; release or cancel scales it down and clears the animation 150
	 * ms later, which puts the button back at its normal size.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.startAnimation(mButtonScaleLargeAnimation);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.startAnimation(mButtonScaleSmallAnimation);
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						v.clearAnimation();
					}
				}, 150);

				// Only a real release starts a capture, and isTakePhoto stays true until
				// onCameraStop resets it, so a second tap made before the photo arrives is
				// ignored.
				if (event.getAction() == MotionEvent.ACTION_UP && !isTakePhoto){
					CLog.d(TAG, "...   [][]][][][]][][][][]][][][][][][]");
					isTakePhoto = true;
					view_camera.takePicture();
				}
				break;
		}
		// Consuming every event means the button never receives a normal click. Capture starts on
		// ACTION_UP only.
		return true;
	}

	/**
	 * 摄像头拍摄完毕回调
	 */
	@Override
	public void onCameraStop(Bitmap bitmap, String filePath) {
		// Stored first because the confirm, cancel, back and crop-result handlers all read
		// mImgPath.
		mImgPath = filePath;
		switch (mStartType) {
			case ConstantPools.TAKE_PICTURE_PERFECT:
			case ConstantPools.TAKE_PICTURE_TEST:{
				File filePicture = new File(filePath);
				// Crops to a 1:1 ratio with a maximum result size of screen width by 400, writing
				// into mCropUri; the result comes back to onActivityResult under request code
				// 9900.
				UCrop.of(Uri.fromFile(filePicture), mCropUri ,ConstantPools.CROP_TYPE_RECTANGLE)
						.withAspectRatio(1, 1)
						.withMaxResultSize(DisplayUtil.getScreenWidth(mContext), 400)
						.withTargetActivity(CropActivity.class)
						.start(this, 9900);
			}
			break;
			case ConstantPools.TAKE_PICTURE_TRENDS:
			case ConstantPools.TAKE_PICTURE_CHAT:
			case ConstantPools.TAKE_PICTURE_UPLOAD_OTHER:
			case ConstantPools.TAKE_PICTURE_UPLOAD_ALBUM:
			{
				// The cast needs iv_show to sit inside a RelativeLayout; the image is made to fill
				// it, the file is loaded, and the confirm layer with the ok and cancel buttons is
				// shown.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_show.getLayoutParams();
				params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
				iv_show.setLayoutParams(params);

				GlideImageLoader.loadWithOutPlace(mContext, filePath, iv_show);
				rl_show.setVisibility(View.VISIBLE);
			}
			break;
			default:
				break;
		}
		// Reset for every type, including those that did nothing with the photo, so the shutter
		// works again.
		isTakePhoto = false;
	}

	/**
	 * 按下返回键执行此方法
	 */
	@Override
	public void onBackPressed() {
		// Back deletes the last captured file, if there is one, so a photo that was taken but not
		// confirmed is discarded.
		super.onBackPressed();
		// mImgPath is null until the first capture, and TextUtils.isEmpty treats null as empty, so
		// before then nothing is deleted.
		if (!TextUtils.isEmpty(mImgPath)){
			File cameraImgFile = new File(mImgPath);
			if (cameraImgFile.exists() && cameraImgFile.isFile()) {
				cameraImgFile.delete();
			}
			finish();
		}
	}
}
