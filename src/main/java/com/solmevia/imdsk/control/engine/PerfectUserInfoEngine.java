/*
 * Turns one server-described profile field, held in a UserFormatBaseBean, into the matching
 * editing action. executePerfectUserInfo switches on the bean's type string and either starts
 * PeopleHomeSecondActivity for free input or shows a sliding or single-choice dialog. Each handler
 * converts the untyped inner object to JSON and back into its own bean class through JsonManager,
 * so the inner payload must match that class. After a dialog choice, a RequestEngine submission
 * runs if the bean carries a request, and the registered IOnPerfectUserInfoResultCallback then
 * receives a display message and the raw value, either after that request returns or at once. The
 * remaining methods build an album view or format a stored value for display without any user
 * interaction.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.entity.userInfo.UserFormatBaseBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatScrollSelectBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatSelectInputBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatShowSelectBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatUploadAlbumBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.custom.userInfo.PerfectUploadAlbumView;
import com.solmevia.imdsk.view.dialog.BaseSingleChooseDialog;
import com.solmevia.imdsk.view.dialog.BaseSlidingDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * @描述 用于 完善用户资料时所需的各种 处理动作和UI绘制
 */

public class PerfectUserInfoEngine {
    private static final String TAG = "PerfectUserInfoEngine";
    /**
     * PeopleHomeSecondActivity.java 中的 requestCode 和 resultCode
     */
    public static final int REQUEST_CODE_SELECT_INPUT = 0x2510;
    public static final int SELECT_INPUT_VERTICAL = 0x3CB;
    public static final int SELECT_INPUT_GRID = 0x3CC;
    /**
     * Used as a plain Context for the dialogs and request engines, but executeSelectInput casts it
     * to BaseActivity, so that path needs an activity deriving from BaseActivity.
     */
    private Context mContext;

    /**
     * Receives the user's choice: message is the text to show (for scroll selects, the value plus
     * a space and the unit), and value is the raw value that is kept or sent.
     */
    public interface IOnPerfectUserInfoResultCallback {
        void onPerfectUserInfoCallback(String message, String value);
    }

    /**
     * Optional; each place that calls it checks for null first, so with no listener set the choice
     * is still submitted but nothing is reported back.
     */
    private IOnPerfectUserInfoResultCallback mIOnPerfectUserInfoResultCallback;

    public void setIOnPerfectUserInfoResultCallback(IOnPerfectUserInfoResultCallback IOnPerfectUserInfoResultCallback) {
        mIOnPerfectUserInfoResultCallback = IOnPerfectUserInfoResultCallback;
    }

    public PerfectUserInfoEngine(Context context) {
        mContext = context;
    }

    /**
     * @param formatBaseBean
     * @description: 执行 由服务器端返回的 数据数据集
     * @return: void
     */
    public void executePerfectUserInfo(UserFormatBaseBean formatBaseBean) {
        // Any type other than these three falls to default and does nothing; upload-album fields
        // are not dispatched here but built through executeUploadAlbum, which returns a view.
        switch (formatBaseBean.getType()) {
            case "tpl_select_input":

                executeSelectInput(formatBaseBean);
                break;
            case "tpl_scroll_select":

                executeScrollSelect(formatBaseBean);
                break;
            case "tpl_show_select":

                executeShowSelect(formatBaseBean);
                break;
            default:
                break;
        }
    }

