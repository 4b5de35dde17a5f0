/*
 * Declares fetching data for a string, with results reported through IPreLoadResult.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IHybridPreLoadAction {
    void getData(String str, IPreLoadResult iPreLoadResult);
}
