/*
 * Stand-in for the feedback (UFO) SDK's entry: who the user is, and the intents that open its
 * feedback screen (FeedbackInputActivity) in each of its modes. No feedback server can be had, so
 * there are never replies to announce.
 */
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

import com.baidu.ufosdk.feedback.FeedbackSender;
import com.baidu.ufosdk.ui.FeedbackInputActivity;

import java.util.HashMap;

public final class UfoSDK {
    public static final String EXTRA_MODE = "ufo_mode";
    public static final String EXTRA_FLAG = "ufo_flag";
    public static final String EXTRA_THEME = "ufo_theme";
    public static final String MODE_INPUT = "input";
    public static final String MODE_REPORT = "report";
    public static final String MODE_FAQ = "faq";
    public static final String MODE_MANUAL = "manual";

    public static String clientid = "";
    public static String cuid = "";
    public static String userId = "";
    public static String userName = "";
    public static HashMap<String, String> extraData = new HashMap<String, String>();

    private UfoSDK() {
    }

    private static Intent intent(Context context, String mode, int flag) {
        FeedbackSender.init(context);
        return new Intent(context, FeedbackInputActivity.class).putExtra(EXTRA_MODE, mode).putExtra(EXTRA_FLAG, flag);
    }

    public static Intent getFeedbackInputIntent(Context context) {
        return intent(context, MODE_INPUT, 0);
    }

    public static Intent getFeedbackInputIntent(Context context, int flag) {
        return intent(context, MODE_INPUT, flag);
    }

    public static Intent getFeedbackReportIntent(Context context, int flag) {
        return intent(context, MODE_REPORT, flag);
    }

    public static Intent getFeedbackReportIntent(Context context, HashMap<String, Object> ufoHash, int theme) {
        Intent intent = intent(context, MODE_REPORT, 0).putExtra(EXTRA_THEME, theme);
        if (ufoHash != null) {
            intent.putExtra("ufo_hash", ufoHash);
        }
        return intent;
    }

    public static Intent getStartFaqIntent(Context context) {
        return intent(context, MODE_FAQ, 0);
    }

    public static Intent getFeedbackManualIntent(Context context) {
        return intent(context, MODE_MANUAL, 0);
    }

    /** The unread-reply notice; "" as no reply can arrive. */
    public static String getFeedbackNoticeFlag() {
        return "";
    }

    public static void setBaiduCuid(String value) {
        cuid = value;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static void setUserName(String value) {
        userName = value;
    }

    public static void setExtraData(HashMap<String, String> value) {
        extraData = value == null ? new HashMap<String, String>() : value;
    }
}
