/*
 * Shows two three-column grids of tags and moves tags between them. Tapping a tag in the show list
 * (mShowBeanList) moves a copy into the chosen list (mMyBeanList), and removing a chosen tag moves
 * a copy back. Both adapters are built over these two list fields, so the lists are edited in
 * place and then refreshed with notifyDataSetChanged. The chosen list is capped at six entries,
 * and tv_none appears when it becomes empty. showInfo appends the available tags and caps the show
 * grid's height at 600, and getChooseTag joins the chosen tag ids with semicolons for the caller.
 */
package com.solmevia.imdsk.view.custom.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.tag.ChooseLabelMyRVAdapter;
import com.solmevia.imdsk.adapter.tag.ChooseLabelShowRVAdapter;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class HomeChooseTagView extends LinearLayout implements ChooseLabelShowRVAdapter.OnChooseLabelItemClickListener, ChooseLabelMyRVAdapter.OnLabelRemoveItemClickListener {

    private static final String TAG = HomeChooseTagView.class.getSimpleName();
    private TextView tv_right;
    private TextView tv_left;
    private Button btn_ok;
    private RecyclerView rv_my;
    private RecyclerView rv_show;
    private TextView tv_none;
    private ChooseLabelMyRVAdapter mMyAdapter;
    /**
     * Backing list that mMyAdapter reads. It is edited in place, so it must not be reassigned
     * after initView.
     */
    private List<ChooseTagBean> mMyBeanList;
    private ChooseLabelShowRVAdapter mShowAdapter;
    private List<ChooseTagBean> mShowBeanList;

    public HomeChooseTagView(Context context) {
        this(context, null);
    }

    public HomeChooseTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeChooseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_home_choose_tag, this);
        tv_right = (TextView) view.findViewById(R.id.tv_view_home_choose_tag_right);
        tv_left = (TextView) view.findViewById(R.id.tv_view_home_choose_tag_left);
        btn_ok = (Button) view.findViewById(R.id.btn_view_home_choose_tag_ok);
        rv_my = (RecyclerView) view.findViewById(R.id.rv_view_home_choose_tag_my);
        rv_show = (RecyclerView) view.findViewById(R.id.rv_view_home_choose_tag_show);
        tv_none = (TextView) view.findViewById(R.id.tv_view_home_choose_tag_none);

        initView(context);
    }

    private void initView(Context context) {
        btn_ok.setVisibility(View.GONE);
        // 我的标签数据
        mMyBeanList = new ArrayList<>();
        mMyAdapter = new ChooseLabelMyRVAdapter(context, mMyBeanList);
        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rv_my.setLayoutManager(manager);
        rv_my.setHasFixedSize(true);
        rv_my.setAdapter(mMyAdapter);
        mMyAdapter.setOnLabelRemoveItemClickListener(this);

        // 标签数据
        mShowBeanList = new ArrayList<>();
        mShowAdapter = new ChooseLabelShowRVAdapter(context, mShowBeanList);
        GridLayoutManager manager1 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rv_show.setLayoutManager(manager1);
        rv_show.setHasFixedSize(true);
        rv_show.setAdapter(mShowAdapter);
        mShowAdapter.setOnChooseLabelItemClickListener(this);

        LinearLayout.LayoutParams params = (LayoutParams) rv_show.getLayoutParams();
        // 列表高度最多600
        if (DisplayUtil.getViewHeight(rv_show).get(1) >= 600) {
            // LayoutParams.height is in pixels. For example, an entry of 750 clamps the grid to
            // 600 and the RecyclerView scrolls inside it.
            params.height = 600;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rv_show.setLayoutParams(params);
    }

    /**
     * Appends to the existing entries rather than replacing them, so passing the same list twice
     * shows each tag twice. Tags already in mMyBeanList are not filtered out.
     */
    public void showInfo(List<ChooseTagBean> showBeanList) {
        // 数据放到另一个Bean里面，手动显示
        mShowBeanList.addAll(showBeanList);
        mShowAdapter.notifyDataSetChanged();
        // 列表高度最多600
        LinearLayout.LayoutParams params = (LayoutParams) rv_show.getLayoutParams();
        // Unlike initView, this leaves the width as it is.
        if (DisplayUtil.getViewHeight(rv_show).get(1) >= 600) {
            params.height = 600;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv_show.setLayoutParams(params);
    }

    /**
     * 获取标签
     *
     * @return
     */
    public String getChooseTag() {
        // Example: chosen tag ids 3, 7 and 12 give "3;7;12". An empty selection gives an empty
        // string, and the last index skips the separator, so there is no trailing ";".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mMyBeanList.size(); i++) {
            sb.append(mMyBeanList.get(i).getTagid());
            if (i != mMyBeanList.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    @Override
    public void onLabelRemoveClick(ChooseTagBean dataBean, int position) {
        // 添加删除的到另一个列表
        ChooseTagBean addBean = new ChooseTagBean();
        addBean.setTitle(dataBean.getTitle());
        addBean.setTagid(dataBean.getTagid());
        mShowBeanList.add(addBean);
        mShowAdapter.notifyDataSetChanged();

        // 删除我的列表
        mMyBeanList.remove(position);
        mMyAdapter.notifyDataSetChanged();

        // This is the only place tv_none becomes visible: when the last chosen tag is removed.
        if (mMyBeanList.size() == 0) {
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_none.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChooseLabelItemClick(ChooseTagBean dataBean, int position) {
        // The hint is hidden before the cap check, so even a rejected tap hides it.
        tv_none.setVisibility(View.GONE);
        // With six tags chosen, a tap only shows a toast and neither list changes. The == test
        // relies on this method being the only way entries are added.
        if (mMyBeanList.size() == 6) {
            ToastUtils.showSystemToast(MyApp.getContext(), "最多可以选择6个标签");
            return;
        }
        // 添加点击的到我的列表
        ChooseTagBean addBean = new ChooseTagBean();
        addBean.setTitle(dataBean.getTitle());
        addBean.setTagid(dataBean.getTagid());
        mMyBeanList.add(addBean);
        // The tapped entry leaves the show list by index, and its copy is appended to the end of
        // mMyBeanList.
        mShowBeanList.remove(position);
        mMyAdapter.notifyDataSetChanged();
        mShowAdapter.notifyDataSetChanged();
    }
}
