/*
 * Declares three void calls, routed to the provider named in @Caller: opening search, opening a
 * folder given as a CloudFile, and showing a safe-box delete dialog.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
@Keep
public interface FSOpenActivityApiGen {

    @CompApiMethod
    void openSearchActivity(Activity activity);

    @CompApiMethod
    void openDir(Activity activity, CloudFile folderPath);

    /**
     * Same signature as FSDialogApiGen.showSafeBoxFileDeleteDialog.
     */
    @CompApiMethod
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

}
