package com.baidu.netdisk.ui.cloudfile;

/**
 * Whether a file picker returns one file or several, by the picker intent's CHOOSE_TYPE extra:
 * 1 picks one file (NetdiskOpenFragment.CHOOSE_TYPE_SINGLE), any other value several.
 */
public enum SelectMode {
    SINGLE,
    MULTIPLE;

    public static SelectMode getSelectMode(int chooseType) {
        return chooseType == 1 ? SINGLE : MULTIPLE;
    }
}
