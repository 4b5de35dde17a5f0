/*
 * Declares three calls linked by @Caller to the named class: opening a directory for a CloudFile,
 * opening search, and a safe-box delete dialog. The dialog call has the same signature as
 * showSafeBoxFileDeleteDialog on the dialog interface.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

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

    @CompApiMethod
    void showSafeBoxFileDeleteDialog(@NonNull Activity activity,
                                     @NonNull final DialogCtrListener listener);
}