    /**
     * @param baseBean
     * @description: 跳转至 专用 界面处理
     * @return: void
     */
    public void executeSelectInput(UserFormatBaseBean baseBean) {
        try {
            // Round-trips the untyped inner object through JSON to bind it to
            // UserFormatSelectInputBean; if JsonManager throws HttpException, it is printed and
            // the screen is not started.
            String inner = JsonManager.beanToJsonFormat(baseBean.getInner());
            UserFormatSelectInputBean selectInputBean = JsonManager.jsonToBean(inner, UserFormatSelectInputBean.class);
            // Passes the field name, the parsed config and the current value so the screen can
            // prefill it; the result returns to the activity under REQUEST_CODE_SELECT_INPUT, not
            // through this engine's callback.
            PeopleHomeSecondActivity.startPeopleHomeSecondAty((BaseActivity) mContext,
                    baseBean.getField(), selectInputBean, baseBean.getValue(), REQUEST_CODE_SELECT_INPUT);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param baseBean
     * @description: 翻页式 云纵向选择器
     * @return: void
     */
    public void executeScrollSelect(final UserFormatBaseBean baseBean) {
        try {
            String inner = JsonManager.beanToJsonFormat(baseBean.getInner());
            final UserFormatScrollSelectBean scrollSelectBean = JsonManager.jsonToBean(inner, UserFormatScrollSelectBean.class);

            // The preselected index stays 0 when the stored value is empty or not in the list; for
            // example, value "170" in list ["160","170","180"] gives index 1.
            int currentIndex = 0;
            if (!TextUtils.isEmpty(baseBean.getValue())) {
                for (int i = 0; i < scrollSelectBean.getList().size(); i++) {
                    if (TextUtils.equals(baseBean.getValue(), scrollSelectBean.getList().get(i))) {
                        currentIndex = i;
                        break;
                    }
                }
            }
            final BaseSlidingDialog slidingDialog = new BaseSlidingDialog(mContext, scrollSelectBean.getList(), scrollSelectBean.getUnit(), currentIndex);
            slidingDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View v, Object obj, int type) {
                    // The dialog is dismissed first, so it closes whether or not a submit request
                    // follows.
                    slidingDialog.disDialog();

                    // A non-null request means the choice is submitted to the server before the
                    // caller is told; obj, the chosen list string, is sent as the only parameter.
                    if (scrollSelectBean.getRequest() != null) {
                        RequestEngine requestEngine = new RequestEngine(mContext);
                        requestEngine.setIOnHttpRequestEngineCallback(new RequestEngine.IOnHttpRequestEngineCallback() {
                            @Override
                            public void onHttpRequestEngineCallback(boolean success) {
                                // The success flag is not checked, so the caller is notified once
                                // the request returns either way; for obj "170" and unit "cm", the
                                // message is "170 cm" and the value "170".
                                if (mIOnPerfectUserInfoResultCallback != null) {
                                    // 需要返回 value 的值，有些没有value 则将返回 message 的值
                                    mIOnPerfectUserInfoResultCallback.onPerfectUserInfoCallback((String) obj + " " + scrollSelectBean.getUnit(), (String) obj);
                                }
                            }
                        });

                        // executeRequest takes a list of parameter values; here it holds only the
                        // chosen string.
                        List<String> list = new ArrayList<>();
                        list.add((String) obj);
                        requestEngine.executeRequest(scrollSelectBean.getRequest(), list);
                    } else {
                        if (mIOnPerfectUserInfoResultCallback != null) {
                            // 需要返回 value 的值，有些没有value 则将返回 message 的值
                            mIOnPerfectUserInfoResultCallback.onPerfectUserInfoCallback((String) obj + " " + scrollSelectBean.getUnit(), (String) obj);
                        }
                    }
                }
            });

            slidingDialog.showDialog();

        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description: 选择性一次提交 选择器，一次性展示 选择项
     * @param baseBean
     * @return: void
     */
    public void executeShowSelect(final UserFormatBaseBean baseBean) {
        try {
            String inner = JsonManager.beanToJsonFormat(baseBean.getInner());
            final UserFormatShowSelectBean showSelectBean = JsonManager.jsonToBean(inner, UserFormatShowSelectBean.class);

            // Builds one dialog row per option: the option's key becomes the row value and its
            // value becomes the row message, the reverse of their names.
            final List<BaseSingleChooseDialog.DialogSingleChooseBean> singleChooseBeanList = new ArrayList<>();
            for (int i = 0; i < showSelectBean.getList().size(); i++) {
                String message = showSelectBean.getList().get(i).getValue(); // message 和 value 的值相反
                String value = showSelectBean.getList().get(i).getKey();


                // A row starts checked when its key equals the field's current value; if none
                // match, no row is checked, and every matching key would be checked.
                if (TextUtils.equals(value, baseBean.getValue())) {
                    singleChooseBeanList.add(new BaseSingleChooseDialog.DialogSingleChooseBean(message, true, value));
                } else {
                    singleChooseBeanList.add(new BaseSingleChooseDialog.DialogSingleChooseBean(message, false, value));
                }
            }

            final BaseSingleChooseDialog singleChooseDialog = new BaseSingleChooseDialog(mContext, singleChooseBeanList);
            singleChooseDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View v, Object obj, int type) {
                    singleChooseDialog.disDialog();

                    // Here obj is the selected row index as an Integer, used to look up both
                    // message and value in singleChooseBeanList; only the value is sent to the
                    // server.
                    if (showSelectBean.getRequest() != null) {
                        RequestEngine requestEngine = new RequestEngine(mContext);
                        requestEngine.setIOnHttpRequestEngineCallback(new RequestEngine.IOnHttpRequestEngineCallback() {
                            @Override
                            public void onHttpRequestEngineCallback(boolean success) {
                                // As in executeScrollSelect, the success flag is ignored and the
                                // caller gets the chosen row's message and value.
                                if (mIOnPerfectUserInfoResultCallback != null) {
                                    mIOnPerfectUserInfoResultCallback.onPerfectUserInfoCallback(singleChooseBeanList.get((Integer) obj).getMessage(), singleChooseBeanList.get((Integer) obj).getValue());
                                }
                            }
                        });

                        List<String> list = new ArrayList<>();
                        list.add(singleChooseBeanList.get((Integer) obj).getValue());
                        requestEngine.executeRequest(showSelectBean.getRequest(), list);
                    } else {
                        if (mIOnPerfectUserInfoResultCallback != null) {
                            mIOnPerfectUserInfoResultCallback.onPerfectUserInfoCallback(singleChooseBeanList.get((Integer) obj).getMessage(), singleChooseBeanList.get((Integer) obj).getValue());
                        }
                    }
                }
            });

