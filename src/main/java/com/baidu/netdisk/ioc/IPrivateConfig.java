/*
 * Declares one request whose result goes to the supplied ResultReceiver instead of being returned.
 */
package com.baidu.netdisk.ioc;

import android.content.Context;
import android.os.ResultReceiver;

public interface IPrivateConfig {
    void requestPrivateConfig(Context context, ResultReceiver resultReceiver);
}
