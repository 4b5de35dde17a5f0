/*
 * Delivers a result in activity-result form: the request code, a result code, and a Bundle of
 * extra data.
 */
package com.baidu.netdisk.component.external.api;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.RecycleCallback")
@Keep
public interface RecycleCallback {
    void onRestoreCallback(int requestCode, int resultCode, Bundle data);
}
