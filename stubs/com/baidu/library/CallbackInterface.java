/*
 * Stand-in for the P2P SDK's task callback: the engine's messages about a task, as it sends them.
 */
package com.baidu.library;

public interface CallbackInterface {

    void onCallback(String message);
}
