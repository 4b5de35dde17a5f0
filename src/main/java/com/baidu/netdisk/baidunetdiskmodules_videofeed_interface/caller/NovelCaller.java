/*
 * Forwards two novel-related requests to an MHybridActionApiGen implementation fetched from
 * CommunicationManager's API factory on each call. One builds an IBaseWebView for an activity and
 * view; the other returns a URL string. Both return null when the lookup fails, so callers must
 * check before attaching the view or loading the URL.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;

/**
 * 小说方法提供接口
 */
public final class NovelCaller {
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        MHybridActionApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (apIGen != null) {
            return apIGen.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    public static String getNovelHomePageForwardUrl() {
        MHybridActionApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (apIGen != null) {
            return apIGen.getNovelHomePageForwardUrl();
        }
        return null;
    }
}
