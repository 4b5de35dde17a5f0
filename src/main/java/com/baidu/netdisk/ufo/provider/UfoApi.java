/*
 * Exposes a feedback SDK to other components through a provider class whose annotated methods each
 * forward straight to a static UfoSDK call. The intent getters only build intents for the caller
 * to launch. The setters push identity and extra data into the SDK, which keeps it for later
 * feedback screens.
 */
package com.baidu.netdisk.ufo.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.ufosdk.UfoSDK;

import java.util.HashMap;

@Keep
@Provider("com.baidu.netdisk.ufo.provider.UfoApi")
public class UfoApi {

    /**
     * Returns whatever UfoSDK builds for the given context; nothing is started here, so the caller
     * must launch the intent itself.
     */
    @CompApiMethod
    public Intent getFeedbackInputIntent(Context context) {
        return UfoSDK.getFeedbackInputIntent(context);
    }

    @CompApiMethod
    public Intent getFeedbackInputIntent(Context context, int flag) {
        return UfoSDK.getFeedbackInputIntent(context, flag);
    }

    @CompApiMethod
    public Intent getFeedbackReportIntent(Context context, int flag) {
        return UfoSDK.getFeedbackReportIntent(context, flag);
    }

    @CompApiMethod
    public Intent getFeedbackReportIntent(Context context, HashMap<String, Object> ufoHash, int theme) {
        return UfoSDK.getFeedbackReportIntent(context, ufoHash, theme);
    }

    @CompApiMethod
    public Intent getStartFapIntent(Context context) {
        return UfoSDK.getStartFaqIntent(context);
    }

    @CompApiMethod
    public Intent getFeedbackManualIntent(Context context) {
        return UfoSDK.getFeedbackManualIntent(context);
    }

    @CompApiMethod
    public String getFeedbackNoticeFlag() {
        return UfoSDK.getFeedbackNoticeFlag();
    }

    @CompApiMethod
    public void setCuid(String cuid) {
        // A null or empty cuid returns before reaching the SDK, so a blank value never replaces
        // whatever the SDK already holds.
        if (TextUtils.isEmpty(cuid)) {
            return;
        }
        UfoSDK.setBaiduCuid(cuid);
    }

    /**
     * @param userId 当前用户ID，为空时忽略。
     */
    @CompApiMethod
    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UfoSDK.setUserId(userId);
    }

    /**
     * @param userName 当前用户名，为空时忽略。
     */
    @CompApiMethod
    public void setUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        UfoSDK.setUserName(userName);
    }

    @CompApiMethod
    public void setExtraData(HashMap<String, String> extraData) {
        // Unlike the other setters there is no empty check here: the map, null included, is handed
        // to the SDK as it is.
        UfoSDK.setExtraData(extraData);
    }
}
