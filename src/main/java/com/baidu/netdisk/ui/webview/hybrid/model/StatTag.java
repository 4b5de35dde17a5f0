/*
 * Plain holder of four string tags without Gson key annotations.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

public class StatTag {
    public String mCategory;
    public String mTag;
    public String primaryTag;
    public String secondaryTag;
}
