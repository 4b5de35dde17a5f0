/*
 * Collects the string keys and share-channel names used by share commands. It also holds a helper
 * that tests whether a JSONArray contains a given string. TITLE and SHARE_TITLE both hold "title",
 * and CONTENT and SHARE_CONTENT both hold "content", so either constant of a pair looks up the
 * same key.
 */
package com.baidu.swan.share;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * 分享命令相关常量及工具类
 */
public class SwanCommandUtils {

    public static final String PCODE = "pcode";
    public static final String QQ_FRIEND = "qqfriend";
    public static final String QQ_DENGLU = "qqdenglu";
    public static final String WEIXIN_FRIEND = "weixin_friend";
    public static final String WEIXIN_TIMELINE = "weixin_timeline";
    public static final String SINA_WEIBO = "sinaweibo";
    public static final String PAN_FRIEND = "panfriend";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String ICON_URL = "iconUrl";
    public static final String IMAGE_URL = "imageUrl";
    public static final String LINK_URL = "linkUrl";
    public static final String PATH = "path";
    public static final String CATEGORY_INFO = "categoryInfo";
    public static final String VERSION = "version";
    public static final String MEDIA_TYPE = "mediaType";
    public static final String PANNEL = "pannel";
    public static final String COMMAND = "command";
    public static final String INFO = "info";
    public static final String CMD_PANNEL = "cmd_pannel";
    public static final String KEY = "key";
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_CONTENT = "content";

    /**
     * 判断JSONArray中是否有某个元素
     *
     * @param array jsonArray
     * @param key   key
     * @return 是否包含
     */
    public static boolean contains(@Nullable JSONArray array, String key) {
        // Any exception thrown while reading the array is swallowed, and the method then returns
        // false.
        try {
            // A null array or an empty array returns false without looping.
            if (array == null || array.length() <= 0) {
                return false;
            }
            for (int i = 0; i < array.length(); i++) {
                // optString turns each element into its string form, so a numeric element 5
                // matches the key "5". The scan returns on the first match, so duplicates make no
                // difference.
                if (TextUtils.equals(key, array.optString(i))) {
                    return true;
                }
            }
        } catch (Exception e) {
            //no-op
        }
        // Reached when no element matches or after a swallowed exception.
        return false;
    }
}
