/*
 * Binds a list of SelectPictureBean items into a RecyclerView through one ItemTrendsPicture
 * delegate. When the host uses a GridLayoutManager, it also sizes each cell from a fixed table
 * keyed by picture count. The constructor registers the delegate, setListener wires a whole-row
 * click to an optional callback, and onAttachedToRecyclerView installs the span lookup. The mType
 * value given at construction picks which part of the table applies, and the lookup reads it on
 * every layout pass.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.view.custom.trends.TestTrendsPictureView;

import java.util.List;

public class TrendsPictureAdapter extends MultiItemTypeAdapter<SelectPictureBean> {
    private static final String TAG = "TrendsPictureAdapter";
    /**
     * Handed once to the picture delegate in the constructor; changing it later does not reach
     * that delegate.
     */
    private int mPaddingWidth;
    /**
     * One of the TestTrendsPictureView PICTURE_NUMBER_* constants; it decides whether a span
     * lookup is installed and which span table that lookup uses.
     */
    private int mType;

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnTrendsPictureBaseClickListener mOnTrendsPictureBaseClickListener;

    public void setOnTrendsPictureBaseClickListener(OnTrendsPictureBaseClickListener onTrendsPictureBaseClickListener){
        mOnTrendsPictureBaseClickListener = onTrendsPictureBaseClickListener;
    }

    public interface OnTrendsPictureBaseClickListener{
        void onTrendsPictureBaseClick(View view, int position);
    }

    public TrendsPictureAdapter(Context context, List<SelectPictureBean> datas, int paddingWidth, int type) {
        super(context, datas);
        this.mPaddingWidth = paddingWidth;
        this.mType = type;
        // datas.size() is read only here, so the delegate gets the item count as it was at
        // construction, not as the list later changes.
        addItemViewDelegate(new ItemTrendsPicture(mContext, mPaddingWidth, datas.size()));
    }

    @Override
    protected void setListener(ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsPictureBaseClickListener != null){
                    // Read at click time rather than captured at bind time, so the index reflects
                    // inserts and removals since binding; RecyclerView returns NO_POSITION (-1) if
                    // the holder is no longer bound to an item.
                    int position = viewHolder.getAdapterPosition();
                    mOnTrendsPictureBaseClickListener.onTrendsPictureBaseClick(viewHolder.getConvertView(), position);
                }
            }
        });
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // For the OTHER layout no lookup is installed, so the grid keeps whatever span lookup it
        // already had.
        if (mType == TestTrendsPictureView.PICTURE_NUMBER_OTHER) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (mType) {
                        // Three pictures: the first cell takes 2 spans and the next two take 1
                        // each, so the first is twice as wide as either of the others.
                        case TestTrendsPictureView.PICTURE_NUMBER_THREE:
                            switch (position) {
                                case 0:
                                    return 2;
                                case 1:
                                    return 1;
                                case 2:
                                    return 1;
                            }
                            break;
                        // Five pictures: two cells of 3, then three of 2; 3+3 and 2+2+2 both total
                        // 6, so the first two items cover the same width as the following three.
                        case TestTrendsPictureView.PICTURE_NUMBER_FIVE:
                            switch (position) {
                                case 0:
                                    return 3;
                                case 1:
                                    return 3;
                                case 2:
                                    return 2;
                                case 3:
                                    return 2;
                                case 4:
                                    return 2;
                            }
                            break;
                        // Six pictures: the first cell takes 2 spans and the remaining five take 1
                        // each.
                        case TestTrendsPictureView.PICTURE_NUMBER_SIX:
                            switch (position) {
                                case 0:
                                    return 2;
                                case 1:
                                    return 1;
                                case 2:
                                    return 1;
                                case 3:
                                case 4:
                                case 5:
                                    return 1;
                            }
                            break;
                        // Seven pictures: four cells of 3 spans, then three of 2; each pair of 3s
                        // and the trio of 2s total 6.
                        case TestTrendsPictureView.PICTURE_NUMBER_SEVEN:
                            switch (position) {
                                case 0:
                                    return 3;
                                case 1:
                                    return 3;
                                case 2:
                                    return 3;
                                case 3:
                                    return 3;
                                case 4:
                                    return 2;
                                case 5:
                                    return 2;
                                case 6:
                                    return 2;
                            }
                            break;
                        // Eight pictures: two cells of 3 spans, then six of 2; the leading pair
                        // totals 6, as does each later group of three.
                        case TestTrendsPictureView.PICTURE_NUMBER_EIGHT:
                            switch (position) {
                                case 0:
                                    return 3;
                                case 1:
                                    return 3;
                                case 2:
                                    return 2;
                                case 3:
                                    return 2;
                                case 4:
                                    return 2;
                                case 5:
                                    return 2;
                                case 6:
                                    return 2;
                                case 7:
                                    return 2;
                            }
                            break;
                    }
                    return 0;
                }
            });
        }
    }
}
