/*
 * Lets other components open the search screen or a cloud directory, or show the safe-box delete
 * confirmation, without depending on those UI classes directly. Each method passes straight
 * through to the matching screen or helper and keeps no state.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.FileDeleteDialogs;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Provider("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
@Keep
public class FSOpenActivityApi {
    public static final String TAG = "FSOpenActivityApi";
    
    @CompApiMethod
    public void showSafeBoxFileDeleteDialog(Activity activity, final DialogCtrListener dialogCtrListener) {
        FileDeleteDialogs.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
    }
    
    @CompApiMethod
    public void openSearchActivity(Activity activity) {
        Intent intent;
        // A null activity is logged at debug level and otherwise ignored, so the caller gets no
        // error and nothing opens.
        if (activity != null) {
            intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);
        } else {
            DebugLog.d(TAG, "Activity is null");
        }
    }

    @CompApiMethod
    public void openDir(Activity activity,CloudFile cloudFile){
        // Creates a new OpenFileSystemHelper on every call, so no state carries over between
        // opens; the true flag is passed through as written.
        new OpenFileSystemHelper().openFile(activity, cloudFile, true);
    }
}
