package com.baidu.netdisk.plugins;

/**
 * What the cloud-file picker does with a folder: SELECT lets it be picked (the default),
 * DO_N0T_SELECT_AND_TIPS refuses it with a tip; the value travels in "select_dir_event".
 */
public enum SelectDirEvent {
    SELECT(0),
    DO_N0T_SELECT_AND_TIPS(1);

    private final int mValue;

    SelectDirEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** The event of a value; an unknown value selects. */
    public static SelectDirEvent getSelectDirEvent(int value) {
        return value == DO_N0T_SELECT_AND_TIPS.mValue ? DO_N0T_SELECT_AND_TIPS : SELECT;
    }
}
