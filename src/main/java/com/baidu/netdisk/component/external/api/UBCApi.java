/*
 * Static facade over UBCProviderGen: each method fetches the provider from the
 * CommunicationManager API factory on every call and passes its arguments straight through. Plain
 * events go through the onEventStatistics overloads. A timed flow is a pair of calls:
 * onFlowEventBeginStatistics returns a Bundle that is later handed back to
 * onFlowEventEndStatistics. When no provider is available, the void calls do nothing and the flow
 * begin returns null.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Application;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

/**
 * UBCProvider
 */
public final class UBCApi {

    public UBCApi() {
        //do nothing
    }

    public static void initUBCContext(Application application) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.initUBCContext(application);
        }
    }

    public static void onUBCContext() {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.onUBCContext();
        }
    }

    public static void onEventStatistics(String eventId, String value1,
            String value2, String value3, String page, String uid) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.onEventStatistics(eventId, value1, value2, value3, page, uid);
        }
    }

    /**
     * Unlike the six-string overload above, uid comes second here rather than last, so switching
     * between the two overloads needs the arguments reordered.
     */
    public static void onEventStatistics(String eventId, String uid, String value1, String value2, String value3, String page, JSONObject ext) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.onEventStatistics(eventId, uid, value1, value2, value3, page, ext);
        }
    }

    public static void onEventStatistics(String eventId, JSONObject ext) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.onEventStatistics(eventId, ext);
        }
    }

    public static Bundle onFlowEventBeginStatistics(String eventId, JSONObject ext) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            return provider.onFlowEventBeginStatistics(eventId, ext);
        }

        // A null result here means no provider was found; onFlowEventEndStatistics does not check
        // its Bundle before forwarding it.
        return null;
    }

    public static void onFlowEventEndStatistics(Bundle bundle) {
        UBCProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(UBCProviderGen.class);
        if (provider != null) {
            provider.onFlowEventEndStatistics(bundle);
        }
    }
}
