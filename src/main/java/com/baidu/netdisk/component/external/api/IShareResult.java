/*
 * Reports, as a single boolean, whether a share started through HelperApiGen.showSwanShareDialog
 * succeeded.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.IShareResult")
@Keep
public interface IShareResult {
    void shareResult(boolean isSuccess);
}
