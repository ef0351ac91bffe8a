/*
 * Shows a profile's test section: a title naming whose tests they are with their count, and a
 * non-scrolling vertical list of the test entries. The constructor only inflates the layout and
 * finds the title and list views; showTestInfo fills both from the response's test block.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.PeopleHomeTestAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

/**
 * 个人主页的测试
 */

public class PeopleHomeTestView extends LinearLayout{
    private static final String TAG = PeopleHomeTestView.class.getSimpleName();

    private Context mContext;
    private PeopleHomeItemTitleView v_title;
    private RecyclerView rv_test;
    private PeopleHomeTestAdapter mTestAdapter;

    public PeopleHomeTestView(Context context) {
        this(context, null);
    }

    public PeopleHomeTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHomeTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        View view = inflate(context, R.layout.view_people_home_test,this);
        v_title = (PeopleHomeItemTitleView) view.findViewById(R.id.v_view_people_home_test_title);
        rv_test = (RecyclerView) view.findViewById(R.id.rv_view_people_home_test);
    }

    /**
     * 开始解析数据
     * @param test
     * @param isSelf
     * @param sex
     */
    public void showTestInfo(PeopleHomeResponse.DataBean.Test test, boolean isSelf, int sex) {
        // The title reads "我的测试•N" for the owner and uses 他 or 她 by sex for visitors, so count 3
        // for a girl gives "她的测试•3"; any other sex value leaves the title empty.
        String testTitle = "";
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ceshi);
        //解析
        if (isSelf){
            testTitle = "我的测试\u2022" + test.getCount();
        }else{
            switch (sex){
                case ConstantPools.SEX_BOY:
                    testTitle = "他的测试\u2022" + test.getCount();
                    break;
                case ConstantPools.SEX_GIRL:
                    testTitle = "她的测试\u2022" + test.getCount();
                    break;
            }
        }
        v_title.showTitle(testTitle, drawable,"更多");
        // An empty list sets no adapter, so no new adapter is attached; test.getList() must not be
        // null.
        if (test.getList().size() > 0){
            //添加数据
            mTestAdapter = new PeopleHomeTestAdapter(mContext,test.getList());
            // Vertical scrolling is disabled on the layout manager, so the list never scrolls on
            // its own.
            rv_test.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //RecyclerView不能滚动
                    return false;
                }
            });
            rv_test.setHasFixedSize(true);
            rv_test.setAdapter(mTestAdapter);
        }


    }
}
