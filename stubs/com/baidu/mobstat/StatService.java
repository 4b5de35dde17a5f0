/*
 * Stand-in for the mobile-statistics SDK's public entry: its settings, and manual page
 * statistics handed to StatSender.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private static volatile boolean sAuthorized;
    private static volatile boolean sDebugOn;
    private static volatile int sLogSenderDelay;
    private static volatile MtjConfig.FeedTrackStrategy sFeedTrack = MtjConfig.FeedTrackStrategy.TRACK_ALL;

    private StatService() {
    }

    /** Whether the user agreed to collection; device details are collected only when true. */
    public static void setAuthorizedState(Context context, boolean authorized) {
        sAuthorized = authorized;
    }

    public static boolean isAuthorized() {
        return sAuthorized;
    }

    public static void setFeedTrack(MtjConfig.FeedTrackStrategy strategy) {
        sFeedTrack = strategy;
    }

    public static void setDebugOn(boolean debugOn) {
        sDebugOn = debugOn;
    }

    public static void setLogSenderDelayed(int seconds) {
        sLogSenderDelay = seconds;
    }

    public static void setUserId(Context context, String userId) {
        StatSender.getInstance().setUserId(userId);
    }

    public static void onPageStart(Context context, String page) {
        StatSender.getInstance().onPageStart(context, page);
    }

    public static void onPageEnd(Context context, String page) {
        StatSender.getInstance().onPageEnd(context, page);
    }
}
