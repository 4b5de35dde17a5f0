/*
 * Callbacks reporting that a probe finished, or failed with an error code.
 */
package com.baidu.vast.meta;

public interface IVastMetaListener {
    public void onProbeCompleted();

    public void onError(int error);
}
