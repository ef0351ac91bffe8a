/*
 * Binds one goal to a button that shows its name. A click on the button reports the row position
 * to the listener given at construction.
 */
package com.solmevia.imdsk.adapter.date;

import android.view.View;
import android.widget.Button;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean.GoalBean;

public class ItemDateConventionPurpose implements ItemViewDelegate<GoalBean> {

    private OnPurposeClickListener mListener;

    public interface OnPurposeClickListener{
        void onPurposeClick(int position);
    }

    public ItemDateConventionPurpose(OnPurposeClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_date_convention_purpose;
    }

    @Override
    public boolean isForViewType(GoalBean item, int position) {
        // Accepts every item, so this delegate renders all rows of its adapter.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, GoalBean s, int position) {
        Button btnTitle = holder.getView(R.id.tv_date_convertion_purpose);
        btnTitle.setText(s.getName());
        btnTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The listener must map it back to its
                // own list.
                mListener.onPurposeClick(position);
            }
        });
    }
}
