package com.baidu.netdisk.sns.sdk;

/** Whether the picker returns one file or several. */
public enum SelectMode {
    SINGLE(0),
    MULTIPLE(1);

    private final int mValue;

    SelectMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
