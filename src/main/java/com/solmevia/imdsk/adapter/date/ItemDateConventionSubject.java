/*
 * Binds each subject as a toggleable text row and keeps the selected positions in a list owned by
 * this delegate. On a click, the delegate asks the listener whether the new state is allowed. Only
 * when the listener returns true does it flip the view and update the stored positions. The view's
 * selected state is then restored from that list on each rebind.
 */
package com.solmevia.imdsk.adapter.date;

import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean.GoalBean.ThemeBean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class ItemDateConventionSubject implements ItemViewDelegate<ListBean> {

    private OnSubjectClickListener mOnSubjectClickListener;

    /**
     * Positions of selected rows. They are kept here because recycled views lose their selected
     * flag.
     */
    private List<Integer> positionList;

    public interface OnSubjectClickListener{
        boolean onSubjectClick(boolean isSelected, int position);
    }

    public ItemDateConventionSubject(OnSubjectClickListener onSubjectClickListener) {
        mOnSubjectClickListener = onSubjectClickListener;

        positionList = new ArrayList<>();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_date_convention_subject;
    }

    @Override
    public boolean isForViewType(ListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ListBean bean, final int position) {
        final TextView tvTitle = holder.getView(R.id.tv_date_convention_subject);
        tvTitle.setText(bean.getTitle());
        // Restores the selection for this position, so a recycled view does not carry over another
        // row's state.
        tvTitle.setSelected(positionList.contains(position));
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = tvTitle.isSelected();
                // The listener gets the requested state, not the current one. Returning false
                // leaves both the view and positionList unchanged.
                boolean result = mOnSubjectClickListener.onSubjectClick(!isSelected, position);
                if (result){
                    tvTitle.setSelected(!isSelected);
                    if (!isSelected){
                        // 选中状态
                        positionList.add(position);
                    }else{
                        // 未选中状态
                        if (positionList.contains(position)){
                            // The cast picks remove(Object). For position 3 this removes the value
                            // 3, rather than the element at index 3.
                            positionList.remove((Integer)position);
                        }
                    }
                }
            }
        });
    }
}
