/*
 * Shows an album's tags as chips in a flow layout stretched to screen width, plus an add chip, and
 * reports taps to a listener supplied by the caller. showAlbumInfoTag builds its own copy of the
 * tag list and can append an empty placeholder bean, which the adapter renders as the add chip.
 * addTagView later appends a highlighted chip for a newly added tag and relies on the list and
 * inflater set by showAlbumInfoTag, so that method must run first. Shown tags take their colour
 * from the album owner's sex, added ones from the sex argument.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.AutoFlowLayout;
import com.solmevia.imdsk.adapter.base.FlowAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

public class AlbumInfoTagView extends LinearLayout {
	private static final String TAG = "TrendsInfoTagView";

	private AutoFlowLayout view_tags;
	private Context mContext;
	private FlowAdapter mAdapter;
	private LinearLayout ll_base;
	private List<AlbumInfoResponse.DataBean.TagsBean> mTagList;
	private LayoutInflater mLayoutInflater;

	public AlbumInfoTagView(Context context) {
		this(context, null);
	}

	public AlbumInfoTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlbumInfoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = inflate(context, R.layout.view_trends_info_tag, this);
		view_tags = (AutoFlowLayout) view.findViewById(R.id.v_view_trends_info_tag);
		ll_base = (LinearLayout) view.findViewById(R.id.ll_view_trends_info_tag_base);
	}

	public void showAlbumInfoTag(final AlbumInfoResponse.DataBean dataBean, final OnAlbumInfoTagClickListener mOnAlbumInfoTagClickListener) {
		// The width is set on the existing params object to the full screen width.
		LayoutParams layoutParams = (LayoutParams) ll_base.getLayoutParams();
		layoutParams.width = DisplayUtil.getScreenWidth(mContext);
		mTagList = new ArrayList<>();
		// With no tags the list holds only the placeholder, and ll_base visibility is left as the
		// layout set it. Otherwise the tags are copied and a placeholder is added only when
		// can_add_tag is true, e.g. 2 tags with adding allowed give 3 entries, the last being the
		// add chip.
		if (dataBean.getTags().size() == 0) {
			mTagList.add(new AlbumInfoResponse.DataBean.TagsBean());
		}
		else {
			ll_base.setVisibility(VISIBLE);
			for (int i = 0; i < dataBean.getTags().size(); i++) {
				mTagList.add(dataBean.getTags().get(i));
			}
			if (dataBean.isCan_add_tag()) {
				mTagList.add(new AlbumInfoResponse.DataBean.TagsBean());
			}
		}
		mLayoutInflater = LayoutInflater.from(mContext);
		mAdapter = new FlowAdapter(mTagList) {
			@Override
			public View getView(final int position) {
				View view = mLayoutInflater.inflate(R.layout.item_tag_show, null);
				// 初始化View
				final TextView tv_title = (TextView) view.findViewById(R.id.tv_item_tag_show_name);
				final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_item_tag_show_bg);
				// Per-chip holder, because the click listener cannot reassign a captured local; 0
				// means the tap has not yet been reported.
				final TagSelect tagSelect = new TagSelect(0);
				final AlbumInfoResponse.DataBean.TagsBean tagBean = mTagList.get(position);
				String title = tagBean.getTitle() + " • " + tagBean.getClick();
				tv_title.setText(title);
				// A null or empty title marks the placeholder, shown as the add text, which
				// triggers onAlbumInfoTagAddClick.
				if (TextUtils.isEmpty(mTagList.get(position).getTitle())) {
					tv_title.setText("+ 添 加");
					rl_bg.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mOnAlbumInfoTagClickListener != null)
								mOnAlbumInfoTagClickListener.onAlbumInfoTagAddClick();
						}
					});
				}
				else {
					// Real tags show title and count joined by "•" without spaces, replacing the
					// spaced text set above.
					String content = tagBean.getTitle() + "•" + tagBean.getClick();
					tv_title.setText(content);
					// Tags with is_click 1 are highlighted in white text at once and get no
					// listener.
					if (tagBean.getIs_click() == 1) {
						switch (dataBean.getSex()) {
							case ConstantPools.SEX_BOY: // 男性
								rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
								break;
							case ConstantPools.SEX_GIRL:// 女性
								rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
								break;
						}
						tv_title.setTextColor(Color.WHITE);
						tv_title.setText(content);
					}
					else {
						tv_title.setText(content);
						if (tagBean.getIs_click() == 1) {
							switch (dataBean.getSex()) {
								case ConstantPools.SEX_BOY: // 男性
									rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
									break;
								case ConstantPools.SEX_GIRL:// 女性
									rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
									break;
							}
							tv_title.setTextColor(Color.WHITE);
						}
						else {
							// Unclicked tags highlight on every tap but report onAlbumInfoTagClick
							// only on the first, then set their holder to 1; the tag bean itself
							// is not changed.
							rl_bg.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									switch (dataBean.getSex()) {
										case ConstantPools.SEX_BOY: // 男性
											rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
											break;
										case ConstantPools.SEX_GIRL:// 女性
											rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
											break;
									}
									tv_title.setTextColor(Color.WHITE);
									if (tagSelect.getSelect() == 0 && mOnAlbumInfoTagClickListener != null)
										mOnAlbumInfoTagClickListener.onAlbumInfoTagClick(tv_title, tagBean);
									tagSelect.setSelect(1);
								}
							});
						}
					}
				}
				return view;
			}
		};
		view_tags.setAdapter(mAdapter);
	}

	/**
	 * When the list from showAlbumInfoTag has one entry, the whole flow is emptied; otherwise
	 * deleteView runs first. The new white-on-colour chip is then appended. mTagList is only
	 * assigned in showAlbumInfoTag, so with no tags (placeholder only) the add chip is cleared and
	 * the new tag stands alone.
	 */
	public void addTagView(TrendsInfoResponse.DataBean.TagBean tagBean, int sex) {
		if (mTagList.size() == 1) {
			view_tags.clearViews();
		}
		else {
			view_tags.deleteView();
		}
		// 初始化View
		View view = mLayoutInflater.inflate(R.layout.item_tag_show, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_item_tag_show_name);
		RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_item_tag_show_bg);
		String title = tagBean.getTitle() + " • " + tagBean.getClick();
		tv_title.setText(title);
		tv_title.setTextColor(Color.WHITE);
		switch (sex) {
			case ConstantPools.SEX_BOY: // 男性
				rl_bg.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
				break;
			case ConstantPools.SEX_GIRL:// 女性
				rl_bg.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
				break;
		}
		view_tags.addLastView(view);
	}

	/**
	 * Mutable flag captured by a chip's listener; only its getter and setter touch select.
	 */
	class TagSelect {
		private int select;

		public TagSelect(int select) {
			this.select = select;
		}

		public int getSelect() {
			return select;
		}

		public void setSelect(int select) {
			this.select = select;
		}
	}

	/**
	 * onAlbumInfoTagClick gets the tapped chip's TextView and bean; onAlbumInfoTagAddClick fires
	 * for the placeholder chip.
	 */
	public interface OnAlbumInfoTagClickListener {
		void onAlbumInfoTagClick(TextView tv, final AlbumInfoResponse.DataBean.TagsBean tagBean);

		void onAlbumInfoTagAddClick();
	}

}
