/*
 * Turns unzip task broadcasts into user feedback. For type 2 tasks it builds a notification whose
 * wording depends on the status and on VIP state. For type 4 tasks, a successful job 1 step chains
 * into an unzip download and a successful job 2 step starts extraction through
 * CloudUnzipPresenter, while failures show toasts. Every broadcast is aborted at the end, so
 * receivers later in an ordered chain do not see it.
 */
package com.baidu.netdisk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.service.UnzipServiceDelegate;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipPresenter;
import com.baidu.netdisk.ui.preview.unzip.UnzipErrorCodes;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 接收Unzip进度更新的Broadcast
 */
public class MainActivity$10 extends BroadcastReceiver {
  
  public final MainActivity this$0;
  
  public MainActivity$10(MainActivity activity) {
    this.this$0 = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // Missing int extras read as 0, which matches neither type branch, so such a broadcast is only
    // logged and aborted.
    int progress = intent.getIntExtra("extra_unzip_task_progress", 0);
    String status = intent.getStringExtra("extra_unzip_task_status");
    String filename = intent.getStringExtra("extra_unzip_task_filename");
    int errno = intent.getIntExtra("extra_unzip_task_errno", 0);
    int type = intent.getIntExtra("extra_unzip_task_type", 0);
    int job = intent.getIntExtra("extra_unzip_job_type", 0);
    String toPath = intent.getStringExtra("extra_unzip_task_topath");
    DebugLog.d("MainActivity", "mUnzipNotificationReceiver progress: " + progress + " status: " + status + " name: " + filename + " errno: " + errno + " toPath: " + toPath + " job: " + job);
    String content;
    CloudFile dest;
    if (type == 2) {
      boolean isListenProgress;
      if ("success".equals(status)) {
        if (AccountPrivilegeManager.isAnyVip()) {
          content = this.this$0.getString(R.string.unzip_file_copy_done_notification_title, IdentityDisplayInformationKt.getIdentityTip());
        } else {
          content = this.this$0.getString(R.string.unzip_free_file_copy_done_notification_title);
        }
        isListenProgress = false;
      } else if ("failed".equals(status)) {
        isListenProgress = false;
        // The errno selects the message resource, with the generic copy-failed title as the
        // fallback.
        content = this.this$0.getString(UnzipErrorCodes.getErrorMessageRes(errno, R.string.unzip_file_copy_failed_notification_title));
      } else {
        // Any status other than success or failed, including a missing one, counts as in progress
        // and keeps the notification listening for progress.
        if (AccountPrivilegeManager.isAnyVip()) {
          content = this.this$0.getString(R.string.unzip_file_copy_doing_notification_title, IdentityDisplayInformationKt.getIdentityTip());
        } else {
          content = this.this$0.getString(R.string.unzip_free_file_copy_doing_notification_title);
        }
        isListenProgress = true;
      }
      // An empty or missing target path gives a notification with no destination file.
      if (TextUtils.isEmpty(toPath)) {
        dest = null;
      } else {
        dest = new CloudFile(toPath);
      }
      String title = this.this$0.getString(R.string.unzip_file_done_notification_content, filename);
      NotificationUtil.showUnzipNotification(context, content, title, isListenProgress, dest);
    } else if (type == 4) {
      if (job == 1) {
        if ("success".equals(status)) {
          // -1 is used when the sender gives no size, and the value is passed on to the download
          // request unchanged.
          int unzipSuccessfileSize = intent.getIntExtra("extra_unzip_copy_success_file_size", -1);
          UnzipServiceDelegate.startUnzipDownload(this.this$0.getApplicationContext(), null, filename, toPath, 4,
                  null, 2, unzipSuccessfileSize);
        } else if ("failed".equals(status)) {
          //下载文件失败提示
          ToastHelper.showToast(this.this$0.getApplicationContext(), UnzipErrorCodes.getErrorMessageRes(errno, R.string.unzip_file_download_error));
        }
      } else if (job == 2) {
        if ("success".equals(status)) {
          // A new presenter is made for each broadcast and is given the file name and target path.
          new CloudUnzipPresenter(this.this$0).extractFile(filename, toPath, 1);
        } else if ("failed".equals(status)) {
          //下载文件失败提示
          ToastHelper.showToast(this.this$0.getApplicationContext(), R.string.unzip_file_download_error);
        }
      }
    }
    // Reached on every path, including unknown types and statuses, so no unzip broadcast goes past
    // this receiver in an ordered delivery.
    abortBroadcast();
  }
}
