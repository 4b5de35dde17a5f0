/*
 * Privilege guide callback that resumes an upload, holding the activity, the selected URIs and the
 * intent to return. onShowGuide opens the upload guide dialog and passes itself along, but not
 * while the activity is finishing. onGuideFinish continues only when the result equals the
 * helper's finish value. It then calls uploadPrepare with the activity's current path and an
 * UploadFileSelectActivity$3$1 interceptor.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Intent;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;

public class UploadFileSelectActivity$3
  implements IPrivilegeChangedGuideCallback
{
  public final UploadFileSelectActivity activity;
  public final ArrayList list;
  public final Intent intent;

  public UploadFileSelectActivity$3(UploadFileSelectActivity activity, ArrayList list, Intent intent)
  {
    this.activity = activity;
    this.list = list;
    this.intent = intent;
  }

  @Override
  public void onShowGuide(HashSet<Byte> uploadType)
  {
    if (!this.activity.isFinishing())
    {
      DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onShowGuide type " + uploadType);
      PrivilegeCaller.startUploadDialogActivity(this.activity, uploadType, this);
    }
  }

  @Override
  public void onGuideFinish(int dialogGuideHelperGuideResult)
  {
    if (dialogGuideHelperGuideResult == PrivilegeCaller.getPrivilegeChangedGuideHelper2GuideResultFinish())
    {
      DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result " + dialogGuideHelperGuideResult);
      this.activity.uploadPrepare(this.list, this.activity.path, new UploadFileSelectActivity$3$1(this));
    }
  }
}
