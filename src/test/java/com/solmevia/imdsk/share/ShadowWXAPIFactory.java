package com.solmevia.imdsk.share;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat app can't be had here: the API the app gets keeps what the app hands to WeChat, and
 * hands a reply that comes back to WXEntryActivity (a SendMessageToWX.Resp in the intent) to its handler.
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactory {

    public static final List<BaseReq> SENT = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "sendReq":
                    SENT.add((BaseReq) a[0]);
                    return true;
                case "handleIntent":
                    Intent it = (Intent) a[0];
                    if (it.getExtras() == null || !it.hasExtra("_wxapi_baseresp_errcode")) return false;
                    ((IWXAPIEventHandler) a[1]).onResp(new SendMessageToWX.Resp(it.getExtras()));
                    return true;
                default:
                    return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
    }
}
