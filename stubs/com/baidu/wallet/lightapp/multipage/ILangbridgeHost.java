/*
 * Stand-in for the wallet SDK's multi-page light-app host, as its cells (LangbridgeCell) reach it.
 */
package com.baidu.wallet.lightapp.multipage;

import android.app.Activity;

public interface ILangbridgeHost {

    Activity getActivity();

    String getLangbridgeHash();

    String getOwnerTag();

    long getLangbridgeStamp();

    /** Opens url in a new cell on top; false when the host opened none. */
    boolean createLangbridgeCell(String url, boolean preload, boolean replace, String tradeOrderId);
}
