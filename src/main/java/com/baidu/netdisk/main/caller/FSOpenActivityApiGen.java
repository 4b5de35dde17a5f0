/*
 * Gives callers three folder, search and dialog actions, each run from the Activity passed in,
 * with the provider named by the @Caller string.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
@Keep
public interface FSOpenActivityApiGen {
    @CompApiMethod
    void openDir(Activity activity, CloudFile cloudFile);

    @CompApiMethod
    void openSearchActivity(Activity activity);

    /**
     * Returns nothing, so the listener is the only parameter that can carry a response back to the
     * caller.
     */
    @CompApiMethod
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);
}
