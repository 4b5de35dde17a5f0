package com.baidu.netdisk.sns.sdk;

/** An operation of the video player; the value is the name the player matches (case-insensitive) to its own operations. */
public enum VideoOperationType {
    SHARE("share"),
    DELETE("delete"),
    SAVE("save"),
    DOWNLOAD("download"),
    DLNA("dlna"),
    TO_AUDIO("to_audio"),
    MARK("mark");

    private final String mValue;

    VideoOperationType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
