package com.baidu.netdisk.ui.webview;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * Receives the result file of a finished fetch, identified by its referer or proxy key.
 */
public interface IPreLoadWebDataView extends IBaseView {

    /**
     * Called when fetching web data finishes.
     *
     * @param referer    Web page referer.
     * @param resultFile Result file.
     */
    void fetchWebDataFinish(String referer, String resultFile);

    /**
     * Called when fetching the interface proxy finishes.
     *
     * @param key        Key.
     * @param resultFile Result file.
     */
    void fetchInterfaceProxyFinish(String key, String resultFile);
}
