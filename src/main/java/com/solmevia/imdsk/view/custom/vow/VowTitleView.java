/*
 * Builds a title bar with a back area, a title, an optional right-hand label with icon and a
 * bottom divider, configured from XML attributes and adjustable through setters. The constructor
 * reads the attributes into fields and initView applies them once; later setters change the views
 * directly and do not revisit those fields. The one exception is isBackFinish, which the back
 * handler reads at tap time. A back tap either finishes the hosting Activity or goes to
 * OnVowTitleClickListener, and a right-label tap always goes to the listener.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.DisplayUtil;

public class VowTitleView extends LinearLayout {

    private static final String TAG = "VowTitleView";

    private Context mContext;
    private TextView tv_title;
    private TextView tv_right;
    private RelativeLayout rl_back;
    private View view_bottom;
    private RelativeLayout rl_top;

    private LinearLayout ll_base;//设置布局的宽度

    private String mTitle;
    private String mRightDes;
    private Drawable mRightRes;
    private boolean isShowRight = false;
    /**
     * Read on each back tap, so setBackFinish takes effect even after initView; by default a back
     * tap finishes the Activity.
     */
    private boolean isBackFinish = true;

    private OnVowTitleClickListener mOnVowTitleClickListener;

    public void setOnVowTitleClickListener(OnVowTitleClickListener onVowTitleClickListener) {
        mOnVowTitleClickListener = onVowTitleClickListener;
    }

    public interface OnVowTitleClickListener {
        /**
         * The view always passes false here.
         */
        void onTitleRightClick(boolean isCheck);

        void onTitleBackClick();
    }

    public VowTitleView(Context context) {
        this(context, null);
    }

    public VowTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout and returns this view, so the
        // findViewById calls search its children.
        View view = inflate(mContext, R.layout.view_vow_title, this);

        ll_base = (LinearLayout) view.findViewById(R.id.ll_view_vow_title);
        tv_title = (TextView) view.findViewById(R.id.tv_vow_title_title);
        tv_right = (TextView) view.findViewById(R.id.tv_vow_title_right);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_vow_title_back);
        view_bottom = view.findViewById(R.id.view_vow_title_bottom);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_vow_title_top);

        // Attributes are read by raw index, so each index must match the attribute order in
        // R.styleable.VowTitleView. A missing string or drawable yields null, and a missing
        // show-right flag defaults to true, overriding the field's initial false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VowTitleView);
        //标题
        mTitle = typedArray.getString(3);
        //是否显示右标题
        isShowRight = typedArray.getBoolean(2, true);
        //右标题资源
        mRightRes = typedArray.getDrawable(1);
        //右标题内容
        mRightDes = typedArray.getString(0);
        typedArray.recycle();
        // Must run after the attributes are read, because initView renders the fields filled
        // above.
        initView(context);
    }

    private void initView(final Context context) {
        //标题
        tv_title.setText(mTitle);
        //右标题区域是否需要显示
        if (isShowRight) {
            //显示右侧标题
            tv_right.setVisibility(View.VISIBLE);
            if (mRightRes != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is first
                // sized to its minimum width and height.
                mRightRes.setBounds(0, 0, mRightRes.getMinimumWidth(), mRightRes.getMinimumHeight());
                tv_right.setCompoundDrawablePadding((int) (context.getResources().getDimension(R.dimen.margins_base_8)));
                tv_right.setCompoundDrawables(mRightRes, null, null, null);
            }
            tv_right.setText(mRightDes);
            // The listener field is read at tap time, so it may be registered after construction.
            tv_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnVowTitleClickListener != null) {
                        mOnVowTitleClickListener.onTitleRightClick(false);
                    }
                }
            });
        } else {
            // No click listener is attached in this branch, and no setter restores visibility, so
            // the label stays hidden even if setRightMessage is called later.
            tv_right.setVisibility(GONE);
        }
        //设置返回按钮监听
        rl_back.setOnClickListener(new OnClickListener() {
            // When isBackFinish is true the context is cast to Activity, so the view must then be
            // created with an Activity context or the tap throws ClassCastException. When false
            // and no listener is set, the tap does nothing.
            @Override
            public void onClick(View view) {
                //标题栏是否点击返回直接结束
                if (isBackFinish) {
                    ((Activity) context).finish();
                } else {
                    //设置监听，执行回调
                    if (mOnVowTitleClickListener != null) {
                        mOnVowTitleClickListener.onTitleBackClick();
                    }
                }
            }
        });
    }

    public void goneTop() {
        rl_top.setVisibility(View.GONE);
    }

    //设置标题
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    //设置标题字体大小
    public void setTitleSize(int sp) {
        // setTextSize(float) interprets the value in sp.
        tv_title.setTextSize(sp);
    }

    //设置右侧标题
    public void setRightMessage(String message, Drawable drawable) {
        // A null drawable leaves any icon already on the label in place; only the text is
        // replaced, and visibility is unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_right.setCompoundDrawablePadding((int) (mContext.getResources().getDimension(R.dimen.margins_base_8)));
            tv_right.setCompoundDrawables(drawable, null, null, null);
        }
        tv_right.setText(message);
    }

    public void setRightMessage(String message) {
        tv_right.setText(message);
    }

    //设置点击返回直接结束
    public void setBackFinish(boolean backFinish) {
        isBackFinish = backFinish;
    }

    //隐藏右侧图标
    public void goneRightIcon() {
        tv_right.setVisibility(View.GONE);
    }

    public void goneBack() {
        rl_back.setVisibility(View.GONE);
    }

    //设置标题的布局宽度为屏幕宽度
    public void setTitleLayoutParams() {
        // The cast assumes ll_base's layout params are LinearLayout.LayoutParams; height is reset
        // to wrap content while width becomes the DisplayUtil screen width.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ll_base.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(mContext);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        ll_base.setLayoutParams(layoutParams);
    }

    public void showBottom(boolean b) {
        if (b) {
            view_bottom.setVisibility(VISIBLE);
        } else {
            view_bottom.setVisibility(GONE);
        }
    }

}
