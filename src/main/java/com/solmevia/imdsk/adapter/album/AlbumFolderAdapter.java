/*
 * Lists album folders for a picker, with an extra "all" row in front of them. Every folder index
 * is shifted by one, so getItem(0) is null and getItem(i) is folder i - 1. The "all" row shows the
 * summed image count and uses the first folder's cover. mLastSelected marks one row with the
 * indicator, and setSelectIndex and setData each trigger a redraw. mShowType picks which "all"
 * label appears.
 */
package com.solmevia.imdsk.adapter.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.photoSelector.AlbumFolderBean;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAlbumActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumFolderAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Starts empty rather than null, so getCount and the total count work before setData is
     * called.
     */
    private List<AlbumFolderBean> mFolders = new ArrayList<>();
    /**
     * Index 0 is the "all" row, so that row is selected at the start.
     */
    private int mLastSelected = 0;
    private int mShowType;

    public AlbumFolderAdapter(Context context, int showType) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mShowType = showType;
    }

    /**
     * A non-empty list replaces the current one by reference. Null or empty input clears the
     * current list instead, so the adapter is left with only the "all" row.
     */
    public void setData(List<AlbumFolderBean> folders) {
        if(folders != null && folders.size()>0){
            mFolders = folders;
        }
        else{
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // The +1 is the "all" row, so an empty folder list still gives a count of 1.
        return mFolders.size()+1;
    }

    public AlbumFolderBean getItem(int i) {
        // Row 0 has no folder behind it, so callers get null there and must handle it.
        if(i == 0) return null;
        return mFolders.get(i-1);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The ViewHolder constructor stores itself as the view's tag, so the else branch can
        // recover it from a recycled view.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_image_selector_folder, viewGroup,false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        if (holder != null) {
            if(i == 0){
                // 第一项为全部
                switch (mShowType) {
                    case ModuleChooseAlbumActivity.SHOW_TYPE_PHOTO:
                        holder.tv_name.setText(R.string.all_photo);
                        break;
                    case ModuleChooseAlbumActivity.SHOW_TYPE_VIDEO:
                        holder.tv_name.setText(R.string.all_video);
                        break;
                    case ModuleChooseAlbumActivity.SHOW_TYPE_ALL:
                        holder.tv_name.setText(R.string.all_image);
                        break;
                }
                holder.tv_path.setText("/sdcard");
                // Sums the image lists of all folders and adds the "张" suffix. Example: folders
                // with 3 and 5 images show "8张".
                holder.tv_size.setText(String.format("%d%s", getTotalImageSize(), "张"));
                if (mFolders.size()>0) {
                    // The first folder's cover is used for the "all" row. The error drawable
                    // appears if that file fails to load.
                    AlbumFolderBean f = mFolders.get(0);
                    GlideApp.with(mContext)
                            .load(new File(f.cover.path))
                            .error(R.mipmap.no_picture_thumb)
                            .centerCrop()
                            .into(holder.iv_cover);
                }
            } else {
                holder.bindData(getItem(i));
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so rows stay aligned whether
            // or not they are selected.
            if(mLastSelected == i){
                holder.iv_indicator.setVisibility(View.VISIBLE);
            }else {
                holder.iv_indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    private int getTotalImageSize(){
        int result = 0;
        if(mFolders != null && mFolders.size()>0){
            for (AlbumFolderBean f:mFolders){
                result += f.images.size();
            }
        }
        return result;
    }

    /**
     * Returning early for the current index avoids a redraw when nothing changes.
     */
    public void setSelectIndex(int i){
        if(mLastSelected == i) return;

        mLastSelected = i;
        notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_path;
        TextView tv_size;
        ImageView iv_indicator;

        ViewHolder(View view){
            iv_cover = view.findViewById(R.id.iv_item_image_selector_cover);
            tv_name = view.findViewById(R.id.tv_item_image_selector_name);
            tv_path = view.findViewById(R.id.tv_item_image_selector_path);
            tv_size = view.findViewById(R.id.tv_item_image_selector_size);
            iv_indicator = view.findViewById(R.id.iv_item_image_selector_indicator);
            view.setTag(this);
        }

        void bindData(AlbumFolderBean data){
            // A null folder leaves the recycled row's old contents in place.
            if (data == null) return;
            tv_name.setText(data.name);
            tv_path.setText(data.path);
            if(data.images != null) {
                // Shows the folder's image count with the same "张" suffix as the "all" row.
                tv_size.setText(String.format("%d%s", data.images.size(), "张"));
            } else{
                tv_size.setText("");
            }

            // A folder with no cover gets the placeholder drawable directly, so a recycled row
            // does not keep another folder's thumbnail.
            if(data.cover != null){
                GlideApp.with(mContext)
                        .load(new File(data.cover.path))
                        .placeholder(R.mipmap.no_picture_thumb)
                        .centerCrop()
                        .into(iv_cover);
            }else{
                iv_cover.setImageResource(R.mipmap.no_picture_thumb);
            }
        }

    }
}
