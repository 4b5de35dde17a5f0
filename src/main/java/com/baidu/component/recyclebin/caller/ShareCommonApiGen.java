/*
 * Share operations reached through a string-named implementation, from setting a task type and
 * completing a task to showing share dialogs and a view-limit screen.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.share.component.provider.ShareCommonApi")
@Keep
public interface ShareCommonApiGen {

    /**
     * setTaskType and completeShareTask are separate calls; any state linking them lives in the
     * implementation, since the interface holds none.
     */
    @CompApiMethod
    void setTaskType(String type);

    @CompApiMethod
    void completeShareTask();

    @CompApiMethod
    void sinaShare(Activity context, String accessToken, String displayName, String uk, String shareUrl, String shareId, String image);

    @CompApiMethod
    void startShareDialog(Context context, ShareOption shareOption);

    /**
     * Same parameter list as MShareApiGen.shareFile (Activity, ShareOption, Handler, int), but
     * declared against a different implementation class.
     */
    @CompApiMethod
    void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int requestCode);


    /**
     * shareTimes is a long, and the two lists carry paths as strings and files as CloudFile
     * objects.
     */
    @CompApiMethod
    void startShareViewLimitActivity(Activity activity, long shareTimes, ArrayList<String> sharePaths, ArrayList<CloudFile> shareParams);

    /**
     * @param type
     * @return
     */
    @CompApiMethod
    boolean isC2cReleaseType(String type);
}
