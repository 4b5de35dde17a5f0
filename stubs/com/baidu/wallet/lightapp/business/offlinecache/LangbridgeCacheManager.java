/*
 * Stand-in for the wallet SDK's offline cache of light-app pages: the stand-in caches no page, so
 * a refresh or a new load finds nothing to drop.
 */
package com.baidu.wallet.lightapp.business.offlinecache;

import android.content.Context;

public class LangbridgeCacheManager {

    private static final LangbridgeCacheManager INSTANCE = new LangbridgeCacheManager();

    public static LangbridgeCacheManager getInstance() {
        return INSTANCE;
    }

    public void onLangbridgeRefresh(Context context, String url) {
    }

    public void handleLoadUrl(String langbridgeHash, String url) {
    }
}
