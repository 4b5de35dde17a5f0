/*
 * Stand-in for the wallet SDK's network check listener: progress while it runs, then a JSON result
 * ({"isOnline": .., "isInternetConnected": ..}).
 */
package com.baidu.wallet.lightapp.ability.network.tomography;

public interface TomographyListener {

    void onProgress(int delta);

    void onResult(String resultJson);
}
