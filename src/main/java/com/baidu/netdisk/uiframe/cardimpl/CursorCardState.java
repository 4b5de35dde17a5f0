package com.baidu.netdisk.uiframe.cardimpl;

/**
 * cursor结构列表条目状态数据类
 */
public class CursorCardState {
    //状态标识，用于条目决策
    public boolean loaded;

    //Cursor对象转换对象
    public CloudFileCursorItem cursorItem;
}
