package com.baidu.netdisk.base.utils;

import com.baidu.netdisk.config.PersonalConfig;

/**
 * The user's choices about mobile data: the "transfer over Wi-Fi only" setting (kept with the
 * account's settings), and for this run whether the user has said yes to using mobile data
 * (no more alerts until sign-out) and whether free flow is on.
 */
public class ConnectivityUtils {
    public static final String KEY_WIFI_ONLY = "transfer_wifi_only_checked";

    private static volatile boolean notWifiSaidOk;
    private static volatile boolean freeFlowEnabled;

    public static boolean isWiFiOnlyChecked() {
        return PersonalConfig.getInstance().getBoolean(KEY_WIFI_ONLY, true);
    }

    public static void setWiFiOnlyChecked(boolean checked) {
        PersonalConfig.getInstance().putBoolean(KEY_WIFI_ONLY, checked);
        PersonalConfig.getInstance().asyncCommit();
    }

    public static boolean isWifiOnly() {
        return isWiFiOnlyChecked();
    }

    public static boolean isWifiOnlyMode() {
        return isWiFiOnlyChecked();
    }

    public static boolean isWifiOnlyUpload() {
        return isWiFiOnlyChecked();
    }

    /** Transfers wait for Wi-Fi (and are resumed when it comes) while the setting is on. */
    public static boolean isWiFiDetectionEnabled() {
        return isWiFiOnlyChecked();
    }

    public static void setIsNotWifiSaidOk(boolean ok) {
        notWifiSaidOk = ok;
    }

    /** No mobile data alert once the user has said yes to it (or free flow is on). */
    public static boolean isMobileFlowHintDisabled() {
        return notWifiSaidOk || freeFlowEnabled;
    }

    public static boolean isMobileFlowTipSuppressed() {
        return isMobileFlowHintDisabled();
    }

    public static void setFreeFlowEnabled(boolean enabled) {
        freeFlowEnabled = enabled;
    }

    /** The next account is asked again. */
    public static void resetOnLogout() {
        notWifiSaidOk = false;
        freeFlowEnabled = false;
    }
}
