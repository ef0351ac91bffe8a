/*
 * Extension module that customizes the chat input. Private chats get the app's image, camera,
 * location and gift plugins; other conversation types keep the library defaults. Emoticon tabs are
 * the library defaults plus one tab per known emoticon package, or a loading placeholder when the
 * package list is null. The extension the tabs use is captured in onAttachedToExtension. Two
 * private helpers read a package's emoticon list from a per-user JSON file on external storage.
 */
package com.solmevia.imdsk.control.module;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.control.engine.AppInitEngine;
import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.entity.message.EmoticonItemBean;
import com.solmevia.imdsk.net.uncle_response.chat.EmoticonDownloadAddressResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.emoji.EmoticonUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.FileUtil;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

public class TestRongModule extends DefaultExtensionModule {
    private static final String TAG = "TestRongModule";



    private RongExtension mRongExtension;

    /**
     * Application context, used for preference reads and for building emoticon item lists.
     */
    private Context mContext;


    public TestRongModule() {
        super();
        mContext = MyApp.getContext();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        Log.e(TAG, "getPluginModules: "+conversationType);
        // Only private chats get the custom list, built fresh on each call so every panel gets its
        // own plugin instances.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();

            //图片
            pluginModules.add(new ImagePlugin());
            //摄像头
            pluginModules.add(new CameraPlugin());
            //定位
            pluginModules.add(new LocationPlugin());
            //礼物
            pluginModules.add(new GiftPlugin());

            return pluginModules;
        }

        return super.getPluginModules(conversationType);
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {

        // App tabs are appended after the default tabs the superclass returns.
        List<IEmoticonTab> list = super.getEmoticonTabs();


        List<EmoticonPackageBean> emoticonPackageList = AppInitEngine.getInstance().getEmoticonPackageList();

        //遍历全部的表情包
        if(emoticonPackageList != null){
            for (int i = 0; i < emoticonPackageList.size(); i++) {
                // Each tab takes mRongExtension as it is when this runs, which is whatever
                // onAttachedToExtension last stored.
                EmoticonPackageTab e = new EmoticonPackageTab(mRongExtension, emoticonPackageList.get(i), EmoticonUtil.getEmoticonItemList(mContext, emoticonPackageList.get(i)));
                list.add(e);
            }
        }else{
            list.add(new NoneEmoticonTab(mRongExtension));
        }



        return list;
    }


    /**
     * 根据表情id 返回表情对象集合
     * 会检测本地的文件
     *
     * @param emoticonPackageBean
     * @return
     */
    private List<EmoticonItemBean> getEmoticonItemList(EmoticonPackageBean emoticonPackageBean) {
        // Package id "1" is the built-in smiley set and comes from EmoticonUtil instead of a file.
        if (TextUtils.equals(emoticonPackageBean.getObj_id(), "1")) {
            //笑脸表情是默认的
            return EmoticonUtil.getInstance().getEmoticonItemBeanList();

        }
        List<EmoticonItemBean> list = new ArrayList();


        String path = judgeHasEmoticon(emoticonPackageBean.getObj_id());

        if (!TextUtils.isEmpty(path)) {

            try {
                // A read or parse error is printed and leaves the list empty or partly filled.
                String str_json = FileUtil.readSDFile(path);

                EmoticonDownloadAddressResponse emoticonDownloadAddressResponse = JsonManager.jsonToBean(str_json, EmoticonDownloadAddressResponse.class);


                for (int i = 0; i < emoticonDownloadAddressResponse.getList().size(); i++) {
                    // Each entry's title fills the first two arguments, and the package id links
                    // the item to its package.
                    list.add(new EmoticonItemBean(emoticonDownloadAddressResponse.getList().get(i).getTitle(), emoticonDownloadAddressResponse.getList().get(i).getTitle(), emoticonDownloadAddressResponse.getList().get(i).getEmoticon(), 0, emoticonPackageBean.getObj_id(), emoticonDownloadAddressResponse.getList().get(i).getIcon()));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return list;
    }


    /**
     * 根据id 查询是否存在本地文件
     *
     * @param emoticon_package_id
     * @return
     */
    private String judgeHasEmoticon(String emoticon_package_id) {
        //文件夹名称
        String fileParent = Environment.getExternalStorageDirectory() + File.separator + "unclekon" + File.separator + "emoticon" + File.separator;

        // The folder name is the MD5 of the user id, the word unclekon and the package id, so each
        // user has a separate folder per package.
        String fileName = (String) SpUtils.get("user_id", "", mContext) + "unclekon" + emoticon_package_id;
        //id 以unclekon做盐
        String passWord = MD5.getMD5(fileName);

        //表情本地库目录
        String filePath = fileParent + passWord + File.separator + "emoticon.txt";

        File file = new File(filePath);

        // Returns the empty string when the file is absent, which getEmoticonItemList treats as no
        // local data.
        if (file.exists()) {
            return filePath;
        } else {
            return "";
        }
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        // Stored after the superclass call; getEmoticonTabs and the placeholder tab it creates
        // depend on it.
        mRongExtension = extension;
    }


}
