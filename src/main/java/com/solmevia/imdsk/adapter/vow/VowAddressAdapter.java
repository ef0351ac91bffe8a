/*
 * Shows a list of addresses through one ItemVowAddress delegate and wires three gestures on each
 * row. Tapping the edit area opens VowEditAddressActivity for that address. Plain taps and long
 * presses go to an optional OnVowAddressItemClickListener along with the adapter position.
 * setCurrent passes the chosen position and the data count to the delegate, then redraws every
 * row.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;
import com.solmevia.imdsk.view.activity.vow.VowAddressActivity;
import com.solmevia.imdsk.view.activity.vow.VowEditAddressActivity;

import java.util.List;

public class VowAddressAdapter extends MultiItemTypeAdapter<VowGetAddressResponse.ListBean> {
    private static final String TAG = "VowAddressAdapter";
    private OnVowAddressItemClickListener mOnVowAddressItemClickListener;
    /**
     * Kept so that setCurrent can update the delegate's selection state after construction.
     */
    private ItemVowAddress mItemVowAddress;

    public void setOnVowAddressItemClickListener(OnVowAddressItemClickListener onVowAddressItemClickListener) {
        mOnVowAddressItemClickListener = onVowAddressItemClickListener;
    }

    public VowAddressAdapter(Context context, List<VowGetAddressResponse.ListBean> datas) {
        super(context, datas);
        mItemVowAddress = new ItemVowAddress(context);
        addItemViewDelegate(mItemVowAddress);
    }

    @Override
    protected void setListener(ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getView(R.id.rl_item_vow_address_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data index is the adapter position minus one, so adapter position 3 reads
                // mDatas item 2. The row handlers below pass the raw position without this shift.
                int position = viewHolder.getAdapterPosition();
                VowGetAddressResponse.ListBean listBean = mDatas.get(position - 1);
                // The cast requires the adapter to be built with a VowAddressActivity as its
                // context; any other context makes this tap throw ClassCastException.
                VowEditAddressActivity.startVowEditAddress((VowAddressActivity) mContext, false, listBean);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. With none set, taps do nothing, and long presses only
                // return true.
                if (mOnVowAddressItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    mOnVowAddressItemClickListener.onVowAddressItemClick(position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnVowAddressItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    mOnVowAddressItemClickListener.onVowAddressItemLongClick(position);
                }
                // Returning true consumes the long press, so Android does not also deliver a click
                // for it.
                return true;
            }
        });
    }

    public void setCurrent(int position) {
        mItemVowAddress.setCurrent(position);
        Log.e(TAG, "setCurrent: " + mDatas.size());
        // The size is read at call time, so the delegate sees the count after any change made to
        // mDatas before this call.
        mItemVowAddress.setDataNumber(mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive raw adapter positions, not data indexes.
     */
    public interface OnVowAddressItemClickListener {
        void onVowAddressItemClick(int position);

        void onVowAddressItemLongClick(int position);
    }
}
