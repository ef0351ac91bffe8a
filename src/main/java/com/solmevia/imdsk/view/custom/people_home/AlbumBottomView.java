/*
 * Binds one album entry's bottom bar and turns taps on it into network requests. The bar holds tag
 * chips in a flow layout, an add-tag button, a comment count, a like view, and either the tag area
 * or a private-album panel. Chip taps, the add-tag dialog's OK and the open-album dialog each
 * start an AsyncTaskManager request under a private code. doInBackground maps that code to an
 * UncleAction call, and onSuccess or onFailure updates the views and notifies the listeners. Tag
 * requests share one TagSelectBean, mTagIndex and isAddNewTag, so mTagRequesting allows one tag
 * request at a time. initShowInfo must run before any tag action, since it sets the album, tag
 * list and inflater.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.AutoFlowLayout;
import com.solmevia.imdsk.adapter.base.FlowAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.PictureTagBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.TagSelectBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.view.activity.me.AlbumInfoActivity;
import com.solmevia.imdsk.view.custom.ZanView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.SpUtils;

public class AlbumBottomView extends LinearLayout implements BaseDialog.OnDialogBtnClickListener, OnDataListener {
	private static final String TAG = AlbumBottomView.class.getSimpleName();
	/**
	 * Type given to the open-album dialog so onDialogOkClick can tell it apart; every other dialog
	 * type goes to the add-tag branch.
	 */
	private static final int TYPE_DIALOG_OPEN_ALBUM = 223;

	/**
	 * Values passed as the type argument of onAlbumTagSelect: 933 for a tag created through the
	 * dialog, 934 for a tap on an existing chip.
	 */
	public static final int TYPE_TAG_ADD = 933;
	public static final int TYPE_TAG_CLICK = 934;

	/**
	 * Request codes handed to AsyncTaskManager.request; doInBackground and onSuccess both switch
	 * on them.
	 */
	private static final int ADD_TAG = 11;
	private static final int CLICK_TAG = 31;
	private static final int OPEN_ALBUM = 41;

	private IOnPeopleHomeAlbumOpenCallBack mIOnPeopleHomeAlbumOpenCallBack;
	private IOnPeopleHomeAlbumActionListener mIOnPeopleHomeAlbumActionListener;

	private Context mContext;

	private AutoFlowLayout view_label;
	private TextView tv_add_label;
	private TextView tv_comment_number;
	private ImageView iv_comment;
	private LinearLayout ll_secret;
	private RelativeLayout rl_open;
	private RelativeLayout rl_add_label;
	private ZanView view_zan;

	private AsyncTaskManager mAsyncTaskManager;
	private UncleAction mUncleAction;

	private List<PictureTagBean> mTagList;
	private FlowAdapter mAdapter;
	private LayoutInflater mLayoutInflater;

	private BaseCenterDialog mAddTagDialog;
	private BaseCenterDialog mOpenAlbumDialog;

	private TagSelectBean mTagSelectBean;

	private AlbumBean mAlbumBean;

	/**
	 * Sex read once in the constructor to pick the blue or red chip background; any value other
	 * than SEX_BOY or SEX_GIRL leaves the layout's own background.
	 */
	private int mSex;
	/**
	 * mIndex is the album position given to initShowInfo and echoed in listener calls; mTagIndex
	 * is the mTagList position of the chip whose click request is pending.
	 */
	private int mIndex;
	private int mTagIndex;

	/**
	 * Set true only by the add-tag path; onSuccess builds a new chip for ADD_TAG only when it is
	 * true.
	 */
	private boolean isAddNewTag;

	/**
	 * True while an ADD_TAG or CLICK_TAG request is pending, so the shared bean, index and flag
	 * are not refilled before that request is sent and its result handled.
	 */
	private boolean mTagRequesting;

	public AlbumBottomView(Context context) {
		this(context, null);
	}

	public AlbumBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlbumBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// In the layout editor nothing is inflated or wired, so every view field stays null there.
		if (!isInEditMode()) {
			mContext = context;
			View view = inflate(context, R.layout.view_album_bottom, this);
			view_label = (AutoFlowLayout) view.findViewById(R.id.view_album_bottom_label);
			tv_add_label = (TextView) view.findViewById(R.id.tv_view_album_bottom_add_label);
			tv_comment_number = (TextView) view.findViewById(R.id.tv_view_album_bottom_comment_number);
			iv_comment = (ImageView) view.findViewById(R.id.iv_view_album_bottom_comment);
			ll_secret = (LinearLayout) view.findViewById(R.id.ll_view_album_bottom_secret);
			rl_open = (RelativeLayout) view.findViewById(R.id.rl_view_album_bottom_open);
			rl_add_label = (RelativeLayout) view.findViewById(R.id.rl_view_album_bottom_add_label);
			view_zan = (ZanView) view.findViewById(R.id.view_album_bottom_zan);
			mAsyncTaskManager = AsyncTaskManager.getInstance(context);
			mUncleAction = new UncleAction(mContext);
			mTagSelectBean = new TagSelectBean();
			// Falls back to SEX_GIRL when the preference is missing; the Integer cast requires
			// that the stored value is an int.
			mSex = (Integer) SpUtils.get("user_sex", ConstantPools.SEX_GIRL, mContext);
			tv_add_label.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// A fresh dialog is built on each tap, capped at 7 characters; its OK result
					// arrives in onDialogOkClick.
					mAddTagDialog = new BaseCenterDialog(mContext, "输入标签", "最多输入7个字", "取消", "确定");
					mAddTagDialog.setMaxInput(7, false);
					mAddTagDialog.setOnDialogBtnClickListener(AlbumBottomView.this);
					mAddTagDialog.showDialog();
				}
			});

			rl_open.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mOpenAlbumDialog = new BaseCenterDialog(mContext, "确认公开照片");
					mOpenAlbumDialog.setType(TYPE_DIALOG_OPEN_ALBUM);
					mOpenAlbumDialog.setOnDialogBtnClickListener(AlbumBottomView.this);
					mOpenAlbumDialog.showDialog();
				}
			});
		}
	}

	/**
	 * Binds albumBean to the views; onSuccess calls it again with isOpen true after the album is
	 * opened. isOpen shows the add-label row and tag flow and hides the secret panel, or the
	 * reverse, while the add-tag text follows isCan_add_tag.
	 */
	public void initShowInfo(int index, final AlbumBean albumBean, boolean isOpen) {
		if (isOpen) {
			rl_add_label.setVisibility(VISIBLE);
			view_label.setVisibility(VISIBLE);
			ll_secret.setVisibility(GONE);
		}
		else {
			rl_add_label.setVisibility(GONE);
			view_label.setVisibility(GONE);
			ll_secret.setVisibility(VISIBLE);
		}
		if (!albumBean.isCan_add_tag()) {
			tv_add_label.setVisibility(GONE);
		}
		else {
			tv_add_label.setVisibility(VISIBLE);
		}
		mIndex = index;
		mAlbumBean = albumBean;
		view_zan.setZanNumberColorWhite();
		view_zan.showZan(albumBean.is_zan(), albumBean.getZan());
		// The listener reads mAlbumBean and mIndex at tap time, so after a rebind it acts on the
		// latest album.
		view_zan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				view_zan.startAnim("5", mAlbumBean.getObj_id() + "", mAlbumBean.getUserid(), new ZanView.IOnZanViewClickCallback() {
					@Override
					public void onZanClickCallback(String msg) {
						// Reports the stored count plus one without updating mAlbumBean, e.g. a
						// stored count of 3 is reported as 4.
						if (mIOnPeopleHomeAlbumActionListener != null)
							mIOnPeopleHomeAlbumActionListener.onAlbumZan(mIndex, mAlbumBean.getZan() + 1);
					}
				});
			}
		});

		// A count of zero shows no number rather than "0".
		if (albumBean.getComment() == 0) {
			tv_comment_number.setText("");
		}
		else {
			tv_comment_number.setText(albumBean.getComment() + "");
		}

		tv_comment_number.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mIOnPeopleHomeAlbumActionListener != null)
					mIOnPeopleHomeAlbumActionListener.onAlbumCommentClick();
				// The context cast means this view must sit in a BaseActivity; 9194 is passed
				// through to startAlbumInfoAty as given.
				AlbumInfoActivity.startAlbumInfoAty((BaseActivity) mContext, mAlbumBean.getObj_id(), mAlbumBean.getUserid(), 9194);
			}
		});
		iv_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AlbumInfoActivity.startAlbumInfoAty((BaseActivity) mContext, mAlbumBean.getObj_id(), mAlbumBean.getUserid(), 9194);
				if (mIOnPeopleHomeAlbumActionListener != null)
					mIOnPeopleHomeAlbumActionListener.onAlbumCommentClick();
			}
		});
		// Removes chips from an earlier bind before the adapter rebuilds them from albumBean's tag
		// list, which this view later mutates in place after a successful click.
		view_label.clearViews();
		mTagList = albumBean.getTags();
		mLayoutInflater = LayoutInflater.from(mContext);
		mAdapter = new FlowAdapter(mTagList) {

			@Override
			public View getView(final int position) {
				final View view = mLayoutInflater.inflate(R.layout.item_album_bottom, null);
				// 初始化View
				TextView tv_title = (TextView) view.findViewById(R.id.tv_item_tag_show_name);
				final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_item_tag_show_bg);
				final PictureTagBean tagBean = mTagList.get(position);
				String title = tagBean.getTitle() + " • " + tagBean.getClick();
				tv_title.setText(title);
				// Clicked chips get the sex colour and no listener; unclicked chips get a listener
				// that starts CLICK_TAG.
				if (tagBean.is_click()) {
					switch (mSex) {
						case ConstantPools.SEX_BOY: // 男性
							rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
							break;
						case ConstantPools.SEX_GIRL:// 女性
							rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
							break;
					}
				}
				else {
					// 点击事件
					rl_bg.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Skips when the tag is already clicked or a tag request is pending,
							// so the shared fields keep the values the running request reads.
							if (!tagBean.is_click() && !mTagRequesting) {
								mTagIndex = position;
								isAddNewTag = false;
								// The bean is refilled for a click: empty name, this chip's tag
								// id, click 1, type "5", and the album's object and owner ids,
								// which doInBackground passes to tagClick.
								mTagSelectBean.setTagname("");
								mTagSelectBean.setTagid(tagBean.getTagid());
								mTagSelectBean.setClick(1);
								mTagSelectBean.setType("5");
								mTagSelectBean.setObj_id(albumBean.getObj_id() + "");
								mTagSelectBean.setToUid(albumBean.getUserid());
								mTagRequesting = true;
								mAsyncTaskManager.request(CLICK_TAG, AlbumBottomView.this);
							}
						}
					});
				}

				return view;
			}
		};
		view_label.setAdapter(mAdapter);
	}

	/**
	 * Appends one highlighted chip with white text to the end of the flow; needs mLayoutInflater
	 * from initShowInfo and does not add the bean to mTagList.
	 */
	public void addTagView(PictureTagBean tagBean) {
		// 初始化View
		View view = mLayoutInflater.inflate(R.layout.item_album_bottom, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_item_tag_show_name);
		RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_item_tag_show_bg);
		String title = tagBean.getTitle() + " • " + tagBean.getClick();
		tv_title.setText(title);
		tv_title.setTextColor(Color.WHITE);
		switch (mSex) {
			case ConstantPools.SEX_BOY: // 男性
				rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
				break;
			case ConstantPools.SEX_GIRL:// 女性
				rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
				break;
		}
		view_label.addLastView(view);
	}

	@Override
	public void onDialogOkClick(View v, Object object, int dialogType) {
		if (dialogType == TYPE_DIALOG_OPEN_ALBUM) {
			mOpenAlbumDialog.disDialog();
			// The open-album request neither checks nor sets mTagRequesting and does not touch the
			// tag bean.
			mAsyncTaskManager.request(OPEN_ALBUM, this);
		}
		else {
			if (mTagRequesting)
				return;
			mAddTagDialog.disDialog();
			isAddNewTag = true;
			// Empty tag id plus the typed name, sent by doInBackground through tagSelect.
			mTagSelectBean.setTagid("");
			mTagSelectBean.setClick(1);
			mTagSelectBean.setObj_id(mAlbumBean.getObj_id() + "");
			mTagSelectBean.setType("5");
			mTagSelectBean.setTagname((String) object);
			mTagSelectBean.setToUid(mAlbumBean.getUserid());
			mTagRequesting = true;
			mAsyncTaskManager.request(ADD_TAG, this);
		}
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		Object mBaseResp = null;
		switch (requestCode) {
			case OPEN_ALBUM:
				mBaseResp = mUncleAction.albumOpen();
				break;
			case ADD_TAG:
				mBaseResp = mUncleAction.tagSelect(mTagSelectBean);
				break;
			case CLICK_TAG:
				mBaseResp = mUncleAction.tagClick(mTagSelectBean);
				break;
		}
		return mBaseResp;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		PictureTagBean pictureTagBean;
		// Cleared before the views are updated, so the next tag action is accepted once this
		// result arrives.
		if (requestCode == ADD_TAG || requestCode == CLICK_TAG)
			mTagRequesting = false;
		switch (requestCode) {
			case ADD_TAG:
				// The new chip shows clicked state with count "1" and the add button is hidden;
				// the listener gets tag index 0, an empty click string and the new bean.
				if (isAddNewTag) {
					pictureTagBean = new PictureTagBean();
					pictureTagBean.setIs_click(true);
					pictureTagBean.setTitle(mTagSelectBean.getTagname());
					pictureTagBean.setClick("1");
					addTagView(pictureTagBean);
					tv_add_label.setVisibility(GONE);
					if (mIOnPeopleHomeAlbumActionListener != null)
						mIOnPeopleHomeAlbumActionListener.onAlbumTagSelect(mIndex, 0, TYPE_TAG_ADD, "", pictureTagBean);
				}
				break;
			case OPEN_ALBUM:
				// Rebinds the same album as open, which shows the tag area and hides the secret
				// panel.
				initShowInfo(mIndex, mAlbumBean, true);
				if (mIOnPeopleHomeAlbumOpenCallBack != null)
					mIOnPeopleHomeAlbumOpenCallBack.onAlbumOpenFinish();
				break;
			case CLICK_TAG:
				// Updates the list entry, then the flow child at the same index, so the child
				// order must match mTagList. The count string is parsed and incremented, e.g. "4"
				// becomes "5" and the title reads "name • 5"; a non-numeric count throws
				// NumberFormatException.
				mTagList.get(mTagIndex).setIs_click(true);
				mTagList.get(mTagIndex).setClick(Integer.parseInt(mTagList.get(mTagIndex).getClick()) + 1 + "");
				View childAt = view_label.getChildAt(mTagIndex);
				TextView tv_title = (TextView) childAt.findViewById(R.id.tv_item_tag_show_name);
				RelativeLayout rl_bg = (RelativeLayout) childAt.findViewById(R.id.rl_item_tag_show_bg);
				String title = mTagList.get(mTagIndex).getTitle() + " • " + mTagList.get(mTagIndex).getClick();
				tv_title.setText(title);
				switch (mSex) {
					case ConstantPools.SEX_BOY: // 男性
						rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
						break;
					case ConstantPools.SEX_GIRL:// 女性
						rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
						break;
				}
				// The listener gets the new count string and a null bean.
				if (mIOnPeopleHomeAlbumActionListener != null)
					mIOnPeopleHomeAlbumActionListener.onAlbumTagSelect(mIndex, mTagIndex, TYPE_TAG_CLICK, mTagList.get(mTagIndex).getClick(), null);
				break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		// Clearing the flag here keeps a failed tag request from blocking later ones;
		// AsyncTaskManager then handles the error state and result.
		if (requestCode == ADD_TAG || requestCode == CLICK_TAG)
			mTagRequesting = false;
		mAsyncTaskManager.httpRequestFail(state, result);
	}

	public void setIOnPeopleHomeAlbumOpenCallBack(IOnPeopleHomeAlbumOpenCallBack mIOnPeopleHomeAlbumOpenCallBack) {
		this.mIOnPeopleHomeAlbumOpenCallBack = mIOnPeopleHomeAlbumOpenCallBack;
	}

	public void setIOnPeopleHomeAlbumActionListener(IOnPeopleHomeAlbumActionListener mIOnPeopleHomeAlbumActionListener) {
		this.mIOnPeopleHomeAlbumActionListener = mIOnPeopleHomeAlbumActionListener;
	}

	/**
	 * Called after the open-album request succeeds and the view has been rebound as open.
	 */
	public interface IOnPeopleHomeAlbumOpenCallBack {
		void onAlbumOpenFinish();

	}

	/**
	 * Receives like, comment and tag events; index is the album position given to initShowInfo.
	 */
	public interface IOnPeopleHomeAlbumActionListener {
		void onAlbumZan(int index, int zanNum);

		void onAlbumCommentClick();

		void onAlbumTagSelect(int index, int tagIndex, int type, String click, PictureTagBean pictureTagBean);
	}
}
