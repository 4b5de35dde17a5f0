package com.baidu.netdisk.sns.sdk;

/** Where the video to play comes from: a download link or a path in the cloud drive. */
public enum VideoPlayMethodType {
    DLINK("dlink"),
    SERVER_PATH("serverpath");

    private final String mValue;

    VideoPlayMethodType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
