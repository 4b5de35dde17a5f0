package com.baidu.netdisk.sns.sdk;

/** The order of the picker's list: by name (0) or by time. */
public enum FileSortType {
    BY_NAME(0),
    BY_TIME(1);

    private final int mValue;

    FileSortType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
