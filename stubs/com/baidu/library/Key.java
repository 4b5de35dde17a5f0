/*
 * Stand-in for the P2P SDK's parameter keys: each hands its number to the native engine.
 */
package com.baidu.library;

public enum Key {
    APP_DOWNLOAD_PATH(1),
    APP_INFO(2),
    APP_VERSION(3),
    DEBUG_LOG_PATH(4),
    DEBUG_MODE(5),
    DEVICE_ID(6),
    EXTRA_URL_PARAMS(7),
    HTTP_SERVER_PORT(8),
    MAZU_ENABLE(9),
    MEMBERSHIP_TYPE(10),
    MOBILE_CONNECT_TYPE(11),
    NETWORK_TYPE(12),
    SDK_VERSION(13),
    USER_AGENT(14),
    USER_COOKIE(15),
    USER_ID(16),
    VIP_TRY(17),
    WIFI_FREQ(18),
    WIFI_SIGNAL_LEVEL(19);

    public final int value;

    Key(int value) {
        this.value = value;
    }
}
