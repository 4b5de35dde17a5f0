/*
 * Caller-side recycle bin interface, bound by @Caller to the file-system component. It answers
 * state queries: running tasks, the restore state and a file limit. It also starts a service
 * status check and a restore of cleared files, whose outcome arrives through RecycleCallback with
 * a request code and result code.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.filesystem.external.RecycleBinExternalApi")
@Keep
public interface RecycleBinExternalApiGen {
    @CompApiMethod
    public void getRecycleBindServiceStatus(FragmentActivity activity, int requestCode, RecycleCallback callback);
    @CompApiMethod
    public boolean hasRunningTask();
    @CompApiMethod
    public boolean isRecycleBinClearedFileRestoreTaskRunning();
    @CompApiMethod
    public int manageFileLimit();
    @CompApiMethod
    public void restoreFileClearedFromRecycleBin(String fsId, Activity activity, RecycleCallback callBack);
}
