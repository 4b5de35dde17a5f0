/*
 * Routes a video-upload push, which is always accepted. Opened from the home screen, it shows
 * either the upgrade dialog or the local file picker, depending on the account's upload privilege.
 * A click elsewhere goes through startTargetPage, which returns to MainActivity's first tab with
 * push_type set so the home screen can take over.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.account.ui.PrivilegeChangedGuideActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.ui.MainActivity;

import java.util.HashSet;

/**
 * 视频上传推送入口
 *
 */

public class VideoUploadPushEntry implements IPushEntry {
    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        return true;
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        ConfigUpload configUpload = AccountPrivilegeManager.getPrivilegeValue(
                "upload");
        // When the upload config's video flag is false, the privilege guide dialog is shown with a
        // single option id, 52, instead of the picker.
        if (!configUpload.video) {
            // 无权限升级弹窗
            DebugLog.d("push610", "启动视频上传页面");
            HashSet<Byte> optIdList = new HashSet<>();
            optIdList.add((byte) 52);
            PrivilegeChangedGuideActivity.startUploadDialogActivity(activity, optIdList, null);
        } else {
            DebugLog.d("push610", "启动视频上传页面 —— 无权限");
            // 仅仅有上传权限
            // 从本地文件选择唤起
            final Intent intent = new Intent(activity, LocalFileCaller.getUploadFileSelectActivity());
            // Picked files are uploaded to the cloud root, and the picker is filtered to videos by
            // passing the enum's ordinal.
            intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", new CloudFile("/"));
            intent.putExtra("com.baidu.netdisk.FITER_TYPE", FilterType.EVideo.ordinal());
            // Started for result with request code 14, so the reply comes back to MainActivity's
            // onActivityResult.
            activity.startActivityForResult(intent, 14);
        }
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        startTargetPage(activity);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes any activities
        // above it, rather than stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("push_type", "video_upload");
        intent.putExtra("TAB_INDEX_KEY", 0);
        context.startActivity(intent);

    }
}
