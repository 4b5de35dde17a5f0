package com.baidu.netdisk.sns.sdk;

/** The category of files to pick, by the category numbers of the file list. */
public enum FileCategory {
    VIDEO(1),
    AUDIO(2),
    IMAGE(3),
    DOCUMENT(4),
    APP(5),
    OTHER(6),
    BT(7);

    private final int mValue;

    FileCategory(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
