/*
 * Declares share calls bound through @Caller to the provider class named in the annotation. They
 * check a release type, set and complete a share task, open share dialogs, share to Sina and start
 * a view-limit activity. Every call here is synchronous in signature, but none reports success
 * except isC2cReleaseType's boolean.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    @CompApiMethod
    boolean isC2cReleaseType(String paramString);

    @CompApiMethod
    void setTaskType(String paramString);

    @CompApiMethod
    void completeShareTask();

    @CompApiMethod
    void startShareDialog(Context paramContext, ShareOption paramShareOption);

    /**
     * Six String parameters in a row are matched only by position, so a misordered call compiles.
     */
    @CompApiMethod
    void sinaShare(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

    @CompApiMethod
    void showShareDialog(Activity paramActivity, ShareOption paramShareOption, Handler paramHandler, int paramInt);

    /**
     * The String list and the CloudFile list are separate arguments, and nothing here ties their
     * sizes together.
     */
    @CompApiMethod
    void startShareViewLimitActivity(Activity paramActivity, long paramLong, ArrayList<String> paramArrayList, ArrayList<CloudFile> paramArrayList1);

}
