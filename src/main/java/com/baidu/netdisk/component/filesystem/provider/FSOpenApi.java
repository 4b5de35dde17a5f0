/*
 * Lets other components build the open-platform title bar and upload Intent, and check which
 * open-platform screen an activity is, without importing those classes. The is* checks are plain
 * instanceof tests, so they return false for null and true for subclasses. The getters return
 * literal codes or new objects and keep no state.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;
import com.baidu.netdisk.ui.open.NetdiskOpenTitleBar;
import com.baidu.netdisk.ui.open.OpenDirActivity;
import com.baidu.netdisk.ui.open.OpenFileDialog;
import com.baidu.netdisk.ui.open.SearchOpenActivity;
import com.baidu.netdisk.ui.open.UploadOpenActivity;

import java.util.ArrayList;

@Provider("com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
@Keep
public class FSOpenApi {

    @CompApiMethod
    public INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        return new NetdiskOpenTitleBar(activity);
    }
    
    @CompApiMethod
    public int getNetdiskOpenFragment2ChooseTypeSingle() {
        // Returned as a literal, so nothing here keeps it in step with the choose-type values the
        // fragment itself uses.
        return 1;
    }
    
    @CompApiMethod
    public boolean isSearchOpenActivity(Activity activity) {
        // Because this is an instanceof test, a subclass of SearchOpenActivity also counts, and a
        // null activity gives false rather than an exception.
        return activity instanceof SearchOpenActivity;
    }
    
    @CompApiMethod
    public boolean isUploadOpenActivity(Activity activity) {
        return activity instanceof UploadOpenActivity;
    }
    
    @CompApiMethod
    public Intent getUploadOpenActivityIntent(Context context ,String srcPkgName ,CallbackParams callbackParams ,ArrayList<String> uploadFilePathNames ,int resultCode) {
        // All five arguments go unchanged to UploadOpenActivity.getIntent; the Intent is only
        // built and returned, and the caller must start it.
        return UploadOpenActivity.getIntent(context, srcPkgName, callbackParams, uploadFilePathNames, resultCode);
    }

    @CompApiMethod
    public boolean isOpenDirActivity(Activity activity) {
        return activity instanceof OpenDirActivity;
    }

    @CompApiMethod
    public boolean isOpenFileDialog(Activity activity) {
        return activity instanceof OpenFileDialog;
    }
}
