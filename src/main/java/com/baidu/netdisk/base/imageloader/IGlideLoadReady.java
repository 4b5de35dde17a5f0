/*
 * Notified with one loaded url, a list of urls, or a reset.
 */
package com.baidu.netdisk.base.imageloader;

import java.util.ArrayList;

public interface IGlideLoadReady {
    void onLoaded(String url);
    void onLoadedList(ArrayList<String> urls);
    void onReset();
}
