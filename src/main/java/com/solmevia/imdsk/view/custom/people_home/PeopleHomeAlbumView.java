/*
 * Shows a user's photo albums as four-column grids that do not scroll. showAlbum must run first:
 * for the own page it fills separate open and essence lists, each ending in an add placeholder
 * while under its limit; for another person's page it shows open then essence entries in one grid.
 * Item taps come back from the adapter through onAlbumItemClick and are forwarded with the
 * matching image views and URLs, while placeholder taps run callback data carried in the album.
 * Deleting goes deleteAlbum, dialog OK, AsyncTaskManager request, doInBackground, then onSuccess
 * or onFailure, with mDeleteAlbum marking the one delete in flight.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.ItemPeopleHomeAlbum;
import com.solmevia.imdsk.adapter.page.PeopleHomeAlbumAdapter;
import com.solmevia.imdsk.control.CallBackEngine;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

public class PeopleHomeAlbumView extends LinearLayout implements ItemPeopleHomeAlbum.OnPeopleHomeAlbumItemClickListener, OnDataListener, BaseDialog.OnDialogBtnClickListener {

    private static final String TAG = "PeopleHomeAlbumView";

    private Context mContext;

    /*CONTROL*/
    private BaseCenterDialog mDeleteAlbumDialog;
    private TextView tv_title;
    private RecyclerView rv_other;
    private RelativeLayout rl_my_base;
    private TextView tv_open_number;
    private TextView tv_open_max;
    private RecyclerView rv_my_open;
    private TextView tv_essence_number;
    private TextView tv_essence_max;
    private RecyclerView rv_my_essence;
    private PeopleHomeAlbumAdapter mMyOpenAdapter;
    private PeopleHomeAlbumAdapter mMyEssenceAdapter;
    private PeopleHomeAlbumAdapter mOtherAdapter;

    /*DATA*/
    private List<AlbumBean> mOtherAlbumList = new ArrayList<>();
    private List<AlbumBean> mOpenAlbumList = new ArrayList<>();
    private List<AlbumBean> mEssenceAlbumList = new ArrayList<>();
    /**
     * Callback data set only on another person's page; used when the invite placeholder is tapped.
     */
    private OpenCallBackBean mCallBackBean;
    /**
     * Request data from the album, used when a non-invite placeholder is tapped.
     */
    private BaseCallBackBean mBaseCallBackBean;
    private HttpCallBackEngine mHttpCallBackEngine;
    private boolean isSelf;
    private int mOpenLimit;
    private int mEssenceLimit;
    private int mDeleteIndex;
    /**
     * Non-null from confirmation until the request succeeds or fails; while set, onDialogOkClick
     * returns before starting another request.
     */
    private AlbumBean mDeleteAlbum;
    /**
     * Last album type tapped on the own page.
     */
    private int mType;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    private IOnPeopleHomeAlbumItemClickListener mIOnPeopleHomeAlbumItemClickListener;
    private IOnPeopleHomeAlbumDeleteCallBack mIOnPeopleHomeAlbumDeleteCallBack;
    /**
     * Real pictures in the open list, not counting the placeholder; set in showAlbum and lowered
     * on each successful delete.
     */
    private int mOpenPictureNumber;
    /**
     * Open slots left, limit minus pictures; for example limit 8 with 5 pictures gives 3.
     */
    private int mOpenMaxNumber;
    private int mEssenceMaxNumber;

    /**
     * Request code that ties the delete sent through AsyncTaskManager to the matching cases in
     * doInBackground and onSuccess.
     */
    private static final int ALBUM_DELETE = 0x0015;

    public void setIOnPeopleHomeAlbumItemClickListener(IOnPeopleHomeAlbumItemClickListener IOnPeopleHomeAlbumItemClickListener) {
        this.mIOnPeopleHomeAlbumItemClickListener = IOnPeopleHomeAlbumItemClickListener;
    }

    public void setIOnPeopleHomeAlbumDeleteCallBack(IOnPeopleHomeAlbumDeleteCallBack IOnPeopleHomeAlbumDeleteCallBack) {
        this.mIOnPeopleHomeAlbumDeleteCallBack = IOnPeopleHomeAlbumDeleteCallBack;
    }

    public PeopleHomeAlbumView(Context context) {
        this(context, null);
    }

    public PeopleHomeAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, binds its children, and gets the AsyncTaskManager plus an UncleAction
     * that doInBackground uses to send the delete.
     */
    public PeopleHomeAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View mView = inflate(context, R.layout.view_people_home_album, this);
        tv_title = (TextView) mView.findViewById(R.id.tv_view_people_home_album_title);
        rv_other = (RecyclerView) mView.findViewById(R.id.rv_view_people_home_album_other);
        rl_my_base = (RelativeLayout) mView.findViewById(R.id.rl_view_people_home_album_my_base);
        tv_open_number = (TextView) mView.findViewById(R.id.tv_view_people_home_album_my_open_number);
        tv_open_max = (TextView) mView.findViewById(R.id.tv_view_people_home_album_my_open_max);
        rv_my_open = (RecyclerView) mView.findViewById(R.id.rv_view_people_home_album_my_open);
        tv_essence_number = (TextView) mView.findViewById(R.id.tv_view_people_home_album_my_essence_number);
        tv_essence_max = (TextView) mView.findViewById(R.id.tv_view_people_home_album_my_essence_max);
        rv_my_essence = (RecyclerView) mView.findViewById(R.id.rv_view_people_home_album_my_essence);

        this.mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        this.mUncleAction = new UncleAction(mContext);
    }

    /**
     * Limits and request data are stored in both modes; a placeholder is appended only after the
     * server entries are copied, so when present it sits last, which the click code relies on.
     */
    public void showAlbum(PeopleHomeResponse.DataBean.Album album, final boolean isSelf, int sex) {
        this.isSelf = isSelf;
        mOpenLimit = album.getOpen_limit();
        mEssenceLimit = album.getEssence_limit();
        mBaseCallBackBean = album.getRequest();
        if (isSelf) {
            //显示我的相册
            mOpenAlbumList.clear();
            mOpenAlbumList.addAll(album.getOpen());
            mEssenceAlbumList.clear();
            mEssenceAlbumList.addAll(album.getEssence());
            rl_my_base.setVisibility(VISIBLE);
            rv_other.setVisibility(GONE);
            tv_title.setText("我的相册");
            tv_open_number.setText("公开相册");
            // Counted from the server list before any placeholder is added.
            mOpenPictureNumber = album.getOpen().size();
            tv_open_max.setText("");
            mOpenMaxNumber = mOpenLimit - album.getOpen().size();
            // Shows the essence count, with the limit in the next label; for example 2 pictures
            // and limit 6 read as " · 2 " followed by "/6".
            tv_essence_number.setText("精品相册 · " + album.getEssence().size() + " ");
            tv_essence_max.setText("/" + mEssenceLimit);
            mEssenceMaxNumber = mEssenceLimit - album.getEssence().size();
            // Vertical scrolling is turned off so the grid does not scroll by itself; the child
            // lookup in onAlbumItemClick assumes each entry has a laid-out child view at the same
            // index.
            rv_my_open.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_my_open.setHasFixedSize(true);
            // No placeholder once full: limit 8 with 8 pictures gives none, while 7 pictures gives
            // 7 entries plus the add item.
            if (mOpenAlbumList.size() < mOpenLimit) {
                mOpenAlbumList.add(new AlbumBean(ConstantPools.ALBUM_TYPE_OPEN, true));
            }
            mMyOpenAdapter = new PeopleHomeAlbumAdapter(mContext, mOpenAlbumList, true, 0, this);
            rv_my_open.setAdapter(mMyOpenAdapter);

            rv_my_essence.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_my_essence.setHasFixedSize(true);
            if (mEssenceAlbumList.size() < mEssenceLimit) {
                mEssenceAlbumList.add(new AlbumBean(ConstantPools.ALBUM_TYPE_ESSENCE, true));
            }
            mMyEssenceAdapter = new PeopleHomeAlbumAdapter(mContext, mEssenceAlbumList, true, 0, this);
            rv_my_essence.setAdapter(mMyEssenceAdapter);
        } else {
            mCallBackBean = album.getCallback();
            rl_my_base.setVisibility(GONE);
            rv_other.setVisibility(VISIBLE);
            // Open entries are kept here on this path too, because onAlbumItemClick reads
            // mOpenAlbumList for taps on another person's page.
            mOpenAlbumList.clear();
            mOpenAlbumList.addAll(album.getOpen());
            //显示他的相册或者她的相册
            switch (sex) {
                case ConstantPools.SEX_BOY:tv_title.setText("他的相册");break;
                case ConstantPools.SEX_GIRL:tv_title.setText("她的相册");break;
            }
            mOtherAlbumList.clear();
            mOtherAlbumList.addAll(album.getOpen());
            mOtherAlbumList.addAll(album.getEssence());
            // The combined open and essence count is compared with the open limit, and the
            // placeholder built here carries no album type.
            if (mOtherAlbumList.size() < mOpenLimit) {
                mOtherAlbumList.add(new AlbumBean(true));
            }
            // Besides the list, the adapter gets isSelf, which is false here, and the number of
            // open entries.
            mOtherAdapter = new PeopleHomeAlbumAdapter(mContext, mOtherAlbumList, isSelf, album.getOpen().size(), this);
            rv_other.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_other.setHasFixedSize(true);
            rv_other.setAdapter(mOtherAdapter);
        }
    }

    /**
     * Sets the open flag on each entry of the open list, the placeholder included if present;
     * needs the own-page adapter, which only showAlbum with isSelf true creates.
     */
    public void changeAlbumOpen() {
        for (int i = 0; i < mOpenAlbumList.size(); i++) {
            mOpenAlbumList.get(i).setIs_open(true);
        }
        mMyOpenAdapter.notifyDataSetChanged();
    }

    /**
     * The index points into mOpenAlbumList; the entry is taken from it when the delete is
     * confirmed, and only one delete request runs at a time. The dialog is created once and reused.
     */
    public void deleteAlbum(int deleteIndex) {
        mDeleteIndex = deleteIndex;
        if (mDeleteAlbumDialog == null) {
            mDeleteAlbumDialog = new BaseCenterDialog(mContext, "确认删除此照片");
            mDeleteAlbumDialog.setCanceledOnTouchOutside(false);
            mDeleteAlbumDialog.setOnDialogBtnClickListener(this);
        }
        mDeleteAlbumDialog.showDialog();
    }

    @Override
    public void onAlbumItemClick(ImageView iv, AlbumBean albumBean, boolean isOpen, int position) {
        // Taps with isOpen false are only logged; no listener is called.
        if (isOpen) {
            Log.e(TAG, "onAlbumItemClick: open album");
            if (isSelf) {//点击自己页面
                switch (albumBean.getType()) {
                    case ConstantPools.ALBUM_TYPE_OPEN:{//公开相册
                        mType = ConstantPools.ALBUM_TYPE_OPEN;
                        if (mIOnPeopleHomeAlbumItemClickListener != null) {
                            // When the last entry is the placeholder the loop stops one short, so
                            // views, URLs and copied entries cover real pictures only; position is
                            // passed through unchanged.
                            if (mOpenAlbumList.get(mOpenAlbumList.size() - 1).isLast()) {//最后一项是加号，不计入图片列表
                                List<ImageView> imageList = new ArrayList<>();
                                List<String> urlList = new ArrayList<>();
                                List<AlbumBean> openAlbumList = new ArrayList<>();
                                for (int i = 0; i < mOpenAlbumList.size() - 1; i++) {
                                    imageList.add((ImageView) rv_my_open.getChildAt(i).findViewById(R.id.iv_item_people_home_album));
                                    urlList.add(mOpenAlbumList.get(i).getLink());
                                    openAlbumList.add(mOpenAlbumList.get(i));
                                }
                                mIOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv, imageList, urlList, openAlbumList, position);
                            } else {
                                List<ImageView> imageList = new ArrayList<>();
                                List<String> urlList = new ArrayList<>();
                                List<AlbumBean> openAlbumList = new ArrayList<>();
                                for (int i = 0; i < mOpenAlbumList.size(); i++) {
                                    imageList.add((ImageView) rv_my_open.getChildAt(i).findViewById(R.id.iv_item_people_home_album));
                                    urlList.add(mOpenAlbumList.get(i).getLink());
                                    openAlbumList.add(mOpenAlbumList.get(i));
                                }
                                mIOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv, imageList, urlList, openAlbumList, position);
                            }
                        }
                        break;
                    }
                    case ConstantPools.ALBUM_TYPE_ESSENCE:{//精品相册
                        mType = ConstantPools.ALBUM_TYPE_ESSENCE;
                        // An essence tap only records the type and drops the trailing placeholder
                        // from the list; no listener is called and the adapter is not told.
                        if (mEssenceAlbumList.get(mEssenceAlbumList.size() - 1).isLast()) {//移除加号
                            mEssenceAlbumList.remove(mEssenceAlbumList.size() - 1);
                        }
                        break;
                    }
                }
            } else {//浏览他人首页
                // On another person's page the listener is called directly, so it must be set; the
                // open list itself, not a copy, is passed along.
                if (mOpenAlbumList.get(mOpenAlbumList.size() - 1).isLast()) {
                    List<ImageView> imageList = new ArrayList<>();
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < mOpenAlbumList.size() - 1; i++) {
                        imageList.add((ImageView) rv_other.getChildAt(i).findViewById(R.id.iv_item_people_home_album));
                        urlList.add(mOpenAlbumList.get(i).getLink());
                    }
                    mIOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv, imageList, urlList, mOpenAlbumList, position);
                } else {
                    List<ImageView> imageList = new ArrayList<>();
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < mOpenAlbumList.size(); i++) {
                        imageList.add((ImageView) rv_other.getChildAt(i).findViewById(R.id.iv_item_people_home_album));
                        urlList.add(mOpenAlbumList.get(i).getLink());
                    }
                    mIOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv, imageList, urlList, mOpenAlbumList, position);
                }
            }
        } else {
            Log.e(TAG, "onAlbumItemClick: can not open album");
        }
    }

    @Override
    public void onAlbumLastClick(boolean isInvite, int albumType) {
        // Invite placeholders run the callback data set for another person's page; other
        // placeholders run the request data through one HttpCallBackEngine made on first use and
        // then reused.
        if (isInvite) {
            Log.e(TAG, "onAlbumLastClick: invite ");
            CallBackEngine callBackEngine = new CallBackEngine(mContext, 0);
            callBackEngine.executeRequest(mCallBackBean.getFuncdata());
        } else {
            if (mHttpCallBackEngine == null) {
                mHttpCallBackEngine = new HttpCallBackEngine(mContext);
            }
            mHttpCallBackEngine.executeCallback(mBaseCallBackBean.getFuncName(), mBaseCallBackBean.getFuncData());
        }
    }

    @Override
    public Object doInBackground(int requestCode, String action) throws HttpException {
        switch (requestCode) {
            case ALBUM_DELETE: {
                // The id and user id are read from the entry taken when the delete was confirmed.
                return mUncleAction.albumDelete(mDeleteAlbum.getObj_id(), mDeleteAlbum.getUserid());
            }
        }
        // Any other request code yields null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ALBUM_DELETE: {
                // The id is read before mDeleteAlbum is cleared so it can still be reported to the
                // callback.
                String albumObject = mDeleteAlbum.getObj_id();
                // Removes by object rather than by mDeleteIndex.
                mOpenAlbumList.remove(mDeleteAlbum);
                mDeleteAlbum = null;
                // A full list had no placeholder, so one is added back; the count is checked
                // before it is lowered below, e.g. limit 8 with 8 pictures leaves 7 pictures plus
                // the add item.
                if (mOpenPictureNumber == mOpenLimit) {//相册原本已满，补回加号
                    mOpenAlbumList.add(new AlbumBean(ConstantPools.ALBUM_TYPE_OPEN, true));
                }
                tv_open_number.setText("公开相册");
                mOpenPictureNumber--;
                mOpenMaxNumber = mOpenLimit - mOpenPictureNumber;
                mMyOpenAdapter.notifyDataSetChanged();
                //callback
                if (mIOnPeopleHomeAlbumDeleteCallBack != null) {
                    // isEmpty is true once the count reaches 0, for example after deleting the
                    // only picture.
                    mIOnPeopleHomeAlbumDeleteCallBack.onAlbumDeleteSuccess(albumObject, mOpenPictureNumber == 0);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Clearing the pending entry lets the next confirmation start a new delete; the failure
        // state and result then go to the manager for handling.
        if (requestCode == ALBUM_DELETE) {
            mDeleteAlbum = null;
        }
        mAsyncTaskManager.httpRequestFail(state, result);
    }

    @Override
    public void onDialogOkClick(View v, Object object, int type) {
        // The dialog closes first, so confirming while a delete is running just dismisses it
        // without a second request.
        mDeleteAlbumDialog.disDialog();
        if (mDeleteAlbum != null) {
            return;
        }
        mDeleteAlbum = mOpenAlbumList.get(mDeleteIndex);
        mAsyncTaskManager.request(ALBUM_DELETE, this);
    }

    /**
     * In own-page mode the lists omit the placeholder; on another person's page albumBeanList is
     * the open list as stored.
     */
    public interface IOnPeopleHomeAlbumItemClickListener {
        void onAlbumItemClick(ImageView icon, List<ImageView> iconList, List<String> imageLinks,  List<AlbumBean> albumBeanList,int position);
    }

    /**
     * Receives the deleted album's id and whether no open pictures remain.
     */
    public interface IOnPeopleHomeAlbumDeleteCallBack {
        void onAlbumDeleteSuccess(String albumObject, boolean isEmpty);
    }
}
