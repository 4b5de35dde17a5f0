/*
 * Declares delete-confirmation dialog calls linked by @Caller to the named class. Each takes a
 * @NonNull Activity and a @NonNull DialogCtrListener and returns void, so the listener is the only
 * path back to the caller that the signatures show.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
@Keep
public interface FSDialogApiGen {

    @CompApiMethod
    void showDeleteDialog(@NonNull Activity activity, @NonNull final DialogCtrListener listener, boolean hasSafeBox);

    @CompApiMethod
    void showSafeBoxFileDeleteDialog(@NonNull Activity activity, @NonNull final DialogCtrListener listener);

    @CompApiMethod
    void showSysFileDeleteDialog(@NonNull Activity activity, @NonNull final DialogCtrListener listener);

    @CompApiMethod
    void showDeleteShareToMeFilesDialog(@NonNull Activity activity, @NonNull final DialogCtrListener listener);

    /**
     * The three trailing booleans come in a fixed order: multiSelect, cloudFiles, isSysDir. Since
     * they share a type, a swapped pair compiles without error.
     */
    @CompApiMethod
    void showFolderDeleteDialog(@NonNull Activity activity, @NonNull final DialogCtrListener listener,
                                boolean multiSelect, boolean cloudFiles, boolean isSysDir);


}
