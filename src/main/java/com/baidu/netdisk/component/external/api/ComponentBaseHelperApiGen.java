package com.baidu.netdisk.component.external.api;

import android.content.Context;
import androidx.annotation.Keep;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * Calls ComponentBaseHelperApi through CommunicationManager.
 */
@Caller("com.baidu.netdisk.component.external.ComponentBaseHelperApi")
@Keep
public interface ComponentBaseHelperApiGen {
    @CompApiMethod
    String getCUID(Context context);

    @CompApiMethod
    String appendCommonParams(String url);

    @CompApiMethod
    String getCookie();

    @CompApiMethod
    String getIMEI();

    @CompApiMethod
    String getDeviceId();

    @CompApiMethod
    String getMacAddress();

    @CompApiMethod
    String getZid();

    @CompApiMethod
    String getUserAgent();

    @CompApiMethod
    void reportErrorToXray(String msgTag, String content);

    @CompApiMethod
    String getSkinTheme(Context context);

    @CompApiMethod
    boolean isDefaultSkinTheme(Context context);
}
