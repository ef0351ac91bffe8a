/*
 * Album-picker grid adapter built on MultiItemTypeAdapter with a single ItemChooseAlbum delegate.
 * The delegate holds the click listener, the time limits and the list of selected items; this
 * class passes calls through to it and decides how much of the grid to refresh. setDefaultSelected
 * restores a previous selection from file paths and numbers the items in the order given.
 */
package com.solmevia.imdsk.adapter.album;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAlbumAdapter extends MultiItemTypeAdapter<ChooseAlbumBean> {

    private static final String TAG = ChooseAlbumAdapter.class.getSimpleName();
    /**
     * All selection state lives here, so both setSelectNotify overloads and setDefaultSelected
     * change the same list.
     */
    private final ItemChooseAlbum mItemViewDelegate;

    public ChooseAlbumAdapter(Context context, boolean isSingleChoose, List<ChooseAlbumBean> datas) {
        super(context, datas);
        mItemViewDelegate = new ItemChooseAlbum(context, isSingleChoose);
        addItemViewDelegate(mItemViewDelegate);
    }

    public interface IOnChooseAlbumClickListener {
        void onAlbumImageClick(ChooseAlbumBean chooseAlbumBean, int position);

        void onAlbumSelectorClick(ChooseAlbumBean chooseAlbumBean, int position);

        void onAlbumAddCover(ChooseAlbumBean chooseAlbumBean, int position);
    }

    public void setIOnChooseAlbumClickListener(IOnChooseAlbumClickListener iOnChooseAlbumClickListener) {
        mItemViewDelegate.setIOnChooseAlbumClickListener(iOnChooseAlbumClickListener);
    }

    /**
     * Passes both limits to the delegate; how it applies them is decided there.
     */
    public void setChooseTime(int minTime, int maxTime) {
        mItemViewDelegate.setMinTime(minTime);
        mItemViewDelegate.setMaxTime(maxTime);
    }

    /**
     * Refreshes the whole grid after toggling one item.
     */
    public void setSelectNotify(ChooseAlbumBean albumBean) {
        mItemViewDelegate.select(albumBean);
        notifyDataSetChanged();
    }

    /**
     * Redraws only the listed adapter indices, for example the item just toggled and the items
     * whose order numbers shifted.
     */
    public void setSelectNotify(ChooseAlbumBean chooseAlbumBean, List<Integer> chooseIndexList) {
        mItemViewDelegate.select(chooseAlbumBean);
        for (int i = 0 ; i < chooseIndexList.size() ; i ++ ) {
            notifyItemChanged(chooseIndexList.get(i));
        }
    }

    /**
     * Order numbers are 1-based and follow the list index, even when a path is not found. Example:
     * ["a", "b"] gives a=1 and b=2; if "a" is not in the data, b still gets 2.
     */
    public void setDefaultSelected(ArrayList<String> resultList) {

        for (int i = 0; i < resultList.size(); i++) {
            String path = resultList.get(i);
            ChooseAlbumBean albumBean = getImageByPath(path);
            if (albumBean != null) {
                albumBean.position = i + 1;
                // The contains check keeps a bean from being added twice when the same path is
                // listed again; its position is still overwritten by the later index.
                if (!mItemViewDelegate.getSelectedImageList().contains(albumBean)) {
                    mItemViewDelegate.getSelectedImageList().add(albumBean);
                }
            }
        }
        // Refreshes only when the selection is non-empty after restoring.
        if (mItemViewDelegate.getSelectedImageList().size() > 0) {
            notifyDataSetChanged();
        }

    }

    private ChooseAlbumBean getImageByPath(String path) {
        if (mDatas != null && mDatas.size() > 0) {
            for (ChooseAlbumBean albumBean : mDatas) {
                // Paths are compared without regard to case, and the first matching bean is
                // returned.
                if (albumBean.path.equalsIgnoreCase(path)) {
                    return albumBean;
                }
            }
        }
        return null;
    }
}
