/*
 * Serializable holder for a bottom bar's setup: the option shown directly, the option under
 * "more", a category value and a list view ID. Each constructor sets a different subset of these.
 * Fields it leaves unset keep their defaults: category -1, list view ID 0 and null options.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import java.io.Serializable;

public class CommonBottomBarInfo implements Serializable {

    // 当前分类值
    public int mCategory = -1;

    public int mListViewID;

    public BottomBarOption mOutsideOption;

    public BottomBarOption mMoreOption;

    public CommonBottomBarInfo() {

    }

    public CommonBottomBarInfo(BottomBarOption mOutsideOption, int mListViewID) {
        this.mOutsideOption = mOutsideOption;
        this.mListViewID = mListViewID;
    }

    public CommonBottomBarInfo(BottomBarOption mOutsideOption,BottomBarOption mMoreOption){
        this.mOutsideOption = mOutsideOption;
        this.mMoreOption = mMoreOption;
    }

    public CommonBottomBarInfo(BottomBarOption mOutsideOption,BottomBarOption mMoreOption,int category,int listViewID){
        this.mOutsideOption = mOutsideOption;
        this.mMoreOption = mMoreOption;
        this.mCategory = category;
        this.mListViewID = listViewID;
    }
}
