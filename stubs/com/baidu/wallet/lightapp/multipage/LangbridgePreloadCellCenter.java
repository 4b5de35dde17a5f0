/*
 * Stand-in for the wallet SDK's page preloader: the stand-in preloads nothing; pages load when
 * they are opened.
 */
package com.baidu.wallet.lightapp.multipage;

import android.content.Context;

import java.util.ArrayList;

public class LangbridgePreloadCellCenter {

    private static final LangbridgePreloadCellCenter INSTANCE = new LangbridgePreloadCellCenter();

    public static LangbridgePreloadCellCenter getInstance(Context context) {
        return INSTANCE;
    }

    public void preload(ArrayList urls, String ownerTag, long stamp) {
    }

    public void preload(ArrayList urls, int index, String ownerTag, long stamp) {
    }
}
