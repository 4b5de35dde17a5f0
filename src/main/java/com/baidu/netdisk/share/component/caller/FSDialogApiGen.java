/*
 * Declares void calls, routed to the provider named in @Caller, that show delete-confirmation
 * dialogs over a given Activity, each taking a DialogCtrListener.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
@Keep
public interface FSDialogApiGen {

    /**
     * All three trailing flags are boolean, so swapped arguments still compile; pass them in the
     * declared order.
     */
    @CompApiMethod
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener,
                                boolean isDeleteOrMove, boolean isDeleteShare,
                                boolean isMultiDelete);

    @CompApiMethod
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    @CompApiMethod
    void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);

    @CompApiMethod
    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);

    @CompApiMethod
    void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean showDeleteShare);

}
