/*
 * Empty-state panel showing an icon, a message, an optional button and, for the loading type, a
 * spinning indicator. The type comes either from XML attributes, applied once in the constructor,
 * or from later showNoneInfo calls, which switch on the five TYPE constants to pick the image and
 * text. Only the WIFI type wires the button to the registered click listener.
 * dismissNoneContentView stops the spinner and hides the whole panel.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

public class NoneContentView extends RelativeLayout {

	private final static String TAG = NoneContentView.class.getSimpleName();

	public final static int TYPE_NONE_CONTENT_WIFI = 1;
	public final static int TYPE_NONE_CONTENT_ESSAY = 2;
	public final static int TYPE_NONE_CONTENT_FOCUS = 3;
	public final static int TYPE_NONE_CONTENT_CHAT = 4;
	public final static int TYPE_NONE_CONTENT_LOADING = 5;

	/** 无内容图标 */
	private ImageView iv_img;
	/** 无内容提示信息 */
	private TextView tv_message;
	/** 无内容的底部按钮 */
	private Button btn_click;
	/** content 的base布局 */
	private LinearLayout ll_base;
	/** 加载中的图标 */
	private ImageView iv_loading;
	private RelativeLayout rl_base;

	/** 无内容上下文 */
	private Context mContext;
	/** 无内容类型 */
	private int mType;
	/** 无内容信息 */
	private String mMessage;
	private OnNoneContentViewClickListener mOnNoneContentViewClickListener;
	
	public void setOnNoneContentViewClickListener(OnNoneContentViewClickListener onNoneContentViewClickListener) {
		this.mOnNoneContentViewClickListener = onNoneContentViewClickListener;
	}

	public NoneContentView(Context context) {
		this(context, null);
	}

	public NoneContentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoneContentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		View view = inflate(context, R.layout.view_none_content, this);
		iv_img = (ImageView) view.findViewById(R.id.iv_view_none_content);
		tv_message = (TextView) view.findViewById(R.id.tv_view_none_content);
		btn_click = (Button) view.findViewById(R.id.btn_view_none_content);
		ll_base = (LinearLayout) view.findViewById(R.id.ll_view_none_content_base);
		iv_loading = (ImageView) view.findViewById(R.id.iv_view_none_content_loading);
		rl_base = (RelativeLayout) view.findViewById(R.id.rl_view_none_content_base);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoneContentView);
		// 索引 1：类型，索引 0：信息
		mType = typedArray.getInt(1, 0);
		mMessage = typedArray.getString(0);
		typedArray.recycle(); // 把TypedArray回收

		// A type of 0, the default when the attribute is absent, skips filling the panel and
		// leaves ll_base with its inflated visibility.
		if (mType != 0) {
			ll_base.setVisibility(View.VISIBLE);
			showNoneInfo(mType, mMessage);
		}
	}

	public void setViewHeight(int height) {
		// Changes only the content block's height; ll_base's params must be
		// RelativeLayout.LayoutParams or the cast throws.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_base.getLayoutParams();
		layoutParams.height = height;
		ll_base.setLayoutParams(layoutParams);
	}

	/**
	 * 
	 * @param type
	 *            : 无内容的类型
	 * @param message
	 *            : 无内容的信息
	 */
	public void showNoneInfo(int type, String message) {
		// Only ESSAY uses the message argument; the other types set fixed text, and an unlisted
		// type changes nothing.
		switch (type) {
			case TYPE_NONE_CONTENT_WIFI:
				iv_img.setImageResource(R.mipmap.wifi);
				tv_message.setText("网络出事了，再试试吧");
				btn_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener field is read at tap time, so setting a listener after
						// showNoneInfo still takes effect.
						if (mOnNoneContentViewClickListener != null) {
							mOnNoneContentViewClickListener.onNoneContentClick();
						}
					}
				});
				break;
			case TYPE_NONE_CONTENT_ESSAY:
				iv_img.setImageResource(R.mipmap.list);
				tv_message.setText(message);
				btn_click.setVisibility(GONE);
				break;
			case TYPE_NONE_CONTENT_FOCUS:
				iv_img.setImageResource(R.mipmap.guanzhu_none);
				tv_message.setText("还没有添加关注～");
				btn_click.setVisibility(GONE);
				break;
			case TYPE_NONE_CONTENT_CHAT:
				iv_img.setImageResource(R.mipmap.xiaoxi_none);
				tv_message.setText("还没有收到搭讪，要主动联系～");
				btn_click.setVisibility(GONE);
				break;
			/** 加载中类型 */
			case TYPE_NONE_CONTENT_LOADING:
				// LOADING also paints the outer rl_base white and makes the separate spinner image
				// visible.
				rl_base.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				iv_img.setImageResource(R.mipmap.jiazai_loading);
				tv_message.setText("正在加载");
				iv_loading.setVisibility(VISIBLE);
				btn_click.setVisibility(GONE);
				RotateAnimation mLoadMoreAnimation;
				//加载图标的动画初始化
				mLoadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext,R.anim.rotating);
				LinearInterpolator lir = new LinearInterpolator();
				mLoadMoreAnimation.setInterpolator(lir);
				mLoadMoreAnimation.setInterpolator(lir);
				iv_loading.startAnimation(mLoadMoreAnimation);
				break;
		}
	}

	/**
	* @Description: 取消加载中的动画
	 */
	public void dismissNoneContentView() {
		// Clearing first stops the rotation started by the LOADING type along with hiding the
		// panel.
		iv_loading.clearAnimation();
		this.setVisibility(GONE);
	}

	/**
	* @Description: 显示 ll_base 布局
	 */
	public void showContent(boolean isShow) {
		if (isShow) {
			ll_base.setVisibility(VISIBLE);
		} else {
			ll_base.setVisibility(GONE);
		}
	}

	/** 内容背景灰色 */
	public void setContentBgGray() {
		// Grays only the content block, while LOADING colors the outer rl_base.
		ll_base.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray_f7f7f7));
	}
	
	/** 点击事件的回调*/
	public interface OnNoneContentViewClickListener {
		void onNoneContentClick(); 
	}
	
}
