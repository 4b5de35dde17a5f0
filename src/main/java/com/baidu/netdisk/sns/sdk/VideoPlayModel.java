package com.baidu.netdisk.sns.sdk;

/** The quality a video starts in: 0 is the original, any other value smooth. */
public enum VideoPlayModel {
    ORIGINAL(0),
    SMOOTH(1);

    private final int mValue;

    VideoPlayModel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
