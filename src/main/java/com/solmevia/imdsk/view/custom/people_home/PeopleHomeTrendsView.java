/*
 * A custom LinearLayout that shows the posts (动态) section of another user's home page: a header
 * with a count, and a horizontal strip of album thumbnails. showTrends fills the header and strip
 * from the home-page response, marks every album open, and makes taps on the header and on the
 * base layout open the full posts list. refreshTrendsView starts a request through the shared
 * AsyncTaskManager with this view as its OnDataListener. doInBackground then calls trendsLimit,
 * and onSuccess refills the same album list and notifies the adapter. Tapping a thumbnail collects
 * index-aligned views, links and albums for every position and hands them to the registered
 * listener.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.ItemPeopleHomeAlbum;
import com.solmevia.imdsk.adapter.page.PeopleHomeAlbumAdapter;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.trends.TrendsBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsLimitResponse;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他用户首页 的 动态
 */

public class PeopleHomeTrendsView extends LinearLayout implements OnDataListener
{
    private static final String TAG            = "PeopleHomeTrendsView";

    /**
     * Used as the request code: refreshTrendsView passes it to the task manager, and
     * doInBackground and onSuccess switch on it to pick the call and the handler.
     */
    private static final int    TRENDS_LIMIT   = 11;


    private Context mContext;
    private PeopleHomeItemTitleView v_title;
    private RecyclerView rv_trends;
    private RelativeLayout rl_trends_base;
    private View view_bottom;

    private PeopleHomeAlbumAdapter mAlbumAdapter;
    /**
     * Backs mAlbumAdapter. It is created in showTrends only when the response has items, and
     * refreshView refills it in place afterwards.
     */
    private List<AlbumBean> mAlbumList;

    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;

    private IOnPeopleHomeTrendsItemClickListener mIOnPeopleHomeTrendsItemClickListener;

    /**
     * The three lists passed here share indexes with the adapter's albums, so entry i of each list
     * describes album i.
     */
    public interface IOnPeopleHomeTrendsItemClickListener{
        void onTrendsItemClick(ImageView iv, List<ImageView> ivtrendsList, List<String> urlList, List<AlbumBean> albumList, int pos);
    }
    public void setIOnPeopleHomeTrendsItemClickListener(IOnPeopleHomeTrendsItemClickListener listener){
        mIOnPeopleHomeTrendsItemClickListener = listener;
    }



