/*
 * Lets the user find a place by typing. Each text change asks the AMap Inputtips service for
 * suggestions for the whole current text; only the newest reply fills the list; tapping a
 * suggestion returns that Tip to the caller as the activity result. The back icon closes the
 * screen without a result.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.chat.LocationSearchAdapter;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeEditView;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    private static final String TAG = "LocationSearchActivity";

    @BindView(R.id.iv_location_search_back)
    ImageView iv_back;
    @BindView(R.id.et_location_search)
    PeopleHomeEditView et_search;
    @BindView(R.id.lv_location_search)
    ListView lv_search;
    private LocationSearchAdapter mAdapter;
    /**
     * Number of the latest suggestions request. It goes up on every text change, and a reply
     * counts only if its captured number still matches.
     */
    private int mTipsRequestSeq;

    @Override
    public int getContentViewId() {
        return R.layout.activity_location_search;
    }

    @Override
    public void initParams(Bundle params, Intent intent) {}

    @Override
    public void initActivityView() {
        lv_search.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        et_search.setMargin((int) mContext.getResources().getDimension(R.dimen.margins_base_16));
        et_search.showEditInfo("在此输入地址", 0, true);
        addTextWatcher(et_search.getEt_edit());
        // The list starts empty and gets rows only when a suggestions reply is applied.
        List<Tip> poiItemList = new ArrayList<>();
        mAdapter = new LocationSearchAdapter(mContext, poiItemList);
        lv_search.setAdapter(mAdapter);
    }

    @Override
    public void onTextChanged(EditText edit_str, CharSequence key, int start, int before, int count) {
        // A new asynchronous request goes out on every text change without cancelling earlier
        // ones; only the reply to the newest request updates the list.
        final int requestSeq = ++mTipsRequestSeq;
        // The whole current text is the keyword, so every request covers the full input, not just
        // the characters just typed.
        InputtipsQuery inputquery = new InputtipsQuery(key.toString(), "");
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Example: typing "a" then "ab" sends requests 1 and 2. If reply 1 arrives after
                // the second text change, 1 != 2 and it is dropped, so stale suggestions never
                // overwrite newer ones.
                if (requestSeq == mTipsRequestSeq) {
                    LocationSearchActivity.this.onGetInputtips(list, i);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        mAdapter.setDataChange(list);
    }

    @OnClick(R.id.iv_location_search_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setCurrentSelect(position);
        Tip tip = mAdapter.getItem(position);
        Intent intent = new Intent();
        // The chosen Tip travels back as the "location_search_info" extra, which the caller reads
        // from the result Intent when resultCode is RESULT_OK.
        intent.putExtra("location_search_info", tip);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
