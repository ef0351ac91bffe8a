/*
 * Custom RelativeLayout for a picture-selection overlay that shows a checked state in one of two
 * ways: ordered, with a number, or unordered, with a check icon. Both modes set the selected state
 * of the background layout, and getChecked reads it back, so that child view holds the checked
 * state.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

/**
 * 用途：选择图片
 */
public class SelectPictureView extends RelativeLayout{
    private static final String TAG = "SelectPictureView";

    private RelativeLayout rl_base;//背景
    private TextView tv_number;//数字
    private ImageView iv_choose;//无顺序勾选

    public SelectPictureView(Context context) {
        this(context,null);
    }

    public SelectPictureView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }





    public SelectPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout as children, so the findViewById
        // lookups below must run after it.
        View view = inflate(context, R.layout.view_select_picture,this);
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_select_picture_base);
        tv_number = (TextView) view.findViewById(R.id.tv_select_picture_number);
        iv_choose = (ImageView) view.findViewById(R.id.iv_select_picture_choose);
    }


    /**
     * 有顺序的勾选
     */
    public void selectPicture(boolean isSelect, int index){
        rl_base.setSelected(isSelect);
        if(isSelect){
            // Concatenating turns the index into text, so 3 shows "3"; setText(int) would treat it
            // as a string resource id.
            tv_number.setText(""+index);
            tv_number.setVisibility(View.VISIBLE);
        } else {
            tv_number.setVisibility(View.GONE);
            tv_number.setText("");
        }
    }


    /**
     * 无顺序的勾选图片
     */
    public void selectPictureWithoutPosition(boolean isSelect) {
        rl_base.setSelected(isSelect);
        if(isSelect){
            iv_choose.setVisibility(View.VISIBLE);
        } else {
            iv_choose.setVisibility(View.GONE);
        }
    }

    /**
     * 判断控件是否被勾选上
     */
    public boolean getChecked(){
        // Reflects whichever select method ran last, since both set this same flag.
        return rl_base.isSelected();
    }

}
