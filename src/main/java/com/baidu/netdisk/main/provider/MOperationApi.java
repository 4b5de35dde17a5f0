/*
 * Bridges operation-popup queries between components. Two methods start queries through
 * OperationActivityHelper and hand it the caller's ResultReceiver.
 * operationResultReceiverOnSuccess turns a result Bundle into JSON. It writes that JSON into the
 * caller's JSONObject under the show position as a string key, so results for several positions
 * can build up in one object.
 */
package com.baidu.netdisk.main.provider;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.operation.io.PopupListResponse;
import com.baidu.netdisk.utils.JsonUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * operation组件服务
 *
 */
@Provider("com.baidu.netdisk.main.provider.MOperationApi")
@Keep
public class MOperationApi {

    public static final String TAG = "MOperationApi";

    /**
     * 运营查询成功的回调
     * @param jsonObject
     * @param data
     */
    @CompApiMethod
    public void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle data) {
        // A null bundle returns early and leaves jsonObject untouched, so no key is added for this
        // result.
        if (data == null) {
            return;
        }

        // A bundle without a position falls back to -1, so the entry is then stored under the key
        // "-1".
        int showPosition = data.getInt("extra_param_show_position", -1);

        PopupListResponse responseData = null;
        try {
            // 设置ClassLoader，以便反序列化PopupListResponse
            data.setClassLoader(PopupListResponse.class.getClassLoader());
            // Any failure while unparcelling is logged and leaves responseData null, which is then
            // recorded as an empty array.
            responseData = data.getParcelable("com.baidu.netdisk.RESULT");
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        try {
            DebugLog.d(TAG, "show position:" + showPosition + " data:" + responseData);
            // A null response and a null popup list are treated alike: the position key still gets
            // an empty JSONArray. For example, position 3 yields "3": [].
            if (responseData == null || responseData.mPopupList == null) {
                jsonObject.put(String.valueOf(showPosition), new JSONArray());
            } else {
                // The popup list is turned into JSON text with Gson and parsed back into a
                // JSONArray, so jsonObject holds plain JSON values rather than model objects.
                JSONArray jsonArray = JsonUtils.parseJSONArraySafe(
                        new Gson().toJson(responseData.mPopupList));
                jsonObject.put(String.valueOf(showPosition), jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException from put is only logged. The method returns normally and may leave
            // no entry for this position.
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 运营底部页面显示和特权页运营弹框查询广告投放数据
     * @param context
     * @param receiverCallback
     */
    @CompApiMethod
    public void requestOperationActivities(Context context, ResultReceiver receiverCallback) {
        // The receiver is passed through unchanged, so results reach the caller's ResultReceiver
        // and not this class.
        OperationActivityHelper.requestOperationActivities(context, receiverCallback);
    }

    /**
     * 查询运营弹框
     * @param context
     * @param showPosition
     * @param receiverCallback
     */
    @CompApiMethod
    public void queryByShowPosition(Context context, int showPosition, ResultReceiver
            receiverCallback) {
        // The show position and receiver are forwarded as given. This class does no filtering by
        // position.
        OperationActivityHelper.queryByShowPosition(context, showPosition, receiverCallback);
    }
}
