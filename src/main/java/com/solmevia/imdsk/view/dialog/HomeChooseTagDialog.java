/*
 * Shows a bottom-anchored, screen-wide filter sheet where the user picks up to six tags from a
 * caller-supplied grid, one of three fixed base tags, and an optional distance from a 0–100 seek
 * bar. Tag grid clicks arrive through onHomeChooseTagClick(boolean) and drive the remaining-count
 * mNumber. Base-tag clicks arrive through onHomeChooseTagClick(String, int) and set mBaseTagId.
 * The seek bar and the distance button together keep isChooseDistance, mDistance and the colours
 * in step. OK hands everything to the registered IOnChooseTagOkClickListener as a flag, a distance
 * and one semicolon-terminated id string, and clearChooseTag puts all of it back to the starting
 * state.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.home.HomeChooseBaseTagAdapter;
import com.solmevia.imdsk.adapter.home.HomeChooseTagAdapter;
import com.solmevia.imdsk.adapter.home.ItemHomeChooseBaseTag;
import com.solmevia.imdsk.adapter.home.ItemHomeChooseTag;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class HomeChooseTagDialog extends BaseDialog implements View.OnClickListener,
        ItemHomeChooseTag.OnHomeChooseTagClickListener, ItemHomeChooseBaseTag.OnHomeChooseTagClickListener,
        SeekBar.OnSeekBarChangeListener{

    private static final String TAG = "ChooseLabelDialog";
    private List<ChooseTagBean> mChooseTagBeanList = new ArrayList<>();
    private List<ChooseTagBean> mChooseBaseTagBeanList = new ArrayList<>();
    private TextView tv_distance_title;
    private TextView tv_distance;
    private SeekBar sb_distance;
    private TextView tv_number;
    private Button btn_ok;
    private Button btn_clear;
    private RecyclerView rv_tag;
    private RecyclerView rv_tag_base;
    private HomeChooseTagAdapter mAdapter;
    private HomeChooseBaseTagAdapter mBaseTagAdapter;
    private ImageButton ivb_distance;
    /**
     * Picks still allowed, counting down from 6. An add never takes it below 0, and while it is 0
     * the tag adapter is told it can't choose more.
     */
    private int mNumber = 6;
    /**
     * True while a distance filter is active. Both the distance button and onProgressChanged set
     * it, and onProgressChanged treats any progress of 1 or more as active.
     */
    private boolean isChooseDistance = false;
    /**
     * Last seek bar progress in km. The distance button doesn't zero it when it switches the
     * filter off, so it can be non-zero while isChooseDistance is false. Both values go to the OK
     * listener.
     */
    private int mDistance;
    /**
     * Id of the picked base tag, or empty/null when none is picked. It is appended last to the OK
     * result string.
     */
    private String mBaseTagId;
    private IOnChooseTagOkClickListener mIOnChooseTagOkClickListener;

    public interface IOnChooseTagOkClickListener {
        void onChooseTagResult(boolean isChooseDistance, int distance, String tagIds);
    }

    public int getDistance() {
        return mDistance;
    }

    /**
     * Copies the entries of tagBeanList into its own list, so the argument must not be null and
     * later changes to that list don't reach the grid.
     */
    public HomeChooseTagDialog(Context context, List<ChooseTagBean> tagBeanList, int type) {
        super(context);
        // Fixed base tags with ids -1004, -1003 and -1002, shown in rv_tag_base.
        mChooseBaseTagBeanList.add(new ChooseTagBean("-1004", "全部"));
        mChooseBaseTagBeanList.add(new ChooseTagBean("-1003", "女生"));
        mChooseBaseTagBeanList.add(new ChooseTagBean("-1002", "男生"));
        for (int i = 0; i < tagBeanList.size(); i++) {
            mChooseTagBeanList.add(tagBeanList.get(i));
        }
        ivb_distance = (ImageButton) findViewById(R.id.ivb_dialog_home_choose_atg_distance);
        tv_distance_title = (TextView) findViewById(R.id.tv_dialog_home_choose_tag_distance_title);
        tv_distance = (TextView) findViewById(R.id.tv_dialog_home_choose_tag_distance);
        sb_distance = (SeekBar) findViewById(R.id.sb_dialog_home_choose_tag_distance);
        tv_number = (TextView) findViewById(R.id.tv_dialog_home_choose_tag_number);
        btn_ok = (Button) findViewById(R.id.btn_dialog_home_choose_tag_ok);
        btn_clear = (Button) findViewById(R.id.btn_dialog_home_choose_tag_clear);
        rv_tag = (RecyclerView) findViewById(R.id.rv_dialog_home_choose_tag);
        rv_tag_base = (RecyclerView) findViewById(R.id.rv_dialog_home_choose_tag_base);
        ivb_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off only clears the flag and the selection. The seek bar and mDistance
                // keep their value, so switching on again restores that distance.
                if (isChooseDistance) {
                    ivb_distance.setSelected(false);
                    isChooseDistance = false;
                } else {
                    // With no distance yet, this jumps to 10 km. setProgress fires
                    // onProgressChanged, which already stores 10 in mDistance and marks the filter
                    // active.
                    if (mDistance == 0) {
                        sb_distance.setProgress(10);
                        tv_distance.setText("10km");
                    }
                    ivb_distance.setSelected(true);
                    isChooseDistance = true;
                }
                changeDistanceSelect();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnChooseTagOkClickListener != null) {
                    // Example: chosen tags a and b plus base tag -1003 give "a;b;-1003;". Every id
                    // ends in a semicolon, and no selection gives "". This handler doesn't dismiss
                    // the dialog.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mAdapter.getChooseTagList().size(); i++) {
                        sb.append(mAdapter.getChooseTagList().get(i));
                        sb.append(";");
                    }
                    if(!TextUtils.isEmpty(mBaseTagId)) {
                        sb.append(mBaseTagId);
                        sb.append(";");
                    }
                    mIOnChooseTagOkClickListener.onChooseTagResult(isChooseDistance, mDistance, sb.toString());
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChooseTag();
            }
        });
        initView();
    }

    /**
     * Both grids use three columns. The seek bar runs from 0 to 100 km and starts at 0.
     */
    private void initView() {
        mAdapter = new HomeChooseTagAdapter(mContext, mChooseTagBeanList, this);
        rv_tag.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_tag.setHasFixedSize(true);
        rv_tag.setAdapter(mAdapter);
        mBaseTagAdapter = new HomeChooseBaseTagAdapter(mContext, mChooseBaseTagBeanList, this);
        rv_tag_base.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_tag_base.setHasFixedSize(true);
        rv_tag_base.setAdapter(mBaseTagAdapter);
        sb_distance.setOnSeekBarChangeListener(this);
        sb_distance.setMax(100);
        sb_distance.setProgress(0);
    }

    /**
     * Greys the distance title, value, track and thumb when no distance is chosen, and uses the
     * dark colour and the other drawables when one is. It changes only looks, not state.
     */
    private void changeDistanceSelect() {
        CLog.d(TAG, "...  [][][][][]]]]  " + isChooseDistance);
        if (isChooseDistance) {
            tv_distance_title.setTextColor(mContext.getResources().getColor(R.color.black43424a));
            tv_distance.setTextColor(mContext.getResources().getColor(R.color.black43424a));
            sb_distance.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.seek_bar_distance_));
            sb_distance.setThumb(mContext.getResources().getDrawable(R.mipmap.hong));
        } else {
            tv_distance_title.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
            tv_distance.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
            sb_distance.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.seek_bar_distance));
            sb_distance.setThumb(mContext.getResources().getDrawable(R.mipmap.hui));
        }
    }

    /**
     * setProgress(0) fires onProgressChanged when the bar wasn't already at 0, which clears the
     * flag and redraws again. mDistance, the label and the button are also set directly, so the
     * reset holds either way.
     */
    public void clearChooseTag() {
        mAdapter.clearChooseTag();
        mAdapter.notifyDataSetChanged();
        mAdapter.setCanChooseTag(true);
        tv_number.setText("最多可选6个标签");
        mBaseTagAdapter.changBaseTag(-1);
        // Back to six picks, in step with the re-enabled grid above.
        mNumber = 6;
        isChooseDistance = false;
        changeDistanceSelect();
        tv_distance.setText("0km");
        sb_distance.setProgress(0);
        ivb_distance.setSelected(false);
        mDistance = 0;
        mBaseTagId = "";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_home_choose_tag;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return DisplayUtil.getScreenWidth(mContext);
    }

    @Override
    protected int getDialogHeight() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDistanceY() {
        return 0;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHomeChooseTagClick(boolean isAdd) {
        if (isAdd) {
            if (mNumber == 1) {
                mAdapter.setCanChooseTag(false);
                mNumber--;
            } else if (mNumber == 0) {
                ToastUtils.showSystemToast(mContext, "最多可选择6个标签");
            } else {
                mNumber--;
            }
        } else {
            mAdapter.setCanChooseTag(true);
            mNumber ++;
        }
        tv_number.setText(String.format("还可以选择%d个标签", mNumber));
    }

    @Override
    public void onHomeChooseTagClick(String tagId, int position) {
        CLog.d(TAG, "...   [][][][][][][][][][][][]  " + tagId + "    " + mNumber);
        mBaseTagId = tagId;
        if(!TextUtils.isEmpty(tagId)) {
            mBaseTagAdapter.changBaseTag(position);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress >= 1) {
            isChooseDistance = true;
        } else {
            isChooseDistance = false;
        }
        ivb_distance.setSelected(isChooseDistance);
        changeDistanceSelect();
        tv_distance.setText(progress+"km");
        mDistance = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setIOnChooseTagOkClickListener(IOnChooseTagOkClickListener listener) {
        mIOnChooseTagOkClickListener = listener;
    }

}
