/*
 * Interceptor given to the upload task manager, carrying the activity and the intent it returns to
 * the caller.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;

/**
 * Direct upload start: sets RESULT_OK, opens the upload tab of the transfer list, then
 * finishes.
 */
public class UploadFileSelectActivity$4 implements ITransferInterceptor
{
  public final UploadFileSelectActivity activity;
  public final Intent intent;

  public UploadFileSelectActivity$4(UploadFileSelectActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onStart()
  {
    DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
    // setResult must come before finish, or the caller would not receive RESULT_OK and the intent.
    this.activity.setResult(Activity.RESULT_OK, this.intent);

    // mActivity is the activity itself, stored in onCreate, used here as the launch context.
    TransferApiCaller.startTransferListTabUploadActivity(this.activity.mActivity);
    this.activity.finish();
  }

  @Override
  public void onStop()
  {
  }
}
