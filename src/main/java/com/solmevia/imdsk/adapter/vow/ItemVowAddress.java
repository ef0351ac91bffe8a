/*
 * Binds one address entry (address, name and mobile) into a card row and styles it from two
 * indices set by the caller. setCurrent picks the highlighted row, and setDataNumber picks the row
 * that gets closing margins and no divider. Both are plain setters, so the owning adapter must
 * rebind rows for a change to show. Margins are restored on every other row from values recorded
 * at the first bind, because views are recycled.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;

public class ItemVowAddress implements ItemViewDelegate<VowGetAddressResponse.ListBean> {
    private static final String TAG = "ItemVowAddress";
    private Context mContext;
    /**
     * Starts at 1, so the row at position 1 is highlighted until setCurrent is called.
     */
    private int mCurrent = 1;
    /**
     * Defaults to 0, so until setDataNumber is called the row at position 0 gets the closing
     * layout.
     */
    private int mDataNumber;
    /**
     * Left, top, right and bottom margins taken from the card's inflated layout params on the
     * first bind.
     */
    private int[] mDefaultMargins;

    public ItemVowAddress(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_address;
    }

    @Override
    public boolean isForViewType(VowGetAddressResponse.ListBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VowGetAddressResponse.ListBean listBean, int position) {
        CardView cv_base = holder.getView(R.id.cv_item_vow_address_base);
        LinearLayout ll_top = holder.getView(R.id.ll_item_vow_address_top);
        View view_line = holder.getView(R.id.view_item_vow_address_line);
        TextView tv_address = holder.getView(R.id.tv_item_vow_address);
        TextView tv_name = holder.getView(R.id.tv_item_vow_address_name);
        TextView tv_phone = holder.getView(R.id.tv_item_vow_address_phone);
        ImageView iv_write = holder.getView(R.id.iv_item_vow_address_write);

        // Only the row at position 1 shows the top block; every other row hides it, including a
        // recycled view that showed it before.
        if (position == 1) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }

        tv_address.setText(listBean.getAddress());
        tv_name.setText(listBean.getName());
        tv_phone.setText(listBean.getMobile());
        // The current row uses the darker text color 0xff43424A and one write-icon resource; all
        // other rows use the lighter 0xff7D7B86 and the alternate icon.
        if (position == mCurrent) {
            tv_address.setTextColor(0xff43424A);
            tv_name.setTextColor(0xff43424A);
            tv_phone.setTextColor(0xff43424A);
            iv_write.setImageResource(R.mipmap.bianji);
        } else {
            tv_address.setTextColor(0xff7D7B86);
            tv_name.setTextColor(0xff7D7B86);
            tv_phone.setTextColor(0xff7D7B86);
            iv_write.setImageResource(R.mipmap.bianji2);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cv_base.getLayoutParams();
        // Captured before any setMargins call below, so the values are the layout's own; later
        // binds reuse them to undo closing margins on a recycled card.
        if (mDefaultMargins == null) {
            mDefaultMargins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
        }
        // Example: after setDataNumber(4), the card at position 4 gets margins_base_16 on its
        // left, right and bottom, a top margin of 0, and no divider line. Every other position
        // goes back to the recorded defaults with the line shown.
        if (position == mDataNumber) {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.margins_base_16),
                    0, (int) mContext.getResources().getDimension(R.dimen.margins_base_16), (int) mContext.getResources().getDimension(R.dimen.margins_base_16));
            cv_base.setLayoutParams(params);
            view_line.setVisibility(View.GONE);
        } else {
            params.setMargins(mDefaultMargins[0], mDefaultMargins[1], mDefaultMargins[2], mDefaultMargins[3]);
            cv_base.setLayoutParams(params);
            view_line.setVisibility(View.VISIBLE);
        }

    }

    public void setCurrent(int current) {
        this.mCurrent = current;
    }

    public void setDataNumber(int dataNumber) {
        mDataNumber = dataNumber;
    }
}
