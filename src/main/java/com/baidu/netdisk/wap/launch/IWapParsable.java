/*
 * Contract for objects that turn a launch URI into an intent after being told through setFrom
 * whether the launch is default, external or internal.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface IWapParsable {

    int FROM_DEFAULT = 0;
    int FROM_EXTERNAL = 1;
    int FROM_INTERNAL = 2;
    /**
     * Same "from" string as WapLaunchConstants.FROM_KEY, so both name the same query parameter.
     */
    String FROM_KEY = "from";

    /**
     * 设置当前外跳跳转来源, default, external, internal
     * @param from
     * @see {@link IWapParsable#FROM_DEFAULT}，{@link IWapParsable#FROM_EXTERNAL}
     */
    void setFrom(int from);

    Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri);
}
