/*
 * Handles shared sharing actions: showing or starting a share dialog, a view-limit screen, task
 * state, a release-type check and a posting call. A ShareOption describes the share in both dialog
 * methods.
 */
package com.baidu.netdisk.main.caller;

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
     * The show form needs an Activity, a Handler and a source int; the start form below needs only
     * a Context and the ShareOption.
     */
    @CompApiMethod
    void showShareDialog(Activity activity, ShareOption shareOption, Handler shareHandler, int source);

    @CompApiMethod
    void startShareDialog(Context context, ShareOption shareOption);

    /**
     * itemAccountUk is a long; the two lists carry account names and the CloudFile selection.
     */
    @CompApiMethod
    void startShareViewLimitActivity(Activity context, long itemAccountUk, ArrayList<String> itemAccountNameList,
                                     ArrayList<CloudFile> shareSelection);

    @CompApiMethod
    void completeShareTask();

    @CompApiMethod
    void setTaskType(String taskType);

    @CompApiMethod
    boolean isC2cReleaseType(String type);

    /**
     * All seven parameters after the Activity are Strings, so a swapped argument still compiles;
     * order must follow the declaration.
     */
    @CompApiMethod
    void sinaShare(Activity activity, String weiboContent, String goToBaidu, String url, String weiboPublishType,
                   String trcType, String type);
}
