/*
 * Shows a non-scrolling vertical list of key/value options inside a card and reports which option
 * was tapped. showChoose builds the adapter from the given list and wires its item clicks to the
 * listener set through setOnPeopleHomeChooseViewItemClickListener. That listener is read at click
 * time, so it may be set before or after showChoose.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.page.PeopleHomeChooseAdapter;
import com.solmevia.imdsk.entity.OpenCallBackBean;

import java.util.List;

public class PeopleHomeChooseView extends RelativeLayout {
	private static final String TAG = "PeopleHomeChooseView";
	private  OnPeopleHomeChooseViewItemClickListener mOnPeopleHomeChooseViewItemClickListener;

	private Context mContext;
	private CardView cv_base;
	private RecyclerView rv_choose;
	private PeopleHomeChooseAdapter mChooseAdapter;

	public void setOnPeopleHomeChooseViewItemClickListener(OnPeopleHomeChooseViewItemClickListener onPeopleHomeChooseViewItemClickListener) {
		mOnPeopleHomeChooseViewItemClickListener = onPeopleHomeChooseViewItemClickListener;
	}

	/**
	 * Receives the key and value of the tapped entry.
	 */
	public interface OnPeopleHomeChooseViewItemClickListener{
		void onChooseViewItemClick(String key , String value);
	}
	public PeopleHomeChooseView(Context context) {
		this(context,null);
	}

	public PeopleHomeChooseView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PeopleHomeChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = inflate(context, R.layout.view_choose, this);
		cv_base = view.findViewById(R.id.cv_view_choose_base);
		rv_choose = view.findViewById(R.id.rv_view_choose);
	}
	/**
	 * Sets the left, right and bottom margins and leaves the top at zero; the cast assumes the
	 * card sits in a RelativeLayout in the inflated layout.
	 */
	public void setMargin(int margin){
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
		layoutParams.setMargins(margin, 0, margin, margin);
		cv_base.setLayoutParams(layoutParams);
	}
	public void showChoose(final List<OpenCallBackBean.Funcdata.ListBean> chooseContent){
		mChooseAdapter = new PeopleHomeChooseAdapter(mContext, chooseContent);
		// Vertical scrolling is switched off, so the list does not scroll on its own.
		rv_choose.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rv_choose.setHasFixedSize(true);
		rv_choose.setAdapter(mChooseAdapter);
		mChooseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Clicks are dropped while no listener is set.
				if (mOnPeopleHomeChooseViewItemClickListener != null) {
					// The position indexes the same list given to the adapter, so that list must
					// still match the adapter's data.
					mOnPeopleHomeChooseViewItemClickListener.onChooseViewItemClick(
							chooseContent.get(position).getKey(), chooseContent.get(position).getValue()
					);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
	}
}
