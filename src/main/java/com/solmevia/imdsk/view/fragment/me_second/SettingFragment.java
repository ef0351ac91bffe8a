/*
 * Settings screen: initData shows an empty titled list and requests the settings. doInBackground
 * picks the mUncleAction call by request id, and onSuccess either fills the list or finishes the
 * logout. Tapping an item dispatches on its type to a logout confirmation, a web page, an upgrade
 * check or a native page. Confirming the logout dialog sends the logout request, and its success
 * removes the stored tokens and user id, broadcasts "exit" and finishes the activity.
 */
package com.solmevia.imdsk.view.fragment.me_second;

import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.me.ItemSetting;
import com.solmevia.imdsk.adapter.me.SettingAdapter;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.me.SettingBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.SettingResponse;
import com.solmevia.imdsk.view.activity.h5.MeSecondH5Activity;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.UpgradeVersionDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.SpUtils;

public class SettingFragment extends BaseFragment implements ItemSetting.IOnSettingItemClickListener, BaseDialog.OnDialogBtnClickListener {
    private static final String TAG = "SettingFragment";

    /**
     * Request ids given to request() and matched in both doInBackground and onSuccess; a new id
     * needs a case in both.
     */
    private static final int GET_SETTING = 11;
    private static final int LOGOUT = 21;

    @BindView(R.id.view_rv_setting_base)
    TitleAndRecycleView view_rv_base;

    private TitleAndRecycleView.TitleContent mTitleContent;
    /**
     * List handed to the adapter in initData and filled in onSuccess, after which changeAdapter
     * refreshes the view.
     */
    private List<SettingBean> mSettingBeanList = new ArrayList<>();
    private SettingAdapter mSettingAdapter;

    /**
     * Created on the first logout tap and then reused; the LOGOUT success branch dismisses it, so
     * that branch expects it to exist.
     */
    private BaseCenterDialog mLogoutDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initFragmentView(final BaseActivity context) {
    }

    @Override
    public void initData() {
        mTitleContent = new TitleAndRecycleView.TitleContent("设置");
        mSettingAdapter = new SettingAdapter(mContext, mSettingBeanList, this);
        view_rv_base.showContent(mSettingAdapter, mTitleContent);

        request(GET_SETTING);
    }

    @Override
    public Object doInBackground(int asynId, String url) throws HttpException {
        switch (asynId) {
            case GET_SETTING:
                return mUncleAction.homeSystem();
            case LOGOUT:
                return mUncleAction.UserLogout();
            default:
                // Unknown ids yield null.
                return null;
        }
    }

    @Override
    public void onSuccess(int asynId, Object returnObj) {
        switch (asynId) {
            case GET_SETTING:
                SettingResponse settingResponse = (SettingResponse) returnObj;
                // Server items come first and the local logout row is always appended last, so
                // three server items give four rows with logout at index 3.
                mSettingBeanList.addAll(settingResponse.getList());
                SettingBean settingBean = new SettingBean();
                settingBean.setTitle("退出登录");
                settingBean.setType(ConstantPools.TYPE_SETTING_EXECUTE_LOGOUT);
                mSettingBeanList.add(settingBean);
                view_rv_base.changeAdapter();
                break;
            case LOGOUT:
                // After logout succeeds: close the dialog, remove the stored tokens and user id,
                // then "exit" (RongContext.quit) ends the IM session and opens the login screen.
                mLogoutDialog.disDialog();
                SpUtils.remove("rong_token",mContext);
                SpUtils.remove("wexin_refresh_token",mContext);
                SpUtils.remove("user_id",mContext);

                BroadcastManager.getInstance(mContext).sendBroadcast("exit", "");
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onSettingItemClick(SettingBean settingBean) {
        switch (settingBean.getType()) {
            case ConstantPools.TYPE_SETTING_EXECUTE_LOGOUT://logout 退出
                // The dialog reports its OK button to this fragment, which then sends the LOGOUT
                // request.
                if (null == mLogoutDialog) {
                    mLogoutDialog = new BaseCenterDialog(mContext, "提示", "确认退出登录");
                    mLogoutDialog.setOnDialogBtnClickListener(this);
                }
                mLogoutDialog.showDialog();
                break;
            case ConstantPools.TYPE_SETTING_EXECUTE_URL://h5
                // The link is URL-decoded before use, so "%2F" becomes "/".
                MeSecondH5Activity.startMeSecondH5Activity((BaseActivity) getActivity(), Uri.decode(settingBean.getLink()));
                break;
            case ConstantPools.TYPE_SETTING_EXECUTE_VERSION: //version
                // The version row opens the upgrade dialog only when the server flags a new
                // version; otherwise a toast says the current version is the latest.
                if(settingBean.isHas_new_version()){
                    UpgradeVersionDialog upgradeVersionDialog = new UpgradeVersionDialog(mContext,settingBean.getUpgrade());
                    upgradeVersionDialog.showDialog();
                }else{
                    showToast("当前已是最新版本");
                }
                break;
            case ConstantPools.TYPE_SETTING_EXECUTE_PAGENAME://native
                ((BaseActivity) getActivity()).startActivity(settingBean.getPagename(), settingBean.getTitle());
                break;
        }
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int code) {
        // The view, object and code arguments are ignored; any OK click starts the logout request.
        request(LOGOUT);
    }
}
