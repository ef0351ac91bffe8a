/*
 * Shows one picture inside a scroll container, with a tag layer laid over it at the same size, and
 * collects the tags placed on that layer. Callers pick a sizing path. showImg makes both the image
 * and the layer a square based on the screen width. The initShowImg variants wait for the image's
 * first non-zero layout, copy its measured size to the layer and store the height that
 * getShowHeight returns. Each path installs the same layer listener, which forwards taps as the
 * image view and stops the scroll container from intercepting touches while a tag moves.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.PictureTagBean;
import com.solmevia.imdsk.view.custom.trends.PictureTagLayout;
import com.solmevia.imdsk.view.custom.trends.PictureTagView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class MyPictureTagView extends LinearLayout {

	private final static String TAG = MyPictureTagView.class.getSimpleName();
	
	/** 内容滚动的容器 */
	private PictureScrollView sv_base;
	/** 图片View */
	private ImageView iv_img;
	/** 标签展示布局 */
	private PictureTagLayout view_tag_layout;
	
	private Context mContext;
	/** 标签点击的回调*/
	private OnPictureTagClickListener mOnPictureTagClickListener;
	/**
	 * Image size captured by the initShowImg layout listeners; both stay 0 until a non-empty
	 * layout happens, and showImg never sets them.
	 */
	private int mWidth;
	private int mHeight;

	public void setOnPictureTagClickListener(OnPictureTagClickListener onPictureTagClickListener) {
		mOnPictureTagClickListener = onPictureTagClickListener;
	}

	public MyPictureTagView(Context context) {
		this(context, null);
	}

	public MyPictureTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyPictureTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		View view = inflate(context, R.layout.view_my_picture_tag, this);
		sv_base = (PictureScrollView) view.findViewById(R.id.sv_view_my_picture_tag);
		iv_img = (ImageView) view.findViewById(R.id.iv_view_my_picture_tag_img);
		view_tag_layout = (PictureTagLayout) view.findViewById(R.id.view_my_picture_tag_layout_);
	}

	public void showImg(int paddingWidth,String imgPath) {
		// Square side is the screen width minus the caller's padding, e.g. 1080 - 40 gives a 1040
		// by 1040 image and tag layer. Both params are cast to RelativeLayout.LayoutParams, so
		// that cast must hold for both views.
		int width = DisplayUtil.getScreenWidth(mContext) - paddingWidth;
		RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
		ivParams.width = width;
		ivParams.height = width;
		iv_img.setLayoutParams(ivParams);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_tag_layout.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width;
		view_tag_layout.setLayoutParams(layoutParams);
		// The image fills a fixed square, so scrolling is turned off and CENTER_CROP fills the
		// square without distortion.
		sv_base.setCanSlide(false);
		iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GlideImageLoader.load(mContext, imgPath, iv_img);
		view_tag_layout.setOnPictureTagLayoutClickListener(new PictureTagLayout.OnPictureTagLayoutClickListener() {
			@Override
			public void onPictureTagLayoutClick() {
				if (mOnPictureTagClickListener != null) {
					mOnPictureTagClickListener.onPictureTagClick(iv_img);
				}
			}

			@Override
			public void onPictureTagMoveListener() {
				// While a tag is dragged, the scroll container must not take over the gesture, or
				// the drag would turn into a scroll.
				sv_base.requestDisallowInterceptTouchEvent(true);
			}
		});
	}
	
	public void initShowImg(String imgPath) {
		GlideImageLoader.load(mContext, imgPath, iv_img);
		// The image has no size until it is laid out, so the layer is sized from inside a global
		// layout listener.
		iv_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mWidth = iv_img.getWidth();
				mHeight = iv_img.getHeight();

				// Passes with a zero dimension are skipped and the listener stays registered. Once
				// both dimensions are non-zero, the layer copies the measured size and the
				// listener removes itself, so later layouts do not resize it again.
				if(mWidth != 0 && mHeight != 0) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_tag_layout.getLayoutParams();
					params.width = iv_img.getMeasuredWidth();
					params.height = iv_img.getMeasuredHeight();
					view_tag_layout.setLayoutParams(params);
					iv_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				// Logged on every pass, including the zero-size ones before the listener is
				// removed.
				CLog.d(TAG, "...   picture tag view  height = " + mHeight);
			}
		});
		view_tag_layout.setOnPictureTagLayoutClickListener(new PictureTagLayout.OnPictureTagLayoutClickListener() {
			@Override
			public void onPictureTagLayoutClick() {
				Log.e(TAG, "onPictureTagLayoutClick: [[][][]]]][][][][][][][][]");
				if (mOnPictureTagClickListener != null) {
					mOnPictureTagClickListener.onPictureTagClick(iv_img);
				}
			}

			@Override
			public void onPictureTagMoveListener() {
				sv_base.requestDisallowInterceptTouchEvent(true);
			}
		});
	}

	public void initShowImg(String imgPath, final IPictureTagShowCallBack pictureTagShowCallBack) {
		GlideImageLoader.load(mContext, imgPath, iv_img);
		iv_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mWidth = iv_img.getWidth();
				mHeight = iv_img.getHeight();

				if(mWidth != 0 && mHeight != 0) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_tag_layout.getLayoutParams();
					params.width = iv_img.getMeasuredWidth();
					params.height = iv_img.getMeasuredHeight();
					view_tag_layout.setLayoutParams(params);
					iv_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					CLog.d(TAG, "...   picture tag view  height = " + mHeight);
					// Fires once with the first non-zero height, because the listener was removed
					// just above.
					if (pictureTagShowCallBack != null) {
						pictureTagShowCallBack.onPictureTagShowFinish(mHeight);
					}
				}

			}
		});
		view_tag_layout.setOnPictureTagLayoutClickListener(new PictureTagLayout.OnPictureTagLayoutClickListener() {
			@Override
			public void onPictureTagLayoutClick() {
				Log.e(TAG, "onPictureTagLayoutClick: [[][][]]]][][][][][][][][]");
				if (mOnPictureTagClickListener != null) {
					mOnPictureTagClickListener.onPictureTagClick(iv_img);
				}
			}

			@Override
			public void onPictureTagMoveListener() {
				sv_base.requestDisallowInterceptTouchEvent(true);
			}
		});
	}
	
	public void goneTagLayout() {
		view_tag_layout.setVisibility(GONE);
	}
	
	public void showTagLayout() {
		view_tag_layout.setVisibility(VISIBLE);
	}
	
	/**
	 * 增加热标签
	 * 
	 * @param name
	 * @param tagId
	 */
	public void addTag(String name, String tagId) {
		view_tag_layout.addData(name, tagId);
	}
	
	/**
	 * 增加热标签
	 * 
	 * @param x
	 * @param y
	 * @param name
	 */
	public void addTag(int x, int y, String name) {
		view_tag_layout.addData(x, y, name);
	}

	/** 清除热标签*/
	public void clearTag() {
		view_tag_layout.clearData();
	}
	
	/**
	 * 增加可以移动的热标签
	 * 
	 * @param x
	 * @param y
	 * @param name
	 */
	public void addTagCanMove(int x, int y, String name) {
		view_tag_layout.addData(x, y, name, true);
	}

	/**获取容器的高度*/
	public int getShowHeight() {
		// Returns 0 until an initShowImg listener has seen a non-zero layout.
		return mHeight;
	}

	/** 不可滚动 */
	public void setUnableScroll() {
		/** 禁止滚动 */
		sv_base.setCanSlide(false);
		int height = 0;
		// The element at index 1 of the list from DisplayUtil.getViewHeight is only printed here.
		height = DisplayUtil.getViewHeight(sv_base).get(1);
		System.out.println("height ======  " + height);
		iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
	
	public List<PictureTagBean> getTagBeanList() {
		List<PictureTagBean> signBeanList = new ArrayList<PictureTagBean>();
		// Every child of the tag layer is cast to PictureTagView, so a child of another type would
		// throw ClassCastException.
		for (int index = 0; index < view_tag_layout.getChildCount(); index++) {
			View childView = view_tag_layout.getChildAt(index);
			// UNSPECIFIED lets each tag report its natural size, independent of the layer's
			// bounds.
			int w = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			childView.measure(w, h);
			int signHeight = childView.getMeasuredHeight();
			int signWidth = childView.getMeasuredWidth();
			PictureTagBean bean = new PictureTagBean();
			// The saved point is offset from the child's top-left: 8 to the right and half its
			// height down, e.g. a tag at y 200 with height 40 is saved at y 220.
			bean.setPos_x(childView.getX() + 8);
			bean.setPos_y(childView.getY() + signHeight / 2);
			// Both name and tagname take the tag's getShare value.
			bean.setName(String.valueOf(((PictureTagView) childView).getShare()));
			bean.setTagname(String.valueOf(((PictureTagView) childView).getShare()));
			bean.setTagid(((PictureTagView) childView).getBrandId());
			signBeanList.add(bean);
		}
		return signBeanList;
	}

	/**
	 * 标签点击回调
	 * 
	 */
	public interface OnPictureTagClickListener {
		public void onPictureTagClick(ImageView iv_img);
	}


	public interface IPictureTagShowCallBack {
		void onPictureTagShowFinish(int height);
	}

	public ImageView getIv_img() {
		return iv_img;
	}


	
}
