/*
 * Shows a date convention in two stages inside one RecyclerView. First comes a two-column grid of
 * goals from the bean passed in the arguments. Tapping a goal replaces it with a three-column grid
 * of that goal's theme tags plus a confirm button. Checked tags collect in dateSubject, three at
 * most, and confirm joins them with commas and sends them with the goal type through the
 * presenter, whose success callback hands control to the host MainUI.
 */
package com.solmevia.imdsk.view.fragment.date;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.date.DateConventionPurposeAdapter;
import com.solmevia.imdsk.adapter.date.DateConventionSubjectAdapter;
import com.solmevia.imdsk.adapter.date.ItemDateConventionPurpose;
import com.solmevia.imdsk.adapter.date.ItemDateConventionSubject;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.ToastUtils;

public class TabDateSignConventionFragment extends BaseFragment implements TabDateSignConventionFragmentP.TabDateSignConventionFragmentFace,
        ItemDateConventionPurpose.OnPurposeClickListener {

    @BindView(R.id.iv_date_convention)
    ImageView ivConvention;
    @BindView(R.id.tv_date_convertion_title)
    TextView tvTitle;
    @BindView(R.id.rv_date_convertion_choice)
    RecyclerView rvChoice;
    @BindView(R.id.btn_date_convertion_confirm)
    Button btnConfirm;

    /**
     * Bean read from the arguments under "NoSignDateConventionBean"; it supplies the image, the
     * first title and the goal list that both grids index into.
     */
    private NoSignDateConventionBean mData;
    private DateConventionSubjectAdapter mSubjectAdapter;
    private DateConventionPurposeAdapter mPurposeAdapter;
    private NoSignDateConventionBean.GoalBean mGoalData;
    /**
     * Tag strings of the checked subjects in the order they were checked; the subject listener
     * keeps the size at three or less, and confirm joins them.
     */
    private List<String> dateSubject = new ArrayList<>();
    /**
     * Type of the picked goal as a string; it is set only in setSubjectView, which is also the
     * only place the confirm button becomes visible.
     */
    private String friend_aim;
    private TabDateSignConventionFragmentP mTabDateSignConventionFragmentP;
    private Drawable bgBtnYellow;
    private Drawable bgBtnGray;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_tab_date_sign_convention;
    }

    @Override
    public void initData() {
        // If the arguments lack a bean under this key, mData is null and the next line throws.
        mData = getArguments().getParcelable("NoSignDateConventionBean");
        GlideApp.with(mContext).load(mData.getOath()).centerCrop().into(ivConvention);
        tvTitle.setText(mData.getTitle());
        // Passing this as the listener routes goal taps to onPurposeClick, which switches to the
        // tag stage.
        mPurposeAdapter = new DateConventionPurposeAdapter(getContext(), mData.getGoal(), this);
        setPurposeView();
    }

    @Override
    protected void initFragmentView(BaseActivity context) {
        mTabDateSignConventionFragmentP = new TabDateSignConventionFragmentP((BaseActivity) getActivity(), this);
    }

    private void setPurposeView() {
        // Hiding the button in the goal stage keeps confirm from running before friend_aim is set.
        btnConfirm.setVisibility(View.GONE);
        rvChoice.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        rvChoice.setAdapter(mPurposeAdapter);
    }

    private void setSubjectView(int position) {
        bgBtnYellow = mContext.getResources().getDrawable(R.drawable.bg_radius_yellow_rectangle_);
        bgBtnGray = mContext.getResources().getDrawable(R.drawable.bg_radius_gray_rectangle_);
        mGoalData = mData.getGoal().get(position);
        // The goal type becomes a string by concatenation, so type 2 is sent as "2".
        friend_aim = mGoalData.getType() + "";
        tvTitle.setText(mGoalData.getTheme().getTitle());
        btnConfirm.setVisibility(View.VISIBLE);
        rvChoice.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // The listener returns false to refuse a check and true when the change was recorded.
        mSubjectAdapter = new DateConventionSubjectAdapter(mContext, mGoalData.getTheme().getList(), new ItemDateConventionSubject.OnSubjectClickListener() {
            @Override
            public boolean onSubjectClick(boolean isChecked, int position) {
                if (isChecked) {
                    // With three tags already chosen, checking a fourth shows a toast and returns
                    // false, leaving the list at three.
                    if (dateSubject.size() == 3) {
                        ToastUtils.showShortToast(mContext, "最多只能选三个标签");
                        return false;
                    } else {
                        dateSubject.add(mGoalData.getTheme().getList().get(position).getTag() + "");
                    }
                } else {
                    dateSubject.remove(mGoalData.getTheme().getList().get(position).getTag() + "");
                }
                // Only the background changes; the button stays clickable with nothing chosen, so
                // confirm repeats the empty check.
                if (dateSubject.size() >= 1) {
                    btnConfirm.setBackground(bgBtnYellow);
                } else {
                    btnConfirm.setBackground(bgBtnGray);
                }
                return true;
            }
        });
        rvChoice.setAdapter(mSubjectAdapter);
    }


    @OnClick(R.id.btn_date_convertion_confirm)
    public void confirm(View view) {
        if (dateSubject.size() == 0) {
            ToastUtils.showShortToast(mContext, "请选择标签!");
            return;
        }
        // Joins the tags with commas and no trailing separator, so ["3","7"] becomes "3,7".
        StringBuilder sb_dating_type_str = new StringBuilder();
        for (int i = 0; i < dateSubject.size(); i++) {
            if (i == 0) {
                sb_dating_type_str.append(dateSubject.get(i));
            } else {
                sb_dating_type_str.append("," + dateSubject.get(i));
            }
        }
        mTabDateSignConventionFragmentP.signDateConvention(friend_aim, sb_dating_type_str.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the activity reference the presenter took in its constructor.
        mTabDateSignConventionFragmentP.detachView();
    }

    /**
     * Assumes the host activity is a MainUI; any other host throws ClassCastException here.
     */
    @Override
    public void onSignDateConventionSuccess() {
        ((MainUI) getActivity()).onConfirmSignDateConvertion();
    }

    @Override
    public void onPurposeClick(int position) {
        setSubjectView(position);
    }
}
