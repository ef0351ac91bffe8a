/*
 * Shows a vertical list of messages and reports the text of the tapped row through a callback,
 * alongside a separate title line. showInfo must be called with the list before any row can
 * appear, and it builds the layout manager and adapter each time it runs. A tap marks the row as
 * current in the adapter and then hands that list's entry to GetThankMessageCallback if one is
 * set.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.vow.VowFinishAdapter;

import java.util.List;

public class VowThankView extends LinearLayout {

    private static final String TAG = "VowFinishView";

    private Context mContext;
    private RecyclerView rv_finish;
    private VowFinishAdapter mFinishAdapter;
    private TextView tv_thank;

    private GetThankMessageCallback mGetThankMessageCallback;

    public void setGetThankMessageCallback(GetThankMessageCallback getThankMessageCallback) {
        mGetThankMessageCallback = getThankMessageCallback;
    }

    public interface GetThankMessageCallback {
        void onGetThank(String message);
    }

    public VowThankView(Context context) {
        this(context, null);
    }

    public VowThankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowThankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_vow_finish, this);
        rv_finish = (RecyclerView) view.findViewById(R.id.rv_view_vow_finish);
        tv_thank = (TextView) view.findViewById(R.id.tv_view_vow_finish_thank);
    }

    /**
     * Calling this again replaces the adapter and its click listener. The list itself is captured
     * by the click handler, so a tapped position is looked up in whatever the list holds at tap
     * time.
     */
    public void showInfo(final List<String> messageList) {
        rv_finish.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that item changes do not alter the list's own size.
        rv_finish.setHasFixedSize(true);
        mFinishAdapter = new VowFinishAdapter(mContext, messageList);
        rv_finish.setAdapter(mFinishAdapter);
        mFinishAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Done before the callback check, so the adapter's current row updates even when
                // no callback is registered.
                mFinishAdapter.setCurrent(position);
                if (mGetThankMessageCallback != null) {
                    mGetThankMessageCallback.onGetThank(messageList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void setTitleThank(String thank) {
        tv_thank.setText(thank);
    }

}
