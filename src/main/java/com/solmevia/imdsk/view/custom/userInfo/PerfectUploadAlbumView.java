/*
 * Shows album photos in a three-column grid, where an entry with an empty link acts as the add
 * slot, and handles viewing and deleting them. showUploadAlbum builds the adapter. Tapping the add
 * slot runs the upload callback supplied in the bean, and tapping a photo opens a bottom sheet to
 * view it in the ImageWatcher or delete it. A delete goes through a confirm dialog and an
 * AsyncTaskManager request that calls back into doInBackground and onSuccess on this view.
 * setListWidth, setListHeight and initImageWatcher should be called before showUploadAlbum, and
 * addData only after it.
 */
package com.solmevia.imdsk.view.custom.userInfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.helper.MyDividerGridItemDecoration;
import com.solmevia.imdsk.control.module.ImageWatcherModule;
import com.solmevia.imdsk.entity.userInfo.UserFormatUploadAlbumBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class PerfectUploadAlbumView extends LinearLayout implements OnDataListener {

    private static final String TAG = "PerfectUploadAlbumView";

    /**
     * Request code that routes the AsyncTaskManager callbacks for a photo delete to the matching
     * switch cases.
     */
    private static final int DELETE_ALBUM = 11;

    private LinearLayout ll_base;
    private TextView tv_tip;
    private RecyclerView rv_upload_album;

    private Context mContext;

    private BaseCenterDialog mBaseCenterDialog;
    private BaseBottomDialog mBaseBottomDialog;

    private ImageWatcher view_watcher;

    private String mUserId;
    private List<UserFormatUploadAlbumBean.UploadAlbumBean> mAlbumList;
    private CommonAdapter<UserFormatUploadAlbumBean.UploadAlbumBean> mAlbumAdapter;

    private UncleAction mUncleAction;
    private HttpCallBackEngine mHttpCallBackEngine;

    /**
     * Adapter index of the photo tapped last; it is set on tap and read later by doInBackground
     * and onSuccess.
     */
    private int mDeletePosition;

    /**
     * Sizes in pixels that showUploadAlbum applies to the grid; mListHeight also sets the square
     * load size of each image. Both stay 0 until their setters run.
     */
    private int mListWidth;
    private int mListHeight;

    private IOnPerfectAlbumDialogClickListener mIOnPerfectAlbumDialogClickListener;

    public PerfectUploadAlbumView(Context context) {
        this(context,null);
    }


    public PerfectUploadAlbumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PerfectUploadAlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        View view = inflate(mContext, R.layout.view_perfect_upload_album,this);
        ll_base = (LinearLayout) view.findViewById(R.id.ll_perfect_upload_album_base);
        tv_tip = (TextView) view.findViewById(R.id.tv_perfect_upload_album_tip);
        rv_upload_album = (RecyclerView) view.findViewById(R.id.rv_perfect_upload_album);

        // Forces the root container to the full screen width whatever the layout file says.
        ViewGroup.LayoutParams lp = ll_base.getLayoutParams();
        lp.width = DisplayUtil.getScreenWidth(mContext);
        ll_base.setLayoutParams(lp);

        // The user id is read once here and reused for every delete request.
        mUserId = GlobalUtils.getUserId();
    }

    public void initImageWatcher(ImageWatcher imageWatcher, ImageWatcher.IOnPictureWatcherChangeStatusListener
            listener){
        view_watcher = imageWatcher;
        ImageWatcherModule.initImageWatcher(mContext,imageWatcher,listener);
    }

    public void showUploadAlbum(String tip, final UserFormatUploadAlbumBean uploadAlbumBean){

        // getAlbumList returns this same reference.
        mAlbumList = uploadAlbumBean.getList();
        tv_tip.setTextColor(mContext.getResources().getColor(R.color.red_ff6569));
        tv_tip.setText(tip);


        LayoutParams lp = (LayoutParams) rv_upload_album.getLayoutParams();
        lp.width = mListWidth;
        lp.height = mListHeight;
        rv_upload_album.setLayoutParams(lp);

        mAlbumAdapter = new CommonAdapter<UserFormatUploadAlbumBean.UploadAlbumBean>(mContext, R.layout.item_perfect_album, mAlbumList) {
            @Override
            protected void convert(ViewHolder holder, final UserFormatUploadAlbumBean.UploadAlbumBean itemUploadAlbumBean,
                                   final int position) {
                final ImageView iv_album = holder.getView(R.id.iv_item_perfect_album);

                // An empty link marks the add slot, which shows a placeholder icon instead of a
                // photo.
                if(!TextUtils.isEmpty(itemUploadAlbumBean.getLink())){
                    GlideImageLoader.loadSize(mContext,itemUploadAlbumBean.getLink(),iv_album, mListHeight, mListHeight);
                }else {
                    iv_album.setImageResource(R.mipmap.tianjia_gray);
                }

                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (TextUtils.isEmpty(itemUploadAlbumBean.getLink())){
                            // The bean supplies a function name and data that the engine executes,
                            // and the engine is created on first use.
                            if (mHttpCallBackEngine == null) mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                            mHttpCallBackEngine.executeCallback(uploadAlbumBean.getAlbumUpload().getFuncName(),uploadAlbumBean.getAlbumUpload().getFuncData());
                        }else {
                            // Remembers which entry to delete if the user later confirms, then
                            // opens the sheet for this one image.
                            mDeletePosition = position;
                            showBottomDialog(iv_album, Collections.singletonList(iv_album),Collections.singletonList(itemUploadAlbumBean.getLink()));
                        }
                    }
                });
            }
        };
        rv_upload_album.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_upload_album.setHasFixedSize(true);
        rv_upload_album.addItemDecoration(new MyDividerGridItemDecoration(
                (int)mContext.getResources().getDimension(R.dimen.margins_base_20),
                mContext.getResources().getColor(R.color.white)
        ));
        rv_upload_album.setAdapter(mAlbumAdapter);
    }

    private void showBottomDialog(final ImageView imageView, final List<ImageView> imageGroupList, final List<String> urlList){
        // The sheet is built once with two entries. Later calls reuse it but replace its listener,
        // so the captured image and URL belong to the latest tap.
        if (mBaseBottomDialog == null){
            final List<String> messageList = new ArrayList<>();
            messageList.add("查看大图");
            messageList.add("删   除");

            mBaseBottomDialog = new BaseBottomDialog(mContext,messageList);
        }

        mBaseBottomDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object obj, int position) {
                switch ((int)obj){
                    case 0:
                        mBaseBottomDialog.disDialog();
                        if (mIOnPerfectAlbumDialogClickListener != null) mIOnPerfectAlbumDialogClickListener.onPerfectAlbumDialogClick();
                        view_watcher.show(imageView,imageGroupList,urlList);
                        break;
                    case 1:
                        // The confirm dialog is also created once. Its handler reads
                        // mDeletePosition only at confirm time, so it deletes the photo tapped
                        // most recently.
                        if(mBaseCenterDialog == null){
                            mBaseCenterDialog = new BaseCenterDialog(mContext,"确认删除此照片",false);
                            mBaseCenterDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                                @Override
                                public void onDialogOkClick(View view, Object obj, int position) {
                                    // mUncleAction must exist before the request, because
                                    // doInBackground calls it to perform the delete.
                                    if (mUncleAction == null) mUncleAction = new UncleAction(mContext);
                                    AsyncTaskManager.getInstance(mContext).request(DELETE_ALBUM,PerfectUploadAlbumView.this);
                                }
                            });
                        }
                        mBaseBottomDialog.disDialog();
                        mBaseCenterDialog.showDialog();
                        break;
                    default:
                        break;
                }
            }
        });

            mBaseBottomDialog.showDialog();

    }

    public void setListWidth(int mListWidth) {
        this.mListWidth = mListWidth;
    }

    public void setListHeight(int mListHeight) {
        this.mListHeight = mListHeight;
    }

    public void addData(List<UserFormatUploadAlbumBean.UploadAlbumBean> list){
        // Assumes the last entry is the add slot and drops it before appending. Example: [A, slot]
        // plus [B] gives [A, B], which is under three, so a new slot is added. [A, slot] plus [B,
        // C, D] gives four entries, trimmed to [A, B, C] with no slot.
        mAlbumAdapter.getDatas().remove(mAlbumAdapter.getDatas().size()-1);
        mAlbumAdapter.getDatas().addAll(list);
        if (mAlbumAdapter.getDatas().size() >= 3){
            mAlbumAdapter.getDatas().subList(3,mAlbumAdapter.getDatas().size()).clear();
        }else {
            mAlbumAdapter.getDatas().add(new UserFormatUploadAlbumBean.UploadAlbumBean("",""));
        }
        mAlbumAdapter.notifyDataSetChanged();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode){
            case DELETE_ALBUM:
                // Looks up the photo id by mDeletePosition at request time; any other request code
                // yields null.
                return mUncleAction.albumDelete(mAlbumAdapter.getDatas().get(mDeletePosition).getPhoto_id(),mUserId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode){
            case DELETE_ALBUM:
                mBaseCenterDialog.disDialog();
                // When the last entry is a photo, the grid is full, so an add slot is appended
                // first. It goes at the end, so mDeletePosition still points at the photo.
                // Example: deleting index 1 from [A, B, C] gives [A, B, C, slot] and then [A, C,
                // slot].
                if(!TextUtils.isEmpty(mAlbumAdapter.getDatas().get(mAlbumAdapter.getDatas().size()-1).getLink())){
                    mAlbumAdapter.getDatas().add(new UserFormatUploadAlbumBean.UploadAlbumBean("",""));
                }
                mAlbumAdapter.getDatas().remove(mDeletePosition);
                mAlbumAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * On failure the list and the confirm dialog are left as they are.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }

    /**
     * Returns null until showUploadAlbum has run.
     */
    public List<UserFormatUploadAlbumBean.UploadAlbumBean> getAlbumList() {
        return mAlbumList;
    }

    public void setIOnPerfectAlbumDialogClickListener(IOnPerfectAlbumDialogClickListener IOnPerfectAlbumDialogClickListener) {
        mIOnPerfectAlbumDialogClickListener = IOnPerfectAlbumDialogClickListener;
    }

    public interface IOnPerfectAlbumDialogClickListener{
        void onPerfectAlbumDialogClick();
    }
}
