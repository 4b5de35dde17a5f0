/*
 * Turns a share link into a statistics event. reportShareUrl reads query parameters and the path
 * from the URL, derives an action and a success flag, packs them into a JSON object and passes it
 * to sendUbc, which forwards it to UBCStatistics. An empty URL skips parsing and sends the default
 * object instead. Most key fields are non-final, so reassigning one changes the key used by every
 * builder. The "changeName" key is written as a literal rather than read from its constant.
 */
package com.baidu.netdisk.base;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ubc.UBCStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareToNasStatistics {
    public static final String changeName = "changeName";
    public static final String needStaticBehavior = "need_static_behavior";
    public static String userType = "userType";
    public static String channelType = "channelType";
    public static String behavior = "behavior";
    public static String successUp = "success_up";
    public static String isSaved = "isSaved";
    public static String passwordUp = "password_up";
    public static String action = "action";
    public static String hasPanCode = "hasPanCode";
    public static String browser = "browser";
    public static String pageResult = "page_result";


    public static void reportShareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            sendUbc(buildDefaultParams());
            return;
        }
        Uri uri = Uri.parse(url);
        String uripath = uri.getPath();
        // Each lookup returns null when the parameter is absent from the query.
        String userType = uri.getQueryParameter(ShareToNasStatistics.userType);
        String channelType = uri.getQueryParameter(ShareToNasStatistics.channelType);
        String behavior = uri.getQueryParameter(ShareToNasStatistics.behavior);
        String isSaved = uri.getQueryParameter(ShareToNasStatistics.isSaved);
        String hasPanCode = uri.getQueryParameter(ShareToNasStatistics.hasPanCode);
        // The channelName query value is reported under the changeName key.
        String changeName = uri.getQueryParameter("channelName");


        // Every slash is stripped from the path, so "/save" becomes "save" and "/a/b" becomes
        // "ab". A path of just "/" yields an empty action.
        String action = uripath.replace("/", "");
        // An empty action resolves to "no2" and anything else to "yes", so success_up separates a
        // bare path from one that names an action.
        String successUp = resolveSuccessUp(action);
        DebugLog.d("ShareToNAUtils", (new StringBuilder())
                .append("url：")
                .append(url)
                .append(" \nuri = ")
                .append(uri)
                .append(" \nuripath = ")
                .append(uripath)
                .append(" \nuserType = ")
                .append(userType)
                .append(" \nchannelType = ")
                .append(channelType)
                .append(" \nbehavior = ")
                .append(behavior)
                .append(" \nsuccess_up = ")
                .append(successUp)
                .append(" \nisSaved = ")
                .append(isSaved)
                .append(" \nuserType = ")
                .append(userType)
                .append(" \naction = ")
                .append(action)
                .append(" \nhasPanCode = ")
                .append(hasPanCode)
                .toString());
        JSONObject jsonObject = buildParams(userType, channelType, behavior, successUp, isSaved, action, hasPanCode, changeName);
        sendUbc(jsonObject);
    }

    /**
     * Every value is empty except success_up, whose "no1" marks that no URL was given. Only this
     * builder includes the password_up key.
     */
    public static JSONObject buildDefaultParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(userType, "");
            jsonObject.put(channelType, "");
            jsonObject.put(behavior, "");
            jsonObject.put(successUp, "no1");
            jsonObject.put(isSaved, "");
            jsonObject.put(passwordUp, "");
            jsonObject.put(action, "");
            jsonObject.put(hasPanCode, "");
            jsonObject.put("changeName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Parameters missing from the URL arrive as null, and JSONObject.put with a null value leaves
     * that key out, so the sent object may have fewer keys than the default one.
     */
    public static JSONObject buildParams(String userType, String channelType, String behavior, String successUp,
            String isSaved, String action, String hasPanCode, String changeName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ShareToNasStatistics.userType, userType);
            jsonObject.put(ShareToNasStatistics.channelType, channelType);
            jsonObject.put(ShareToNasStatistics.behavior, behavior);
            jsonObject.put(ShareToNasStatistics.successUp, successUp);
            jsonObject.put(ShareToNasStatistics.isSaved, isSaved);
            jsonObject.put(ShareToNasStatistics.action, action);
            jsonObject.put(ShareToNasStatistics.hasPanCode, hasPanCode);
            jsonObject.put("changeName", changeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The object is logged first, then sent with a fixed event identifier and fixed labels,
     * carried as the event's extra data.
     */
    public static void sendUbc(JSONObject jsonObject) {
        DebugLog.d("ShareToNAUtils", (new StringBuilder()).append("sendUbc = ").append(jsonObject.toString()).toString());
        UBCStatistics.onEventStatistics("2104", "share", "display", "", "", "", jsonObject);
    }

    /**
     * Both null and "" count as empty here.
     */
    public static String resolveSuccessUp(String action) {
        if (TextUtils.isEmpty(action)) {
            return "no2";
        } else {
            return "yes";
        }
    }

}
