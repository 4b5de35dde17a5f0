/*
 * Resolves an IApplicationLike by name by reflectively reading a public field named "m" plus that
 * name from the given object. Each result is cached in a static map keyed only by the name, so
 * later calls return the first result whatever object they pass.
 */
package com.baidu.netdisk.kernel.architecture;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ApplicationLikeFactory {

    public static final String TAG = "ApplicationLikeFactory";
    public static final Map<String, IApplicationLike> applicationLikes = new HashMap<>();

    public static IApplicationLike getApplicationLike(Object obj, String likeClassName) {
        // A null or empty name returns null without logging or touching the cache.
        if (TextUtils.isEmpty(likeClassName)) {
            return null;
        }
        DebugLog.i(TAG, "getComponentLike  likeClassName:" + likeClassName);
        // Only a successful read is cached, but a field that holds null is cached as null too, so
        // later calls return null without reading again.
        if (applicationLikes.containsKey(likeClassName)) {
            return applicationLikes.get(likeClassName);
        }
        try {
            // 通过反射读取名为 "m" + likeClassName 的字段
            Field field = obj.getClass().getField("m" + likeClassName);
            field.setAccessible(true);
            IApplicationLike applicationLike = (IApplicationLike) field.get(obj);
            applicationLikes.put(likeClassName, applicationLike);
            return applicationLike;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            Log.i(TAG, "e:" + e.toString());
            DebugLog.i(TAG, "no match service type:" + likeClassName);
            return null;
        }
    }
}
