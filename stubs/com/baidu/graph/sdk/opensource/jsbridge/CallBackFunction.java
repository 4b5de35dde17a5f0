/*
 * Stand-in for the graph SDK's JS-bridge answer callback.
 */
package com.baidu.graph.sdk.opensource.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
