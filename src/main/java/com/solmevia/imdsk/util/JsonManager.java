/*
 * Converts between JSON text and Java beans with fastjson. The throwing methods turn any fastjson
 * RuntimeException into the checked HttpException, so callers handle parse errors the same way as
 * network errors; getBeanForObject instead logs and returns null.
 */
package com.solmevia.imdsk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.solmevia.imdsk.net.http.HttpException;

import java.util.List;

/**
 * fastjson 的 JSON 与 Bean 互转；解析失败抛 HttpException
 */
public class JsonManager {

    public static <T> T jsonToBean(String json, Class<T> c) throws HttpException {
        try {
            return JSON.parseObject(json, c);
        } catch (RuntimeException e) {
            // The message includes the target class name and the full input JSON.
            throw new HttpException("json to " + c.getSimpleName() + " failed: " + json, e);
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> c) throws HttpException {
        try {
            return JSON.parseArray(json, c);
        } catch (RuntimeException e) {
            throw new HttpException("json to List<" + c.getSimpleName() + "> failed: " + json, e);
        }
    }

    public static String beanToJson(Object bean) throws HttpException {
        try {
            return JSON.toJSONString(bean);
        } catch (RuntimeException e) {
            throw new HttpException("bean to json failed", e);
        }
    }

    /**
     * 与 beanToJson 相同，但同一对象出现多次时也完整写出（不用 "$ref"），供发给服务器或 H5
     */
    public static String beanToJsonFormat(Object bean) throws HttpException {
        try {
            // Only the option differs from beanToJson; parsing errors are wrapped the same way.
            return JSON.toJSONString(bean, SerializerFeature.DisableCircularReferenceDetect);
        } catch (RuntimeException e) {
            throw new HttpException("bean to json failed", e);
        }
    }

    /**
     * 把 JSON 文本或已解析的对象（JSONObject、Map、Bean）转成 c；失败返回 null
     */
    public static <T> T getBeanForObject(Object obj, Class<T> c) {
        // Null input returns null without logging.
        if (obj == null) {
            return null;
        }
        try {
            if (obj instanceof String) {
                return JSON.parseObject((String) obj, c);
            }
            // Non-string input is written to JSON and parsed back, so any object fastjson can
            // serialize, such as a Map or JSONObject, is mapped onto c by matching property names.
            return JSON.parseObject(JSON.toJSONString(obj), c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
