/*
 * Turns local transfer-task broadcasts into LiveData updates on the owning activity's top view
 * model. Each broadcast carries a type, a speed and a running flag. For type 1 the receiver posts
 * both the running state and the download speed. For type 0 it posts only the running state. Any
 * other type is ignored.
 */
package com.baidu.netdisk.ui.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 传输列表页面的广播接收者，更新上传下载的运行状态和下载速度
 */
public class TransferFinishReceiver extends BroadcastReceiver {

    public final TransferListTabActivity tabActivity;

    public TransferFinishReceiver(TransferListTabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TransferListTopViewModel model = tabActivity.mTopViewModel;
        KernelLog.debug("TransferListTabActivity", "mTransferListFinishReceiver action = " + action);
        // Broadcasts are skipped while the activity has no view model yet, and any other action is
        // skipped too.
        if (model != null && "com.baidu.netdisk.ACTION_TRANSFER_TASK".equals(action)) {
            int type = intent.getIntExtra("type_key", -1);
            long speed = intent.getLongExtra("transfer_speed", 0);
            // A positive speed counts as running even when the flag is absent or false, so a speed
            // of 512 alone marks the list active.
            boolean isRunning = intent.getBooleanExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", false) || speed > 0;
            if (type == 1) {
                model.isDownloading().postValue(isRunning);
                model.getDownloadSpeed().postValue(speed);
            } else if (type == 0) {
                model.isUploading().postValue(isRunning);
            }
        }
    }
}
