/*
 * Receives progress, completion and error codes from a detector run.
 */
package com.baidu.vast.detector;

public interface IDetectorListener {
    public void onProgerss(int progress);

    public void onFinished(int finished);

    public void onError(int error);
}
