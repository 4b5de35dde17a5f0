/*
 * Declares a single callback receiving string data with a CallBackFunction.
 */
package com.baidu.graph.sdk.opensource.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}
