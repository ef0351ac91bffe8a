/*
 * Shows an upgrade prompt with a title, a bulleted list of change lines, and confirm and cancel
 * buttons, and downloads the new package through DownloadManager on confirm. The two constructors
 * fill the same views from different bean types. downloadWithPermission starts the download at
 * once when write access to external storage is granted and otherwise asks for it with request
 * code 0x376. The second constructor also registers a result callback on the host BaseActivity
 * that finishes the download or sends the user to settings when that request returns.
 */
package com.solmevia.imdsk.view.dialog;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.callback.CallbackDialogUpgradeBean;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;
import com.solmevia.imdsk.util.EasyPermissionsEx;

import java.io.File;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class UpgradeVersionDialog extends BaseDialog{
    private static final String TAG = "UpgradeVersionDialog";

    /**
     * Field initializers run after the base constructor returns and before the constructor body,
     * so these lookups see whatever view the base constructor has set up.
     */
    private TextView tv_title = (TextView) findViewById(R.id.tv_dialog_upgrade_version_title);
    private RecyclerView rv_content = (RecyclerView) findViewById(R.id.rv_dialog_upgrade_version_content);
    private TextView tv_cancel = (TextView) findViewById(R.id.tv_dialog_upgrade_version_cancel);
    private TextView tv_ok = (TextView) findViewById(R.id.tv_dialog_upgrade_version_ok);

    private CommonAdapter<String> mAdapter;

    public UpgradeVersionDialog(Context context, CheckUnclekonTokenResponse.DataBean.UpgradeBean bean) {
        super(context, false);

        tv_title.setText(bean.getTitle());
        // Each content line is shown with a bullet and a space before its text.
        mAdapter = new CommonAdapter<String>(mContext,R.layout.item_dialog_content, bean.getContent()) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_dialog_content, "\u2022 "+ s);
            }
        };

        rv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_content.setHasFixedSize(true);
        rv_content.setAdapter(mAdapter);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWithPermission(bean.getLink());
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
    }

    public UpgradeVersionDialog(Context context, CallbackDialogUpgradeBean bean) {
        super(context,false);

        tv_title.setText(bean.getTitle());
        mAdapter = new CommonAdapter<String>(mContext,R.layout.item_dialog_content, bean.getContent()) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_dialog_content, "\u2022 "+ s);
            }
        };

        rv_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_content.setHasFixedSize(true);
        rv_content.setAdapter(mAdapter);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)mContext).setIOnRequestPermissionResult(new IOnRequestPermissionResult() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                        // Only results carrying the same code that downloadWithPermission requests
                        // with are handled.
                        if (requestCode == 0x376) {
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showSystemToast(mContext,"开始下载");
                                downloadApk(bean.getDownload());
                                disDialog();
                            } else {
                                // After a permanent denial a new request shows no prompt, so the
                                // user is sent to the settings screen instead; a plain denial does
                                // nothing.
                                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    EasyPermissionsEx.goSettings2Permissions(mContext, "允许懂先生使用下载权限", "", 0x1010);
                                }
                            }
                        }
                    }
                });
                downloadWithPermission(bean.getDownload());

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
    }

    private void downloadWithPermission(String url) {
        // When permission is already held, the download starts and the dialog closes; otherwise
        // the result comes back through the host activity's callback.
        if (EasyPermissionsEx.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.showSystemToast(mContext, "开始下载");
            downloadApk(url);
            disDialog();
        } else {
            EasyPermissionsEx.requestPermissions(mContext, "允许懂先生使用下载权限", 0x376, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void downloadApk(String url){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("懂先生最新版本");
        request.setDescription("");

        // The file name is fixed, so every download targets the same path in the external storage
        // root.
        File file = new File(Environment.getExternalStorageDirectory(),"unclekon.apk");
        request.setDestinationUri(Uri.fromFile(file));

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue hands the download to the system service, so it runs on after this dialog
        // closes.
        downloadManager.enqueue(request);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_upgrade_version;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width minus a margin on each side; a 1080 px screen with a 108 px margin gives
        // 864 px.
        return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_36)*2);
    }

    @Override
    protected int getDialogHeight() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    protected int getDistanceY() {
        // 7.8 percent of the screen height, truncated and negated; 1920 px gives 149.76, then 149,
        // returned as -149.
        int distance = (int) (DisplayUtil.getScreenHeight(mContext) * 0.078);
        return -distance;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }
}
