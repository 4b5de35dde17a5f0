/*
 * Exposes share UI entry points to other components by forwarding each call into the share module:
 * the options panel, the share dialog, a Sina share screen, the C2C type check, task bookkeeping
 * on ShareTaskManager, and the view-limit screen.
 */
package com.baidu.netdisk.share.component.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.share.launch.ShareRequest;
import com.baidu.netdisk.share.ui.controller.BaseShareController;
import com.baidu.netdisk.share.ui.view.ShareDialog;
import com.baidu.netdisk.share.ui.view.ShareSinaActivity;
import com.baidu.netdisk.share.ui.view.ShareViewLimitActivity;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

/**
 * 分享公共应用层Api
 **/
@Keep
@Provider("com.baidu.netdisk.share.component.provider.ShareCommonApi")
public class ShareCommonApi {

    /**
     * 显示分享选项面板。
     *
     * @param activity      呼起分享的Activity
     * @param shareOption   分享参数
     * @param broadcastId   分享回调用的Handler
     * @param featureFlag   功能标志位
     */
    @CompApiMethod
    public void showShareDialog(Activity activity, ShareOption shareOption, Handler broadcastId,
                                                          int featureFlag) {
        // The request carries a null final argument, and the controller it creates is what shows
        // the panel, so this class keeps nothing after the call returns.
        new ShareRequest(activity, shareOption, broadcastId, featureFlag, null)
                        .createController()
                        .showShareDialog();
    }


    /**
     * Both task methods act on the same ShareTaskManager singleton instance rather than on any
     * state of this class.
     */
    @CompApiMethod
    public void setTaskType(String type) {
        ShareTaskManager.getInstance().setTaskType(type);
    }
    @CompApiMethod
    public void completeShareTask() {
        ShareTaskManager.getInstance().completeShareTask();
    }

    @CompApiMethod
    public void startShareDialog(Context context, ShareOption mShareOption) {
        ShareDialog.startShareDialog(context,mShareOption);
    }


    /**
     * This method and isC2cReleaseType are static, unlike the other members, so they need no
     * provider instance when called directly.
     */
    @CompApiMethod
    public static void sinaShare(Activity mContext, String title, String desc, final String thumbnailUrl, String linkUrl
            , String shareKey, String shareUk) {
        ShareSinaActivity.share(mContext, title, desc, thumbnailUrl, linkUrl, shareKey, shareUk);
    }

    @CompApiMethod
    public static boolean isC2cReleaseType(final String shareList)  {
        return BaseShareController.isSupportC2cType(shareList);
    }

    @CompApiMethod
    public  void  startShareViewLimitActivity(final Activity shareCoverActivity, final long broadCastId,
                                       ArrayList<String> shareKeys, final ArrayList<CloudFile> fileInfos) {
        // The bundle keys used here are the same strings that ShareConstantApi returns from
        // getBundleShareFiles and getBundleFileList, so the started activity can look them up
        // through either. The broadcast id travels as a long under share_view_limit_broadcast_id.
        Class shareViewLimitActivity = ShareViewLimitActivity.class;
        Intent intent = new Intent(shareCoverActivity, shareViewLimitActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_share_files", fileInfos);
        bundle.putStringArrayList("share_file", shareKeys);
        bundle.putLong("share_view_limit_broadcast_id", broadCastId);
        intent.putExtras(bundle);
        shareCoverActivity.startActivity(intent);
    }

}
