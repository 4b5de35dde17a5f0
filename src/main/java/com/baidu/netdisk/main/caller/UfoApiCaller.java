/*
 * Static facade over UfoApiGen, fetched afresh from the CommunicationManager's API factory in each
 * method, that builds feedback-related Intents and passes user identity and extra data to it.
 * Nothing is cached here, so any value set through these methods lasts only if the provider keeps
 * it. When the factory returns null, the Intent getters and getFeedbackNoticeFlag return null and
 * the setters are silently skipped.
 */
package com.baidu.netdisk.main.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.HashMap;

public final class UfoApiCaller {

    public UfoApiCaller()
    {
    }

    /**
     * Callers must null-check the result before starting an activity with it, because a missing
     * provider gives null rather than an exception.
     */
    public static Intent getFeedbackInputIntent(Context context) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackInputIntent(context);
        }
        return null;
    }

    /**
     * launchFrom is forwarded unchanged; this class gives it no meaning and checks no range.
     */
    public static Intent getFeedbackInputIntent(Context context, int launchFrom) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackInputIntent(context, launchFrom);
        }
        return null;
    }

    public static Intent getFeedbackManualIntent(Context context) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackManualIntent(context);
        }
        return null;
    }

    public static Intent getFeedbackReportIntent(Context context, int launchFrom) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackReportIntent(context, launchFrom);
        }
        return null;
    }

    /**
     * This overload adds a String-to-Object extras map to what the two-argument form sends,
     * passing both through with launchFrom.
     */
    public static Intent getFeedbackReportIntent(Context context, HashMap<String, Object> extras, int launchFrom) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackReportIntent(context, extras, launchFrom);
        }
        return null;
    }

    public static Intent getStartFapIntent(Context context) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getStartFapIntent(context);
        }
        return null;
    }

    /**
     * If no provider is available the cuid is lost, and calling again once the provider exists is
     * the only way to deliver it.
     */
    public static void setCuid(String cuid) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            ufoApiGen.setCuid(cuid);
        }
    }

    /**
     * A null result can mean either that no provider exists or that the provider itself returned
     * null.
     */
    public static String getFeedbackNoticeFlag() {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            return ufoApiGen.getFeedbackNoticeFlag();
        }
        return null;
    }

    /**
     * Takes String-valued data, unlike the Object-valued extras accepted by
     * getFeedbackReportIntent.
     */
    public static void setExtraData(HashMap<String, String> data) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            ufoApiGen.setExtraData(data);
        }
    }

    /**
     * As with setCuid, the user id is silently dropped when the factory yields no provider.
     */
    public static void setUserId(String uid) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            ufoApiGen.setUserId(uid);
        }
    }

    public static void setUserName(String username) {
        UfoApiGen ufoApiGen = CommunicationManager.getInstance().getApiFactory().create(UfoApiGen.class);
        if (ufoApiGen != null) {
            ufoApiGen.setUserName(username);
        }
    }
}
