package com.baidu.component.recyclebin.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.flutter.netdisk.recyclebin.repository.RecycleBinServiceRepository;
import com.baidu.netdisk.cloudfile.service.RecycleBinServiceHelper;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.component.filesystem.external.RecycleCallback;
import com.baidu.netdisk.ui.cloudfile.RecycleBinActivity;

/**
 * The recycle bin component's calls for the other modules (RecycleBinApiCaller): its file list,
 * its screen and the page indexes the screen takes, and the recovery service's state.
 */
@Provider("com.baidu.component.recyclebin.provider.RBRecycleBinApi")
@Keep
public class RBRecycleBinApi {

    @CompApiMethod
    public void getRecycleBinFileList(Context context, int start, int limit, ResultReceiver receiver) {
        RecycleBinServiceHelper.getRecycleBinFileList(context, start, limit, receiver);
    }

    @CompApiMethod
    public void startRecycleBinActivity(Activity activity, int index) {
        RecycleBinActivity.startActivity(index, activity);
    }

    @CompApiMethod
    public void getRecycleBindServiceStatus(FragmentActivity activity, int needExtra, RecycleCallback callback) {
        new RecycleBinServiceRepository().getRecycleBindServiceStatus(activity, needExtra, callback);
    }

    /** The screen opened on the page of that index; the flag is not one the screen reads. */
    @CompApiMethod
    public Intent getRecycleBinIntent(Context context, int index, boolean isFromAlbum) {
        return new Intent(context, RecycleBinActivity.class).putExtra(RecycleBinActivity.FRAGFMENT_INDEX, index);
    }

    @CompApiMethod
    public int getRecycleBinActivity2AlbumRecyclebinIndex() {
        return RecycleBinActivity.ALBUM_RECYCLEBIN_INDEX;
    }

    @CompApiMethod
    public int getRecycleBinActivity2AllRecyclebinIndex() {
        return RecycleBinActivity.ALL_RECYCLEBIN_INDEX;
    }
}
