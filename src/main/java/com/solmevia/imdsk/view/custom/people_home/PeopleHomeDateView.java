/*
 * Shows a count-titled, non-scrolling list of dating invitations and forwards a tapped item to a
 * listener. Only the four-argument constructor inflates the layout and stores the context and
 * listener. showDateInfo builds the adapter and binds clicks, so it works only on a view created
 * through that constructor.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.home.HomeDateAdapter;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

import java.util.List;

public class PeopleHomeDateView extends LinearLayout{
	private static final String TAG = "PeopleHomeUserInfoView";

	private OnDateItemClickListener mOnDateItemClickListener;
	private Context mContext;
	private TextView tvTitle;
	private RecyclerView rvDateList;
	private HomeDateAdapter mDateAdapter;

	/**
	 * Gets the list item at the tapped position.
	 */
	public interface OnDateItemClickListener{
		void onDateItemClick(PeopleHomeResponse.DataBean.DatingBean.DatingListBean dateItem);
	}
	public PeopleHomeDateView(Context context) {
		this(context,null);
	}

	public PeopleHomeDateView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PeopleHomeDateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}
	/**
	 * Delegates to the three-argument constructor first and then inflates. The listener passed
	 * here is called without a null check, so it must be non-null if items can be clicked.
	 */
	public PeopleHomeDateView(Context context, AttributeSet attrs, int defStyleAttr, OnDateItemClickListener onDateItemClickListener) {
		this(context,null,0);
		mContext = context;
		mOnDateItemClickListener = onDateItemClickListener;
		View view = inflate(context, R.layout.view_people_home_date, this);
		tvTitle = view.findViewById(R.id.tv_people_home_date_title);
		rvDateList = view.findViewById(R.id.rv_people_home_date);
	}
	public void showDateInfo(final List<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> list){
		// The title ends with the item count, so three items give "邀约 · 3"; a null list throws
		// here.
		tvTitle.setText("邀约 · " + list.size());
		mDateAdapter = new HomeDateAdapter(mContext, list);
		mDateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				mOnDateItemClickListener.onDateItemClick(list.get(position));
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		// Vertical scrolling is disabled, so the list does not scroll by itself.
		rvDateList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rvDateList.setHasFixedSize(true);
		rvDateList.setAdapter(mDateAdapter);
	}
}
