/*
 * Pairs a cursor proxy type code with the argument used to build it; the default -1 makes the
 * factory return null.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import java.io.Serializable;

public class CursorInfo implements Serializable{
    // 本地的CursorProxy的类型
    public int mCursorType;
    // 创建CursorProxy所需的参数
    public Object mCursorInfo;

    public CursorInfo() {
        mCursorType = -1;
    }
}
