/*
 * Stand-in for the P2P SDK's network-check callback.
 */
package com.baidu.library;

public interface NetworkCheckCbInterface {

    void onNetworkCheckResult(String result);
}