            singleChooseDialog.showDialog();

        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param containerLayoutPadding  列表宽度
     * @param containerLayout         列表高度
     * @param formatBaseBean
     * @description: 上传相册 模板
     * @return: void
     */
    public PerfectUploadAlbumView executeUploadAlbum(int containerLayoutPadding, int containerLayout, UserFormatBaseBean formatBaseBean) {
        // Any exception during parsing or view setup is caught and printed, and the method then
        // returns null, so callers must handle a null view.
        try {
            String inner = JsonManager.beanToJsonFormat(formatBaseBean.getInner());
            UserFormatUploadAlbumBean uploadAlbumBean = JsonManager.jsonToBean(inner, UserFormatUploadAlbumBean.class);
            // With fewer than three entries, one blank entry with empty strings is appended, so
            // two photos become three items; with three or more, the list is left as it is.
            if (uploadAlbumBean.getList().size() < 3) {
                uploadAlbumBean.getList().add(new UserFormatUploadAlbumBean.UploadAlbumBean("", ""));
            }
            PerfectUploadAlbumView perfectUploadAlbumView = new PerfectUploadAlbumView(mContext);
            // containerLayout sets the list height and containerLayoutPadding sets the width, as
            // the javadoc describes.
            perfectUploadAlbumView.setListHeight(containerLayout);
            perfectUploadAlbumView.setListWidth(containerLayoutPadding);
            // The field's form value is passed along with the parsed album config, which may now
            // include the appended blank entry.
            perfectUploadAlbumView.showUploadAlbum(formatBaseBean.getForm(), uploadAlbumBean);

            return perfectUploadAlbumView;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @description: 操作成功，直接从私有函数中获得 对应 key 的 value 值
     * @param baseBean
     * @return: java.lang.String
     */
    public String getShowSelectValue(UserFormatBaseBean baseBean) {
        try {
            String inner = JsonManager.beanToJsonFormat(baseBean.getInner());
            UserFormatShowSelectBean showSelectBean = JsonManager.jsonToBean(inner, UserFormatShowSelectBean.class);
            // Maps the stored key back to its display label by scanning the options; the first
            // matching key wins, and an unknown key or a parse error gives the empty string.
            for (int i = 0; i < showSelectBean.getList().size(); i++) {
                if (TextUtils.equals(baseBean.getValue(), showSelectBean.getList().get(i).getKey())) {
                    return showSelectBean.getList().get(i).getValue();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }

    /**
     * @description: 设置有值的属性
     * @param baseBean
     * @return: java.lang.String
     */
    public String getScrollSelectUnit(UserFormatBaseBean baseBean) {
        try {
            String inner = JsonManager.beanToJsonFormat(baseBean.getInner());
            UserFormatScrollSelectBean scrollSelectBean = JsonManager.jsonToBean(inner, UserFormatScrollSelectBean.class);

            // Joins the stored value and the unit with a space, so "170" with unit "cm" becomes
            // "170 cm"; a parse error gives the empty string instead.
            return baseBean.getValue() + " " + scrollSelectBean.getUnit();

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }
}
