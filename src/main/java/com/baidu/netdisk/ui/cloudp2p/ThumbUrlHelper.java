/*
 * Turns an image URL into a thumbnail key: the text between "fid=" and the next "&", with the
 * fixed suffix "c1440_u2560" appended.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.text.TextUtils;

/**
 * 缩略图Url处理工具类
 */
public class ThumbUrlHelper {
    public static final String TAG = "ThumbUrlHelper";

    /**
     * 从原始url中取出fid并拼接缩略图尺寸
     * 
     * @return 缩略图url
     */
    public static String toThumbUrl(String origUrl) {
        if(TextUtils.isEmpty(origUrl)) {
            return origUrl;
        }

        String thumbUrl = "";
        int fidStart = origUrl.indexOf("fid=");
        int fidEnd = origUrl.indexOf("&", fidStart);
        // A "fid=" at index 0, or no "&" after it, returns the input unchanged; "a?fid=123&x"
        // yields "123c1440_u2560".
        if(fidStart > 0 && fidEnd > 0) {
            fidStart += 4;
            thumbUrl = origUrl.substring(fidStart, fidEnd);
            thumbUrl += "c1440_u2560";
        }else {
            thumbUrl = origUrl;
        }
        return thumbUrl;
    }



}
