package com.baidu.netdisk.component.external.api;

import android.app.Application;
import android.os.Bundle;
import androidx.annotation.Keep;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import org.json.JSONObject;

/**
 * Calls UBCProvider through CommunicationManager.
 */
@Caller("com.baidu.netdisk.ubc.main.provider.UBCProvider")
@Keep
public interface UBCProviderGen {
    @CompApiMethod
    void initUBCContext(Application application);

    @CompApiMethod
    void onUBCContext();

    @CompApiMethod
    void onEventStatistics(String sysVersion, String sysModel, String vipType,
                                         String imei, String storageSize, String bduss);

    @CompApiMethod
    void onEventStatistics(String event, String sysVersion, String sysModel,
                                         String vipType, String imei, String storageSize,
                                         JSONObject properties);

    @CompApiMethod
    void onEventStatistics(String event, JSONObject properties);

    @CompApiMethod
    Bundle onFlowEventBeginStatistics(String event, JSONObject properties);

    @CompApiMethod
    void onFlowEventEndStatistics(Bundle extras);
}
