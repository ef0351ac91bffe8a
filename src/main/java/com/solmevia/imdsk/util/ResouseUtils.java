/*
 * Resource and file-path helpers. getConstellationRes maps the zodiac-sign name that TimeUtil
 * derives from a birthday to a mipmap drawable. It returns null for any name outside the twelve it
 * checks. The two output-path methods build a timestamped jpg or mp4 path in a folder on external
 * storage and create the folder if needed. getEmoticonPath builds and creates a per-user,
 * per-emoticon directory named by an MD5 hash.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pers.genda.util.MD5;
import pers.genda.util.SpUtils;
import pers.genda.util.TimeUtil;

public class ResouseUtils {
    public static Drawable getConstellationRes(String birthday) {
        String constellations = TimeUtil.getConstellations(birthday);
        // A null sign name matches none of these literals and falls through to the null return.
        if (TextUtils.equals(constellations,"摩羯座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_mojie);
        }else if (TextUtils.equals(constellations,"水瓶座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_shuiping);
        }else if (TextUtils.equals(constellations,"双鱼座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_shuangyu);
        }else if (TextUtils.equals(constellations,"白羊座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_baiyang);
        }else if (TextUtils.equals(constellations,"金牛座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_jinniu);
        }else if (TextUtils.equals(constellations,"双子座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_shuangzi);
        }else if (TextUtils.equals(constellations,"巨蟹座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_juxie);
        }else if (TextUtils.equals(constellations,"狮子座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_shizi);
        }else if (TextUtils.equals(constellations,"处女座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_chunv);
        }else if (TextUtils.equals(constellations,"天秤座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_tiancheng);
        }else if (TextUtils.equals(constellations,"天蝎座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_tianxie);
        }else if (TextUtils.equals(constellations,"射手座")) {
            return MyApp.getContext().getResources().getDrawable(R.mipmap.star_sheshou);
        }
        return null;

    }

    public static String getCustomVideoOutputPath(String userID, int type) {
        long timeMillisTemp;
        Date datetemp;
        SimpleDateFormat sdftemp;
        String datetemptime;
        timeMillisTemp = System.currentTimeMillis();
        datetemp = new Date(timeMillisTemp);
        // Millisecond precision keeps the names of two captures made in the same second apart.
        sdftemp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        datetemptime = sdftemp.format(datetemp);
        String tempPath = Environment.getExternalStorageDirectory() + File.separator + "unclekon";
        File temp = new File(tempPath);
        if (!temp.exists()) {
            // mkdir creates only the final folder, and its result is not checked.
            temp.mkdir();
        }
        String tempOutputPath = "";
        // Type 1 gives a .jpg name and type 2 an .mp4 name; any other type returns an empty
        // string. For example, userID "42" with type 2 gives unclekon_42 followed directly by the
        // timestamp and .mp4, with nothing between ID and time.
        switch (type){
            case 1:
                tempOutputPath = tempPath + File.separator + "unclekon_" + userID + datetemptime +".jpg";
                break;
            case 2:
                tempOutputPath = tempPath + File.separator + "unclekon_" + userID + datetemptime +".mp4";
                break;
        }
        return tempOutputPath;
    }

    public static String getCustomVideoOutputHintPath(String userID, int type) {
        long timeMillisTemp;
        Date datetemp;
        SimpleDateFormat sdftemp;
        String datetemptime;
        timeMillisTemp = System.currentTimeMillis();
        datetemp = new Date(timeMillisTemp);
        sdftemp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        datetemptime = sdftemp.format(datetemp);
        // Works like getCustomVideoOutputPath, except that the folder is the dot-prefixed ".imdsk"
        // and the file name has no prefix before the user ID.
        String tempPath = Environment.getExternalStorageDirectory() + File.separator + ".imdsk";
        File temp = new File(tempPath);
        if (!temp.exists()) {
            temp.mkdir();
        }
        String tempOutputPath = "";
        switch (type){
            case 1:
                tempOutputPath = tempPath + File.separator + userID + datetemptime +".jpg";
                break;
            case 2:
                tempOutputPath = tempPath + File.separator + userID + datetemptime +".mp4";
                break;
        }
        return tempOutputPath;
    }
    public static String getEmoticonPath(Context context, String emoticonId) {
        String tempPath = null;
        try {
            tempPath = Environment.getExternalStorageDirectory() +
                    File.separator + "unclekon"+
                    File.separator + ".emoticon"+
                    File.separator ;

            // Hashing the user ID, a fixed string and the emoticon ID gives each user-emoticon
            // pair its own stable directory name, and the raw IDs never appear in the path.
            String tempUserID = SpUtils.get("user_id", "", context) + "unclekon"+emoticonId;
            tempUserID = MD5.getMD5(tempUserID);
            tempPath = tempPath+tempUserID;
            File temp = new File(tempPath);
            if (!temp.exists()) {
               // mkdirs also creates the unclekon and .emoticon parent folders when they are
               // missing.
               temp.mkdirs();
            }

            return tempPath;

        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
