/*
 * Inflates a layout holding one RecyclerView and, when showTag is called, fills it with choosable
 * tags in a three-column grid. Taps on tags go to the callback given to the adapter, and the
 * adapter is exposed so callers can work with it after showing.
 */
package com.solmevia.imdsk.view.custom.tag;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.home.HomeChooseBaseTagAdapter;
import com.solmevia.imdsk.adapter.tag.ItemChooseTag;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.List;

/**
 * Describe: 宫格标签选择容器
 */

public class TagGridView extends RelativeLayout {
    private final static String TAG = "TagGridView";

    // -------------------------------------- 变量 -----------------------------------------------

    private HomeChooseBaseTagAdapter mTagAdapter;
    /**
     * Returns null until showTag has been called, and a new adapter after each later call.
     */
    public HomeChooseBaseTagAdapter getTagAdapter() { return mTagAdapter; }

    // -------------------------------------- 控件 -----------------------------------------------

    private RecyclerView rv_grid;

    // --------------------------------------- 生命周期 --------------------------------------------

    public TagGridView(Context context) {
        this(context, null);
    }

    public TagGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //加载视图
        View view = inflate(context, R.layout.view_tag_grid, this);
        rv_grid = (RecyclerView) view.findViewById(R.id.rv_tag_grid_list);
    }

    // --------------------------------------- 逻辑 --------------------------------------------

    //容器展示标签列表
    public void showTag(Context context, List<ChooseTagBean> tagBeanList,
                        ItemChooseTag.IOnChooseTagClickListener callBack) {
        // Each call builds a new adapter from the given list and callback, replacing the one
        // getTagAdapter returned before.
        mTagAdapter = new HomeChooseBaseTagAdapter(context, tagBeanList, callBack);
        // Sets three tags per row. For example, seven tags take three rows: 3, 3 and 1.
        rv_grid.setLayoutManager(new GridLayoutManager(context, 3));
        rv_grid.setHasFixedSize(true);
        rv_grid.setAdapter(mTagAdapter);
    }
}
