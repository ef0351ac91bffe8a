/*
 * Binds one text message per row with a 1-based number and a check icon that marks the row whose
 * position equals the stored current index.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;

public class ItemVowFinish implements ItemViewDelegate<String> {
    private static final String TAG = "ItemVowFinish";
    private Context mContext;
    /**
     * 999 leaves every row unmarked until setCurrent runs, provided the list stays under 1000
     * rows.
     */
    private int mCurrent = 999;

    public ItemVowFinish(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_thank;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, String message, int position) {
        TextView tv_number = holder.getView(R.id.tv_item_vow_finish_number);
        TextView tv_message = holder.getView(R.id.tv_item_vow_finish_message);
        ImageView iv_select = holder.getView(R.id.iv_item_vow_finish_select);

        tv_number.setVisibility(View.VISIBLE);
        // Position 0 shows " 1." and position 2 shows " 3."; the leading space is part of the
        // text.
        tv_number.setText(" " + (position + 1) + ".");
        tv_message.setText(message);
        if (mCurrent == position) {
            iv_select.setImageResource(R.mipmap.gou_red);
        } else {
            iv_select.setImageResource(R.mipmap.weixuanze);
        }

    }

    public void setCurrent(int current) {
        // Only stores the index; the owning adapter must refresh for the icons to change.
        mCurrent = current;
    }
}
