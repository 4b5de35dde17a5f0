/*
 * Serializable settings for SearchBoxContainer: category and source feed statistics, and hint and
 * icon apply only when positive.
 */
package com.baidu.netdisk.ui.search;

import com.baidu.netdisk.uiframe.containerimpl.titlebar.CommonTitleBarInfo;

import java.io.Serializable;

public class SearchBoxInfo extends CommonTitleBarInfo implements Serializable {
    public int mCategory;
    public int mHint;
    public int mIconRes;
    public int mSourceFrom;
}
