/*
 * Tells the adapter factory where list items come from and how to lay them out. An external data
 * object or a CursorLoader supplies the items. LayoutInfo picks a linear or grid manager and holds
 * per-type item sizes.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import androidx.annotation.IntDef;

import com.baidu.netdisk.sns.util.Pair;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 描述List数据信息
 */
public class ListDataInfo implements Serializable {
    /** 0 表示数据来自于外部 1表示数据来源于CursorLoader。 */
    public int dataFromType = 1;
    /**
     * Only meaningful when dataFromType is 0.
     */
    public Object data = null;
    public LayoutInfo mLayoutInfo;

    public static class LayoutInfo implements Serializable {
        /**
         * Source-only retention: lint checks that only these two constants are assigned, but
         * nothing is kept at runtime.
         */
        @IntDef({TYPE_LINERLAYOUT_MANAGER,TYPE_GRIDLAYOUT_MANAGER})
        @Retention(RetentionPolicy.SOURCE)
        @interface LayoutTypeDef{}
        public static final int TYPE_LINERLAYOUT_MANAGER = 0;
        public static final int TYPE_GRIDLAYOUT_MANAGER = 1;
        @LayoutTypeDef
        public int mTypeLayoutManager;
        // item的宽度信息。每个元素用一个pair来描述， 其中First代表类型，Second代表大小
        public List<Pair<Integer, Integer>> mSizeMapList;
        public int mGridItem;
    }
}
