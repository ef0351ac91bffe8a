/*
 * Sets up process-wide services at app start: multidex, the shared context, xUtils, WeChat
 * registration, RongIM with its custom message types and display providers, the friend database,
 * analytics, the HTTP client config and the Network singleton. The order matters. sContext is
 * stored first because later code reads it through getContext(), including Network's static block,
 * which first runs at the last step. HTTPCaller gets its config before Network posts through it.
 */
package com.solmevia.imdsk;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.solmevia.imdsk.control.RongContext;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.rong_message.UnclekonDateMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.control.rong_message.UnclekonGiftMessage;
import com.solmevia.imdsk.control.rong_provider.MyEmoticonMessageProvider;
import com.solmevia.imdsk.control.rong_provider.MyImageMessageProvider;
import com.solmevia.imdsk.control.rong_provider.MyLocationMessageProvider;
import com.solmevia.imdsk.control.rong_provider.MyTextMessageProvider;
import com.solmevia.imdsk.control.rong_provider.MyVoiceMessageProvider;
import com.solmevia.imdsk.control.rong_provider.UnclekonDateMessageProvider;
import com.solmevia.imdsk.control.rong_provider.UnclekonGiftMessageProvider;
import com.solmevia.imdsk.http.entity.HttpConfig;
import com.solmevia.imdsk.http.net.HTTPCaller;
import com.solmevia.imdsk.util.MyExceptionHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zxy.tiny.Tiny;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import org.xutils.x;

import pers.genda.util.SpUtils;

public class MyApp extends MultiDexApplication {

    /**
     * Set in onCreate; getContext returns null before that, so anything reading it must run after
     * onCreate has begun.
     */
    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the main dex resolve
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any other setup because later steps, such as Network's static block, read
        // it through getContext().
        sContext = getApplicationContext();
        SpUtils.put("debug", true, sContext);

        x.Ext.init(this);
        //         true输出日志
        x.Ext.setDebug(false);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");

        // Also installs the default uncaught-exception handler, so it is in place before the
        // database and HTTP setup below.
        initRongNeed();
        //初始化好友数据库
        UserInfoManager.getInstance().openDB();

        Tiny.getInstance().init(this);
        UMConfigure.init(this, 1, "");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        initHttpConfig();
        // First use of Network, which triggers its static host selection and then caches the
        // device and app fields for the UA string.
        Network.getInstance().setApplication(this);
    }


    public static Context getContext() {
        return sContext;
    }

    /**
     * 融云初始化需要
     * IMKit SDK 的 init 在设置 UncaughtException handler 之前调用
     */
    private void initRongNeed() {
        RongPushClient.registerHWPush(this);
        RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        initServerInfo();
        RongIM.init(this);
        RongContext.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this));


        // An exception here is printed and swallowed so startup continues, but it skips every
        // registration after the failing call.
        try {
            RongIM.getInstance().enableNewComingMessageIcon(true);
            RongIM.getInstance().enableUnreadMessageIcon(true);

            //message
            RongIM.registerMessageType(UnclekonGiftMessage.class);
            RongIM.registerMessageType(UnclekonEmoticonMessage.class);
            RongIM.registerMessageType(UnclekonDateMessage.class);

            //MessageTemplate
            RongIM.registerMessageTemplate(new UnclekonGiftMessageProvider());
            // Providers registered here cover the two custom types above and also the text, image,
            // location, voice and emoticon messages.
            RongIM.registerMessageTemplate(new UnclekonDateMessageProvider());
            RongIM.registerMessageTemplate(new MyTextMessageProvider());
            RongIM.registerMessageTemplate(new MyImageMessageProvider());
            RongIM.registerMessageTemplate(new MyLocationMessageProvider());
            // These two receive sContext, which is already set by this point.
            RongIM.registerMessageTemplate(new MyVoiceMessageProvider(sContext));
            RongIM.registerMessageTemplate(new MyEmoticonMessageProvider(sContext));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initServerInfo() {
    }

    private void initHttpConfig() {
        // The config is set on the HTTPCaller singleton that every Network post goes through.
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("ansen");
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
    }
}
