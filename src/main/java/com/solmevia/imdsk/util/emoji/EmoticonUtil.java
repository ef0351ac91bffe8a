/*
 * Builds and looks up emoticon entries for chat. The built-in set comes from app resource arrays
 * and is cached in a lazily created singleton. Downloaded packages are read from a per-user
 * `emoticon.txt` JSON file on external storage. `getEmoticonItemList` is the entry point: package
 * id "1" returns the cached built-in list, and any other id is resolved through `judgeHasEmoticon`
 * and parsed into fresh beans. The path helpers rebuild file names from the MD5 of a URL and
 * return "" when the file is absent, so callers test for empty rather than null.
 */
package com.solmevia.imdsk.util.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Environment;
import android.text.TextUtils;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.entity.chat.EmoticonPackageBean;
import com.solmevia.imdsk.entity.message.EmoticonItemBean;
import com.solmevia.imdsk.net.uncle_response.chat.EmoticonDownloadAddressResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.ResouseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.FileUtil;
import pers.genda.util.MD5;
import pers.genda.util.SpUtils;

public class EmoticonUtil {

    private static final String TAG = "EmoticonUtil";

    /**
     * Created on first `getInstance` call; after that, every caller shares the same built-in
     * emoticon list.
     */
    private static EmoticonUtil sInstance = null;

    private Context mContext;
    private List<EmoticonItemBean> mEmoticonItemBeanList;

