/*
 * Footer view for a paged list that switches between a loading row with a spinning icon, a result
 * message, a tip row and an embedded empty-state view. Callers call startLoading when a page
 * request begins and stopLoading when it ends. The overloads that take a NoneContentInfo go
 * through showNoneContent, which records the type and decides whether the loading row or an
 * empty-state panel is visible. The type recorded last is what a tap on the tip reports to the
 * listener.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;

public class LoadMoreView extends LinearLayout {

	private final static String TAG = LoadMoreView.class.getSimpleName();

	/** 没有内容的类型*/
	public final static int TYPE_LOAD_MORE_NONE_CONTENT = 78;

	/** 加载更多的布局 */
	private LinearLayout ll_base;
	/** 加载中的布局 */
	private LinearLayout ll_loading;
	/** 加载更多加载的布局 */
	private RelativeLayout rl_none;
	private ImageView iv_icon;
	/** 加载中的信息 */
	private TextView tv_message;
	/** 加载更多没有内容的提示*/
	private TextView tv_none_tip;
	/** 当没有内容时，可以选择操作*/
	private LinearLayout ll_none_can_choose;
	/** 没有内容的布局 */
	private NoneContentView view_none;
	/** 加载图标的旋转动画 */
	private RotateAnimation mLoadMoreAnimation;
	/** 加载更多内容没有点击的类型*/
	private int mType;
	/** 没有内容是点击的回调*/
	private OnLoadMoreNoneContentClickListener mOnLoadMoreNoneContentClickListener;


	public LoadMoreView(Context context) {
		this(context, null);
	}

	public LoadMoreView(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}

	public LoadMoreView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		View view = inflate(context,R.layout.view_load_more,this);
		ll_base = (LinearLayout) view.findViewById(R.id.ll_view_load_more_base);
		ll_loading = (LinearLayout) view.findViewById(R.id.ll_view_load_more_loading);
		rl_none = (RelativeLayout) view.findViewById(R.id.rl_view_load_more_none);
		iv_icon = (ImageView) view.findViewById(R.id.iv_view_load_more_icon);
		tv_message = (TextView) view.findViewById(R.id.tv_view_load_more_message);
		tv_none_tip = (TextView) view.findViewById(R.id.tv_view_load_more_tip);
		ll_none_can_choose = (LinearLayout) view.findViewById(R.id.ll_view_load_more_none_choose);
		view_none = (NoneContentView) view.findViewById(R.id.view_load_more_none);
		//---------------------------------------------------------
		//加载图标的动画初始化
		mLoadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		mLoadMoreAnimation.setInterpolator(lir);
		mLoadMoreAnimation.setInterpolator(lir);
		//init size
		ll_base.getLayoutParams().width = DisplayUtil.getScreenWidth(context);
		// Reassigning the params object whose width was just set to the screen width forces a
		// relayout, so the row spans the full screen.
		ll_base.setLayoutParams(ll_base.getLayoutParams());

		//---------------------------------------------------------
		//点击事件
		tv_none_tip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the type recorded by the last showNoneContent call, so one listener can
				// react differently to each empty-state kind.
				if (mOnLoadMoreNoneContentClickListener != null) {
					mOnLoadMoreNoneContentClickListener.onLoadMoreNoneContentClick(mType);
				}
			}
		});
	}

	/**
	 * 点击加载更多
	 * 
	 * @param isHasMore
	 *			是否还有更多需要加载
	 */
	public void startLoading(boolean isHasMore) {
		// Without NoneContentInfo there is no empty-state handling: true shows the spinning
		// loading row, false swaps it for the tip row.
		if (isHasMore) {
			 tv_message.setText("正在加载...");
			 ll_loading.setVisibility(View.VISIBLE);
			 rl_none.setVisibility(View.GONE);
			 iv_icon.setVisibility(View.VISIBLE);
			 iv_icon.startAnimation(mLoadMoreAnimation);
		} else {
			ll_loading.setVisibility(View.GONE);
			rl_none.setVisibility(View.VISIBLE);
		}
	}

	/**
	* @param : isHasMore  是否还有内容需要加载
	 * @param : isHasData  是否本身就有数据
	* @Description: 点击加载更多，带有没有内容显示
	*/
	public void startLoading(boolean isHasMore, boolean isHasData, NoneContentInfo noneContentInfo) {
		// isHasData, not isHasMore, decides the empty state: with an ESSAY info and isHasData
		// false, showNoneContent hides the loading row shown just above and shows the empty-state
		// view instead.
		if (isHasMore) {
			tv_message.setText("正在加载...");
			ll_loading.setVisibility(View.VISIBLE);
			rl_none.setVisibility(View.GONE);
			iv_icon.setVisibility(View.VISIBLE);
			iv_icon.startAnimation(mLoadMoreAnimation);
			showNoneContent(noneContentInfo, isHasData);
		} else {
			showNoneContent(noneContentInfo, isHasData);
			// With no more pages, the tip row appears only if the list already has items; an empty
			// list shows just the empty-state panel.
			if (isHasData) {
				rl_none.setVisibility(View.VISIBLE);
			} else {
				rl_none.setVisibility(View.GONE);
			}
			ll_loading.setVisibility(View.GONE);
		}
	}

	/**
	* @param : isHasMore  是否还有内容需要加载
	* @Description: 点击加载更多，带有没有内容显示
	*/
	public void startLoading(boolean isHasMore, NoneContentInfo noneContentInfo) {
		if (isHasMore) {
			tv_message.setText("正在加载...");
			ll_loading.setVisibility(View.VISIBLE);
			rl_none.setVisibility(View.GONE);
			iv_icon.setVisibility(View.VISIBLE);
			iv_icon.startAnimation(mLoadMoreAnimation);
			// Here isHasMore doubles as the has-content flag, so true keeps the loading row and
			// hides any empty-state panel.
			showNoneContent(noneContentInfo, isHasMore);
		} else {
			showNoneContent(noneContentInfo, isHasMore);
			// In this branch isHasMore is false, so the tip row is made visible and
			// showNoneContent was told there is no content.
			if (isHasMore) {
				rl_none.setVisibility(View.GONE);
			} else {
				rl_none.setVisibility(View.VISIBLE);
			}
			ll_loading.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载完成
	 * 
	 * @param isSuccess
	 *			是否加载成功
	 */
	public void stopLoading(boolean isSuccess) {
		// Reuses the loading row to show the result text; clearAnimation stops the rotation
		// started by startLoading.
		iv_icon.setVisibility(View.GONE);
		if (isSuccess) {
			 tv_message.setText("加载成功");
		} else {
			tv_message.setText("加载失败");
		}
		ll_loading.setVisibility(View.VISIBLE);
		rl_none.setVisibility(View.GONE);
		iv_icon.clearAnimation();
	}
	
	/**
	 * Shows the empty state for the given info as if the list had no data, hiding the tip row
	 * first.
	 */
	public void changeNoneContent(NoneContentInfo notificationBean) {
		rl_none.setVisibility(View.GONE);
		showNoneContent(notificationBean, false);
	}

	/**
	* @param : hasContent 是否本身就有数据
	* @Description: 显示没有内容的类型
	*/
	private void showNoneContent(NoneContentInfo noneContentInfo, boolean hasContent) {
		// noneContentInfo must not be null, since its type is read at once. The type is stored
		// before the switch, so WIFI or an unlisted type, which change no visibility, still update
		// what a tip tap reports.
		mType = noneContentInfo.getType();
		switch (noneContentInfo.getType()) {
			case NoneContentView.TYPE_NONE_CONTENT_WIFI:
				break;
			case NoneContentView.TYPE_NONE_CONTENT_ESSAY:
			case NoneContentView.TYPE_NONE_CONTENT_CHAT:
				if (hasContent) {
					ll_loading.setVisibility(VISIBLE);
					view_none.setVisibility(GONE);
				} else {
					ll_loading.setVisibility(GONE);
					view_none.showNoneInfo(noneContentInfo.getType(), noneContentInfo.getMessage());
					view_none.setVisibility(VISIBLE);
				}
				break;
			case NoneContentView.TYPE_NONE_CONTENT_FOCUS:
				if (hasContent) {
					ll_loading.setVisibility(VISIBLE);
					view_none.setVisibility(GONE);
				} else {
					ll_loading.setVisibility(GONE);
					view_none.showNoneInfo(noneContentInfo.getType(), noneContentInfo.getMessage());
					view_none.setVisibility(VISIBLE);
				}
				break;
			// For the load-more type the choice row takes the place of the empty-state view, and
			// view_none is left as it is.
			case TYPE_LOAD_MORE_NONE_CONTENT:
				if (hasContent) {
					ll_loading.setVisibility(VISIBLE);
					ll_none_can_choose.setVisibility(GONE);
				} else {
					ll_loading.setVisibility(GONE);
					ll_none_can_choose.setVisibility(VISIBLE);
				}
				break;
		}
	}

	/**
	* @Description: 设置加载更多内容没有内容点击的回调事件
	*/
	public void setOnLoadMoreNoneContentClickListener(OnLoadMoreNoneContentClickListener onLoadMoreNoneContentClickListener) {
		this.mOnLoadMoreNoneContentClickListener = onLoadMoreNoneContentClickListener;
	}

	/** 加载更多没有内容点击的回调*/
	public interface OnLoadMoreNoneContentClickListener {
		public void onLoadMoreNoneContentClick(int type);
	}

	/**
	 * Carries a type and an optional message; the one-argument constructor leaves the message
	 * null, and showNoneInfo reads the message only for the ESSAY type.
	 */
	public static class NoneContentInfo {
		private int mType;
		private String mMessage;

		public NoneContentInfo(int type, String message) {
			this.mType = type;
			this.mMessage = message;
		}

		public NoneContentInfo(int type) {
			this.mType = type;
		}

		public String getMessage() {
			return mMessage;
		}

		public void setMessage(String message) {
			this.mMessage = message;
		}

		public int getType() {
			return mType;
		}

		public void setType(int type) {
			this.mType = type;
		}
	}
}
