/*
 * Caller-side search entry, bound by @Caller to the main component; it takes an Activity and one
 * data string.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.external.SearchApi")
@Keep
public interface SearchApiGen {
    @CompApiMethod
    public void search(Activity activity, String data);
}
