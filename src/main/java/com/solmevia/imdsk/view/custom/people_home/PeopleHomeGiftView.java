/*
 * Shows a profile's gift section: a title row with the gift count and a right-hand action, a
 * four-column grid of gifts, and a tap on the action that opens the gift detail screen. showGift
 * builds the title, grid and click handler from one response object. setUserInfo should run before
 * that tap, because the nickname is read when the click happens.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.PeopleHomeGiftAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;

import pers.genda.util.ToastUtils;

public class PeopleHomeGiftView extends LinearLayout{
	private static final String TAG = "PeopleHomeGiftView";

	private Context mContext;
	private PeopleHomeItemTitleView v_title;
	private RecyclerView rv_gift;
	private PeopleHomeGiftAdapter mGiftAdapter;
	private String mNickname;
	public PeopleHomeGiftView(Context context) {
		this(context,null);
	}

	public PeopleHomeGiftView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PeopleHomeGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = inflate(context, R.layout.view_people_home_gift, this);
		v_title = view.findViewById(R.id.iv_view_people_home_gift_title);
		rv_gift = view.findViewById(R.id.rv_view_people_home_gift);

	}
	/**
	 * A null gift throws on the first getCount call. If the profile is not the viewer's own and
	 * sex matches neither constant, the title and right text stay empty.
	 */
	public void showGift(final boolean isSelf, int sex, final PeopleHomeResponse.DataBean.Gift gift){
		String title = "";
		Drawable drawable = mContext.getResources().getDrawable(R.mipmap.liwu);
		String right = "";
		if (isSelf) {
			title = "我的礼物 · " + gift.getCount();
			right = "更多";
		}else{
			switch (sex){
				case ConstantPools.SEX_BOY:
					title = "他的礼物 · " + gift.getCount();
					right = "送礼得到他的青睐";
					break;
				case ConstantPools.SEX_GIRL:
					title = "她的礼物 · " + gift.getCount();
					right = "送礼得到她的青睐";
					break;
			}
		}
		v_title.showTitle(title,right,0xFF62A8FD,drawable,0);
		if (gift.getList() != null) {
			if ( gift.getList().size() > 0) {
				// This horizontal inset, handed to the adapter, is the sum of the 16 and 12 base
				// margin dimensions.
				int margin = (int) (mContext.getResources().getDimension(R.dimen.margins_base_16)
						+ mContext.getResources().getDimension(R.dimen.margins_base_12));
				mGiftAdapter = new PeopleHomeGiftAdapter(mContext, gift.getList(), margin);
				// Four columns with horizontal scrolling turned off; the adapter is only set when
				// the list has at least one gift.
				rv_gift.setLayoutManager(new GridLayoutManager(mContext, 4){
					@Override
					public boolean canScrollHorizontally() {
						return false;
					}
				});
				rv_gift.setHasFixedSize(true);
				rv_gift.setAdapter(mGiftAdapter);
			}
		}
		v_title.getRl_right_base().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// On one's own profile with no gifts, a toast is shown instead of opening the
				// screen. For other profiles the screen always opens, even with no gifts. The
				// context must be a BaseActivity for the cast.
				if (isSelf) {
					if (gift.getList() == null || gift.getList().size() == 0) {
						ToastUtils.showSystemToast(mContext, "还没有收到礼物");
					}else {
						PeopleHomeSecondActivity.startPeopleHomeGiftAty(((BaseActivity) mContext), gift.getCallback().getFuncdata(),
								gift.getCallback().getPagename(), isSelf, mNickname);
					}
				}else {
					PeopleHomeSecondActivity.startPeopleHomeGiftAty(((BaseActivity) mContext), gift.getCallback().getFuncdata(),
							gift.getCallback().getPagename(), isSelf, mNickname);
				}
			}
		});
	}



	public void setUserInfo(String nickname){
		mNickname = nickname;
	}
}
