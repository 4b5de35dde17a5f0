package com.baidu.netdisk.plugins;

/**
 * Whether the cloud-file picker shows the folders (SHOW, the default) or a flat list of the
 * category's files (HIDE); the value travels in the picker's "file_directory_extra".
 */
public enum FileDirectory {
    SHOW(0),
    HIDE(1);

    private final int mValue;

    FileDirectory(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** The type of a value; an unknown value shows the folders. */
    public static FileDirectory getFileDirectory(int value) {
        return value == HIDE.mValue ? HIDE : SHOW;
    }
}
