/*
 * Stand-in for the UBC statistics SDK's host contract: what the host tells the engine.
 */
package com.baidu.ubc;

public interface IUBCContext {

    boolean isUbcDisabled();

    boolean isFileUploadEnabled();

    String getAbTestInfo();

    /** Where finished batches are posted; null keeps them queued in files/ubcsenddir. */
    String getUploadUrl();
}