    private EmoticonUtil() {
        mContext = MyApp.getContext();
        init();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static EmoticonUtil getInstance() {
        if (sInstance == null) {
            synchronized (EmoticonUtil.class) {
                if (sInstance == null) {
                    sInstance = new EmoticonUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resolves four arrays by resource name, so a missing name fails at runtime rather than at
     * build time. The loop count comes from `emoticon_tab_res`, so the id, name and thumb arrays
     * need at least that many entries, matched by index. Each built-in bean gets package id "1",
     * an empty URL, and its thumb resource id stored as a decimal string.
     */
    private void init() {
        mEmoticonItemBeanList = new ArrayList<>();
        String[] idArray = mContext.getResources().getStringArray(mContext.getResources().getIdentifier("emoticon_tab_id", "array", mContext.getPackageName()));
        String[] nameArray = mContext.getResources().getStringArray(mContext.getResources().getIdentifier("emoticon_tab_name", "array", mContext.getPackageName()));
        TypedArray resArray = mContext.getResources().obtainTypedArray(mContext.getResources().getIdentifier("emoticon_tab_res", "array", mContext.getPackageName()));
        TypedArray thumbArray = mContext.getResources().obtainTypedArray(mContext.getResources().getIdentifier("emoticon_tab_thumb", "array", mContext.getPackageName()));

        for (int i = 0; i < resArray.length(); i++) {
            EmoticonItemBean emoticonItemBean = new EmoticonItemBean(nameArray[i], idArray[i], "", resArray.getResourceId(i, -1), "1", thumbArray.getResourceId(i, -1) + "");
            mEmoticonItemBeanList.add(emoticonItemBean);
        }
        // TypedArrays must be recycled after use; the resource ids were already copied into the
        // beans.
        resArray.recycle();
        thumbArray.recycle();
    }

    public List<EmoticonItemBean> getEmoticonItemBeanList() {
        return mEmoticonItemBeanList;
    }

    /**
     * Linear search that returns the resource of the first entry with an equal id, or -1 when none
     * matches (also for downloaded emoticons, whose res is 0 only if found here).
     */
    public int getEmoticonRes(String emoticonId){
        for (int i = 0 ; i < mEmoticonItemBeanList.size() ; i++){
            if (TextUtils.equals(mEmoticonItemBeanList.get(i).getEmoticonId(),emoticonId)){
                return mEmoticonItemBeanList.get(i).getEmoticonRes();
            }
        }
        return -1;
    }

    /**
     * The extension is taken from the last "." of the URL, dot included. For example,
     * ".../smile.gif" gives ".gif" and a file named `<md5(url)>emoticon:<name>.gif`. A URL with no
     * dot makes `substring` throw. Returns "" when the file does not exist yet.
     */
    public static String getEmoticonFilePath(Context context, String url, String emoticonPackageId, String emoticonName){
        String form = url.substring(url.lastIndexOf("."),url.length());
        String emoticonFile = ResouseUtils.getEmoticonPath(context,emoticonPackageId) + File.separator + MD5.getMD5(url) + "emoticon:" + emoticonName + form;
        CLog.d(TAG,"...   ======= [][]][] emoticon " + emoticonFile);
        File file = new File(emoticonFile);
        if (file.exists())
            return emoticonFile;
        else
            return "";
    }

    /**
     * Same naming scheme as `getEmoticonFilePath`, but with the "thumb:" marker, so the image and
     * its thumbnail sit side by side in one package folder.
     */
    public static String getEmoticonThumbPath(Context context, String url, String emoticonPackageId, String emoticonName){
        String form = url.substring(url.lastIndexOf("."),url.length());
        String emoticonFile = ResouseUtils.getEmoticonPath(context,emoticonPackageId) + File.separator + MD5.getMD5(url) + "thumb:" + emoticonName +  form ;
        CLog.d(TAG,"...   ======= [][]][] " + emoticonFile);
        File file = new File(emoticonFile);
        if (file.exists())
            return emoticonFile;
        else
            return "";
    }

    /**
     * The built-in package returns the shared cached list itself, so changes to it affect every
     * later caller.
     */
    public static List<EmoticonItemBean> getEmoticonItemList(Context context, EmoticonPackageBean emoticonPackage){
        if (TextUtils.equals(emoticonPackage.getObj_id(),"1")){
            return EmoticonUtil.getInstance().getEmoticonItemBeanList();
        }

        List<EmoticonItemBean> emoticonItemBeanList = new ArrayList<>();
        String emoticonPackagePath = EmoticonUtil.judgeHasEmoticon(context,emoticonPackage.getObj_id());
        if (!TextUtils.isEmpty(emoticonPackagePath)){
            try {
                String emoticonJSON = FileUtil.readSDFile(emoticonPackagePath);
                EmoticonDownloadAddressResponse emoticonAddress = JsonManager.jsonToBean(emoticonJSON,EmoticonDownloadAddressResponse.class);
                // Each downloaded entry uses its title as both name and id, its emoticon URL, res
                // 0 and its icon as the thumb. An exception during parsing leaves whatever was
                // added before it.
                for (int i = 0 ; i < emoticonAddress.getList().size() ; i++){
                    emoticonItemBeanList.add(new EmoticonItemBean(emoticonAddress.getList().get(i).getTitle(),emoticonAddress.getList().get(i).getTitle(), emoticonAddress.getList().get(i).getEmoticon(), 0, emoticonPackage.getObj_id(), emoticonAddress.getList().get(i).getIcon()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return emoticonItemBeanList;
        }
        return emoticonItemBeanList;
    }

    /**
     * The package folder is `<external>/unclekon/.emoticon/<md5(user_id + "unclekon" +
     * packageId)>/`, so each stored user id gets its own copy. If no user id is stored, `SpUtils`
     * falls back to "". Returns the `emoticon.txt` path only if that file exists, otherwise "".
     */
    public static String judgeHasEmoticon(Context context, String emoticonPackageId){
        String outputDir = Environment.getExternalStorageDirectory() + File.separator + "unclekon" + File.separator + ".emoticon" + File.separator;
        String fileName = SpUtils.get("user_id","",context)+ "unclekon" + emoticonPackageId;
        String emoticonFilePath = outputDir + MD5.getMD5(fileName) + File.separator + "emoticon.txt";
        File file = new File(emoticonFilePath);
        if (file.exists()){
            return emoticonFilePath;
        }
        return "";
    }
}
