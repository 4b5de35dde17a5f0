/*
 * Shows file-system confirmation dialogs through the provider class named in @Caller. Each method
 * takes an Activity and reports the user's choice through DialogCtrListener, and none returns a
 * value.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
@Keep
public interface FSDialogApiGen {

    @CompApiMethod
    void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isPc);

    @CompApiMethod
    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);

    /**
     * Three flags, for folder, image and album, are passed together, and the provider chooses the
     * dialog wording from them.
     */
    @CompApiMethod
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isFolder, boolean isImage, boolean isAlbum);

    @CompApiMethod
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    @CompApiMethod
    void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);
}
