/*
 * Shows a titled vertical list of authentication entries on a profile page, and lets an added
 * entry be appended afterwards. showAuth must run first: it stores the list, picks the title and
 * builds the adapter that changeAuthInfo later updates in place.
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
import com.solmevia.imdsk.adapter.page.PeopleHomeAuthAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.AuthBean;

import java.util.List;

public class PeopleHomeAuthView extends LinearLayout{
	private static final String TAG = "PeopleHomeAuthView";
	/**
	 * This is the only type code changeAuthInfo acts on; any other value is ignored.
	 */
	public static final int TYPE_CHANGE_AUTH_ADD	= 111;

	private Context mContext;
	private TextView tv_title;
	private RecyclerView rv_content;
	private PeopleHomeAuthAdapter mAuthAdapter;
	private List<AuthBean> mAuthBeanList;
	public PeopleHomeAuthView(Context context) {
		this(context,null);
	}

	public PeopleHomeAuthView(Context context, AttributeSet attrs) {
		this(context, attrs,0);

	}

	public PeopleHomeAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = inflate(context, R.layout.view_people_home_auth, this);
		tv_title = view.findViewById(R.id.tv_view_people_home_auth_title);
		rv_content = view.findViewById(R.id.rv_view_people_home_auth_content);
	}
	/**
	 * The title depends on whether the profile is the viewer's own, and otherwise on sex; a sex
	 * matching neither constant leaves the title empty. A new adapter and layout manager are built
	 * on every call.
	 */
	public void showAuth(boolean isSelf, int sex, List<AuthBean> authBeanList){
		mAuthBeanList = authBeanList;
		String title = "";
		if (isSelf) {
			title = "我的认证";
		}else{
			switch (sex){
				case ConstantPools.SEX_BOY:
					title = "他的认证";
					break;
				case ConstantPools.SEX_GIRL:
					title = "她的认证";
					break;
			}
		}
		tv_title.setText(title);
		mAuthAdapter = new PeopleHomeAuthAdapter(mContext, mAuthBeanList, isSelf);
		rv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		rv_content.setHasFixedSize(true);
		rv_content.setAdapter(mAuthAdapter);
	}
	public void changeAuthInfo(AuthBean.AuthInfo authInfo, int type){
		if (type == TYPE_CHANGE_AUTH_ADD) {
			// Appends to the first bean's list, which is the same list object handed to the
			// adapter in showAuth, so showAuth must have been called with a non-empty list or this
			// throws.
			mAuthBeanList.get(0).getList().add(authInfo);
			mAuthAdapter.chengView(true);
			mAuthAdapter.notifyDataSetChanged();
		}
	}
}
