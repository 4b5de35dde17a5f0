/*
 * Offers recycle-bin access as an Intent to build, an activity to start, a paged file-list
 * request, a service-status query and two tab index getters.
 */
package com.baidu.netdisk.main.caller;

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
    @CompApiMethod
    Intent getRecycleBinIntent(Context context, int recycleBinFrom, boolean fromOprViewFrom);

    /**
     * Takes an offset and an end, and returns void, so the ResultReceiver is the only parameter
     * that can carry the list back.
     */
    @CompApiMethod
    void getRecycleBinFileList(Context context, int offset, int end, ResultReceiver receiver);

    /**
     * Reports through the RecycleCallback and also takes a request code for the FragmentActivity.
     */
    @CompApiMethod
    void getRecycleBindServiceStatus(FragmentActivity activity, int requestCode, RecycleCallback callback);

    @CompApiMethod
    void startRecycleBinActivity(Activity activity, int requestCode);

    /**
     * The two index getters take no arguments, so each value depends only on the provider.
     */
    @CompApiMethod
    int getRecycleBinActivity2AllRecyclebinIndex();

    @CompApiMethod
    int getRecycleBinActivity2AlbumRecyclebinIndex();

}
