/*
 * Placeholder emoticon tab for when no emoticon packages are known. Its page has a load button
 * that fetches init data in the background. On success it adds one package tab per returned
 * package and removes itself, all under TestRongModule's canonical class name as the tag. On
 * failure the button comes back so the user can retry.
 */
package com.solmevia.imdsk.control.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.RevokeInitResponse;
import com.solmevia.imdsk.util.emoji.EmoticonUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.List;

public class NoneEmoticonTab implements IEmoticonTab {
    private static final String TAG = "SampleTab";

    /**
     * The extension passed in by the creating module; used later to add the package tabs and
     * remove this placeholder.
     */
    private RongExtension mRongExtension;

    private UncleAction mUncleAction;

    public NoneEmoticonTab(RongExtension extension) {
        mRongExtension = extension;
    }

    @Override
    public Drawable obtainTabDrawable(final Context context) {
        return context.getResources().getDrawable(R.drawable.emoticon_jiazaishibai);
    }

    @Override
    public View obtainTabPager(final Context context) {
        // A new action object is made every time the pager view is built; the background task uses
        // whichever was made last.
        mUncleAction = new UncleAction(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_none_emoticon, null);

        final Button btn_load = (Button) contentView.findViewById(R.id.btn_emoticon_none_load);
        final LinearLayout ll_loading = (LinearLayout) contentView.findViewById(R.id.ll_emoticon_none_loading);


        btn_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading view and hides the button while the request runs, which also
                // stops repeated taps.
                ll_loading.setVisibility(View.VISIBLE);
                btn_load.setVisibility(View.GONE);

                // Request code 11 is checked in both doInBackground and onSuccess, so all three
                // uses must stay equal.
                AsyncTaskManager.getInstance(context).request(11, new OnDataListener() {
                    @Override
                    public Object doInBackground(int requestCode, String parameter) throws HttpException {

                        if (requestCode == 11) {
                            return mUncleAction.revokeInit();
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(int requestCode, Object result) {


                        if (requestCode == 11) {
                            RevokeInitResponse revokeInitResponse = (RevokeInitResponse) result;

                            List<EmoticonPackageBean> list = revokeInitResponse.getData().getEmoticonPackage();


                            // For example, three returned packages add three tabs, in list order,
                            // before the placeholder is removed.
                            for (int i = 0; i < list.size(); i++) {

                                EmoticonPackageTab e = new EmoticonPackageTab(mRongExtension, list.get(i), EmoticonUtil.getEmoticonItemList(context, list.get(i)));

                                mRongExtension.addEmoticonTab(e, TestRongModule.class.getCanonicalName());
                            }

                            // Runs once after the loop, even when the list is empty, so an empty
                            // list removes the placeholder without adding anything.
                            mRongExtension.removeEmoticonTab(NoneEmoticonTab.this, TestRongModule.class.getCanonicalName());



                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int state, Object result) {
                        // Lets the shared task manager report the failure before the view is
                        // reset.
                        AsyncTaskManager.getInstance(context).httpRequestFail(state, result);

                        //失败的时候恢复显示状态
                        btn_load.setVisibility(View.VISIBLE);
                        ll_loading.setVisibility(View.GONE);

                    }
                });
            }
        });

        return contentView;
    }

    @Override
    public void onTableSelected(int i) {

    }
}
