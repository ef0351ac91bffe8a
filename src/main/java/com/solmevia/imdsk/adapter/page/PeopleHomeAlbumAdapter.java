/*
 * Lists album items through one ItemPeopleHomeAlbum delegate. Both constructors pass the self
 * flag, essence index and click listener, and the second also passes a showItem count to the
 * delegate.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.global.AlbumBean;

import java.util.List;

public class PeopleHomeAlbumAdapter extends MultiItemTypeAdapter<AlbumBean> {
     private static final String TAG = "PeopleHomeAlbumAdapter";
     private final ItemPeopleHomeAlbum mItemPeopleHomeAlbum;

     /**
      * The listener is set on the delegate before it is registered, so it is in place before any
      * row is bound.
      */
     public PeopleHomeAlbumAdapter(Context context, List<AlbumBean> datas, boolean isSelf, int essenceIndex, ItemPeopleHomeAlbum.OnPeopleHomeAlbumItemClickListener listener) {
          super(context, datas);
          mItemPeopleHomeAlbum = new ItemPeopleHomeAlbum(mContext,isSelf,essenceIndex);
          mItemPeopleHomeAlbum.setOnPeopleHomeAlbumItemClickListener(listener);
          addItemViewDelegate(mItemPeopleHomeAlbum);
     }

     /**
      * Like the first constructor, but it also passes showItem to the delegate.
      */
     public PeopleHomeAlbumAdapter(Context context, List<AlbumBean> datas, boolean isSelf, int essenceIndex, int showItem, ItemPeopleHomeAlbum.OnPeopleHomeAlbumItemClickListener listener) {
          super(context, datas);
          mItemPeopleHomeAlbum = new ItemPeopleHomeAlbum(mContext,isSelf,essenceIndex,showItem);
          mItemPeopleHomeAlbum.setOnPeopleHomeAlbumItemClickListener(listener);
          addItemViewDelegate(mItemPeopleHomeAlbum);
     }

}