    public PeopleHomeTrendsView(Context context)
    {
        this(context, null);
    }
    public PeopleHomeTrendsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    /**
     * Inflates the layout into this view, caches its children and gets the shared task manager and
     * an action object for the refresh request.
     */
    public PeopleHomeTrendsView(final Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_people_home_trends, this);
        v_title = (PeopleHomeItemTitleView) view.findViewById(R.id.v_view_people_home_trends_title);
        rv_trends = (RecyclerView) view.findViewById(R.id.rv_view_people_home_trends);
        rl_trends_base = (RelativeLayout) view.findViewById(R.id.rl_view_people_home_trends);
        view_bottom = view.findViewById(R.id.view_people_home_trends_bottom);

        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        mUncleAction = new UncleAction(mContext);
    }

    /**
     * judgeSelfResult and userId are not used for display. They are only forwarded to the
     * posts-list screen when the header or base is tapped.
     */
    public void showTrends(final PeopleHomeResponse.DataBean.AttentionBean dataBean, final int judgeSelfResult, final String userId){
        v_title.showTitle("动态 · " + dataBean.getCount(), dataBean.getMore().getTitle(), 0xFF62A8FD, mContext.getResources().getDrawable(R.mipmap.dongtai), 0);
        v_title.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoTrendsList(judgeSelfResult, userId);
            }
        });
        // This early return skips the adapter, the layout manager and the base click listener. If
        // it happens on the first call, mAlbumList stays null and later refreshes update only the
        // title.
        if (dataBean.getList().size() == 0){
            //无数据，去掉底部线条的边距
            LayoutParams layoutParams = ((LayoutParams) view_bottom.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            view_bottom.setLayoutParams(layoutParams);
            return;
        }

        mAlbumList = new ArrayList<>();
        for (int i = 0; i < dataBean.getList().size(); i++)
        {
            // Each album is marked open before it is shown, and refreshView does the same for
            // refreshed data.
            dataBean.getList().get(i).getAlbum().setIs_open(true);

            mAlbumList.add(dataBean.getList().get(i).getAlbum());
        }

        mAlbumAdapter = new PeopleHomeAlbumAdapter(mContext, mAlbumList, true, 0, 5, new ItemPeopleHomeAlbum.OnPeopleHomeAlbumItemClickListener()
        {
            @Override
            public void onAlbumItemClick(ImageView iv, AlbumBean albumBean, boolean isOpen, int pos)
            {
                // Builds one entry per album in every list, not only for the tapped one, so the
                // receiver can page through all of them.
                List<ImageView> ivTrendsList = new ArrayList<>();
                List<String> trendsUrlList = new ArrayList<>();
                List<AlbumBean> openAlbumList = new ArrayList<>();
                for (int i = 0; i < mAlbumList.size(); i++){
                    // findViewByPosition returns null for positions that are not laid out. With 8
                    // albums and only 0–4 on screen, entries 5–7 are null, which keeps the indexes
                    // aligned.
                    View itemView = rv_trends.getLayoutManager().findViewByPosition(i);
                    ivTrendsList.add(itemView == null ? null : (ImageView) itemView.findViewById(R.id.iv_item_people_home_album));
                    trendsUrlList.add(mAlbumList.get(i).getLink());
                    openAlbumList.add(mAlbumList.get(i));
                }

                // Without a registered listener, thumbnail taps do nothing.
                if (mIOnPeopleHomeTrendsItemClickListener != null){
                    mIOnPeopleHomeTrendsItemClickListener.onTrendsItemClick(iv, ivTrendsList, trendsUrlList, openAlbumList, pos);
                }

            }

            // Intentionally empty: taps on the last item have no effect in this view.
            @Override
            public void onAlbumLastClick(boolean isInvite, int albumType)
            {

            }
        });

        rl_trends_base.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoTrendsList(judgeSelfResult, userId);
            }
        });

        // A horizontal, non-reversed strip. It is set again on every non-empty showTrends call.
        rv_trends.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_trends.setHasFixedSize(true);
        rv_trends.setAdapter(mAlbumAdapter);
    }

    private void gotoTrendsList(int judgeSelfResult, String userId)
    {
        // The cast requires this view to have been inflated with a BaseActivity context; any other
        // context throws ClassCastException here.
        PeopleHomeSecondActivity.startPeopleHomeTrendsListAty((BaseActivity) mContext, judgeSelfResult, userId);
    }


    public void refreshTrendsView(){
        if (mAsyncTaskManager != null){
            // The result comes back through doInBackground and then onSuccess, which calls
            // refreshView.
            mAsyncTaskManager.request(TRENDS_LIMIT, this);
        }
    }

    private void refreshView(TrendsLimitResponse trendsResponse){
        // The count in the title is updated even when the list refill below is skipped.
        v_title.changTitleLeft("动态 · " + trendsResponse.getData().getNum());

        // Refilled in place rather than replaced, so the list object handed to the adapter in
        // showTrends is the one that gets notified. If showTrends had an empty list, there is
        // no list or adapter to refill.
        if (mAlbumList == null || mAlbumAdapter == null){
            return;
        }
        mAlbumList.clear();
        for (int i = 0; i < trendsResponse.getList().size(); i++)
        {
            trendsResponse.getList().get(i).getAlbum().setIs_open(true);
            mAlbumList.add(trendsResponse.getList().get(i).getAlbum());
        }
        mAlbumAdapter.notifyDataSetChanged();

    }


    /***************************************************************************************************************************/
    //获取 看限制动态 的请求

    @Override
    public Object doInBackground(int requsetCode, String parameter) throws HttpException
    {
        // Runs on the task manager's worker side; unknown request codes produce a null result.
        switch (requsetCode){
            case TRENDS_LIMIT:
                return mUncleAction.trendsLimit();
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requsetCode, Object result)
    {
        // Only TRENDS_LIMIT is handled; its result is cast to TrendsLimitResponse before the view
        // is refilled.
        switch (requsetCode){
            case TRENDS_LIMIT:
                refreshView((TrendsLimitResponse)result);
                break;
        }
    }

    @Override
    public void onFailure(int requsetCode, int state, Object result)
    {
        // Failures for any request code go to the manager's shared failure handling, passed the
        // request code and the raw result.
        mAsyncTaskManager.httpRequestFail(requsetCode, result);
    }

}
