/*
 * Acts as the activity-level callback that hands out service objects by name and routes activity
 * results for two request codes. When the unzip request code returns, it reads the result extras
 * and reports success, failure or a failed-unzip dialog to the listener stored by
 * setUnzipFinishListener. That listener must be set before the result arrives, or the result is
 * dropped. The other handled request code enqueues a bind query through SingkilApiHelper. onResume
 * only logs, and the other lifecycle hooks have empty bodies.
 */
package com.baidu.netdisk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.CloudFileManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.singkil.SingkilApiHelper;
import com.baidu.netdisk.statistics.MinosManager;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.transferlist.UploadTaskManagerProxy;
import com.baidu.netdisk.ui.advertise.manager.AdvertiseShowManager;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.preview.unzip.UnzipServiceLauncher;
import com.baidu.netdisk.ui.webview.PrePullWebDataHelper;
import com.baidu.netdisk.wap.launch.WapControlManager;

public class ActivityCallbackImpl implements IBaseActivityCallback {

    public static final String TAG = "BaseActivityCallback";
    
    /**
     * Holds the single receiver of unzip results. The dialog callbacks read this field when a
     * button is clicked, not when the result arrives, so replacing it in between changes who is
     * told.
     */
    private OnCloudUnzipFinishListener unzipFinishListener;
    
    @Override
    public void onResume(Activity activity) {
        DebugLog.d(TAG, "onResume");
    }
    
    /**
     * Returns the static application context from NetDiskApplication, which is passed to the
     * service objects and to BasicParam below.
     */
    public Context getApplicationContext() {
        return NetDiskApplication.mContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // There is no default branch, so request codes other than the two below are ignored.
        switch (requestCode) {
            case 12343:
                // With no listener there is nobody to report to, so the unzip result is dropped
                // silently.
                if (unzipFinishListener == null) {
                    return;
                }
                // A non-OK result code, a null intent or missing extras all go straight to
                // onFailed, with no dialog.
                if (Activity.RESULT_OK == resultCode && data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    // Any one of three conditions means failure: the error handler flags the
                    // bundle, an error key is present, or the result key is absent.
                    if (ServiceErrorHandler.isErrorResult(bundle) || bundle.containsKey("com.baidu.netdisk.ERROR")
                            || !bundle.containsKey("com.baidu.netdisk.RESULT")) {
                        if (bundle.containsKey("com.baidu.netdisk.ERROR")) {
                            int errorno = bundle.getInt("com.baidu.netdisk.ERROR");
                            // The VIP status is synced only for this one error code, and only when
                            // the account has some VIP privilege.
                            if (errorno == 31183 && AccountPrivilegeManager.isAnyVip()) {
                                VipStatusCaller.syncStatus();
                            }
                        }
                        // The dialog lets OK fall back to opening the source file, while Cancel
                        // reports failure. It is shown on whichever activity is currently on top.
                        DialogBuilder dialogBuilder = new DialogBuilder();
                        dialogBuilder.showConfirmDialog(
                                BaseActivity.getTopActivity(), R.string.open_file_title,
                                R.string.unzip_failed_dialog_content, R.string.ok, R.string.cancel);
                        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                                    @Override
                                    public void onOkBtnClick() {
                                        unzipFinishListener.onOpenSourceFile();
                                    }

                                    @Override
                                    public void onCancelBtnClick() {
                                        unzipFinishListener.onFailed();
                                    }
                                });
                    } else {
                        String path;
                        Bundle extras = data.getExtras();
                        String unZipFinish = "com.baidu.netdisk.RESULT";
                        DebugLog.d(BaseActivity.class.getSimpleName(), "unzip:" + extras.getString(unZipFinish));
                        // A result key holding a null or empty string still counts as failure. A
                        // non-empty value is passed to onSuccess as the unzipped path.
                        if (TextUtils.isEmpty(extras.getString(unZipFinish))) {
                            unzipFinishListener.onFailed();
                        } else {
                            path = extras.getString(unZipFinish);
                            unzipFinishListener.onSuccess(path);
                        }
                    }
                } else {
                    unzipFinishListener.onFailed();
                }
                break;
           
            case 60:
                DebugLog.d(BaseActivity.class.getSimpleName(), " APN DBG onActivityResult: BIND_SASHENG_CARD_REQUEST_CODE");
                // Builds the query parameter from the application context with a null second
                // argument.
                SingkilApiHelper.enqueueBindQuery(new BasicParam(getApplicationContext(), null), 4);
                break;
        }
    }

    /**
     * Maps a service name to a new instance on every call, so callers get no shared object. The
     * unchecked cast means a caller assigning the result to the wrong type fails with
     * ClassCastException at its own call site. For example, "download_service" yields a fresh
     * ActivityDownloadTaskManager. An unknown name throws IllegalArgumentException carrying that
     * name.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T>T getService(String serviceName) {
      
    	if ("cloud_unzip".equals(serviceName)) {
			return (T) new UnzipServiceLauncher(getApplicationContext());
		}  else if ("advertise_show_service".equals(serviceName)) {
		    return (T)new AdvertiseShowManager(getApplicationContext());
		} else if ("download_service".equals(serviceName)) {
		    return (T)new ActivityDownloadTaskManager();
		} else if ("upload_service".equals(serviceName)) {
		    // The account credentials are read at the moment of the call, so the proxy keeps the
		    // values current at that time.
		    return (T)new UploadTaskManagerProxy(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
		} else if ("cloud_file_service".equals(serviceName)) {
		  return (T)new CloudFileManager(getApplicationContext());
		} else if ("wap_control_service".equals(serviceName)) {
            return (T)new WapControlManager();
        } else if ("minos_service".equals(serviceName)) {
            return (T)new MinosManager(getApplicationContext());
        } else if ("web_data_pre_pull_service".equals(serviceName)) {
            return (T)new PrePullWebDataHelper(getApplicationContext());
        } else {
			throw new IllegalArgumentException("未实现的服务:" + serviceName);
		}
    }

    /**
     * Replaces any previous listener. Passing null makes later unzip results be ignored.
     */
    public void setUnzipFinishListener(OnCloudUnzipFinishListener unzipFinishListener) {
        this.unzipFinishListener = unzipFinishListener;
    }

    /**
     * This hook and the three below have empty bodies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
       
    }

    @Override
    public void onPause() {
       
    }

    @Override
    public void onStart() {
       
    }

    @Override
    public void onStop() {
       
    }

}
