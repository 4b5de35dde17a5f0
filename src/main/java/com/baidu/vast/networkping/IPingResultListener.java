/*
 * Callback that receives one host's ping outcome as a single formatted string.
 */
package com.baidu.vast.networkping;

public interface IPingResultListener {
    void receivePingResult(String hostName, String resultString);
}
