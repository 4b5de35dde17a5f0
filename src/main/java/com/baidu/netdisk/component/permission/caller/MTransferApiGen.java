/*
 * Declares transfer calls served by the provider class named in @Caller. They return a
 * transfer-list fragment and Intent, upload and download task managers, an upload toast maker, and
 * a dialog decision for m3u8 downloads. They also start a transfer-list screen.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MTransferApi")
@Keep
public interface MTransferApiGen {
  @CompApiMethod
  BaseFragment getUploadListFragment();
  /**
   * This and createUploadTaskManager take the same three arguments and return the same
   * IUploadTaskManager type. The signatures alone do not show how the two results differ.
   */
  @CompApiMethod
  IUploadTaskManager getUploadTaskManagerProxy(final String path, final String currentPath, final ITransferInterceptor iTransferInterceptor);
  @CompApiMethod
  void startTransferListTabUploadActivity(final Activity context);
  @CompApiMethod
  IUploadTaskManager createUploadTaskManager(final String path, final String currentPath, final ITransferInterceptor iTransferInterceptor);
  @CompApiMethod
  IDownloadTaskManager createDownloadManager(final Activity activity);
  /**
   * The last four parameters are typed Object, so the compiler accepts any value there, including
   * null. A wrong type could only surface inside the implementation.
   */
  @CompApiMethod
  boolean showM3u8FileDownloadDialog(final Activity activity, final IM3u8PcsFileDownloadDialogCallback iM3u8PcsFileDownloadDialogCallback, final ArrayList<CloudFile> folderInfoList, final ArrayList<CloudFile> selectedTranscodeFileInfo, Object transcodeFileState, Object savePath, Object referer, Object fromPage);
  @CompApiMethod
  IUploadFilterable getUploadToastMaker(final int windowType);
  /**
   * Returns an Intent rather than starting the screen, so the caller decides when and how to
   * launch it.
   */
  @CompApiMethod
  Intent getTransferListTabIntent(final Context context);
}
