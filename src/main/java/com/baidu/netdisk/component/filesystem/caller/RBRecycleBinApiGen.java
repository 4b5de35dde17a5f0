/*
 * Declares recycle-bin calls bound through @Caller to the provider class named in the annotation.
 * They fetch a file list, start or build an Intent for the recycle-bin screen, query service
 * status and read two index values.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.filesystem.external.RecycleCallback;

@Caller("com.baidu.component.recyclebin.provider.RBRecycleBinApi")
@Keep
public interface RBRecycleBinApiGen {

    /**
     * Returns void, so any result must come back through the ResultReceiver.
     */
    @CompApiMethod
    void getRecycleBinFileList(Context paramContext, int paramInt1, int paramInt2, ResultReceiver paramResultReceiver);

    @CompApiMethod
    void startRecycleBinActivity(Activity paramActivity, int paramInt);

    /**
     * The status is reported through the RecycleCallback, not through a return value.
     */
    @CompApiMethod
    void getRecycleBindServiceStatus(FragmentActivity paramFragmentActivity, int paramInt, RecycleCallback paramRecycleCallback);

    @CompApiMethod
    Intent getRecycleBinIntent(Context paramContext, int paramInt, boolean paramBoolean);

    /**
     * The int index is supplied by the provider, and this declaration does not fix its value.
     */
    @CompApiMethod
    int getRecycleBinActivity2AlbumRecyclebinIndex();

    @CompApiMethod
    int getRecycleBinActivity2AllRecyclebinIndex();

}
