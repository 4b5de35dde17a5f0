/*
 * Serializable holder passed to CloudImageRecentCursorProxy; the no-argument constructor leaves
 * limitNumber and type at 0, so callers assign the public fields directly.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import java.io.Serializable;

/**
 * 首页向cursor proxy传递数据的数据类型
 * @Package com.baidu.netdisk.uiframe.containerimpl.list.cursor
 */
public class RecentCursorProxyInfo implements Serializable {

    /**
     * In the recent proxy, these limits map to load IDs 409 and 420.
     */
    public static final int LIMIT_NUMBER_NINE = 9;
    public static final int LIMIT_NUMBER_TWENTY = 20;

    /**
     * 需要加载的数据的个数
     */
    public int limitNumber;
    /**
     * 首页卡片数据的类型
     */
    public int type;

    public int getType(){
        return type;
    }

    public int getLimitNumber(){
        return limitNumber;
    }

    public RecentCursorProxyInfo(){

    }
}
