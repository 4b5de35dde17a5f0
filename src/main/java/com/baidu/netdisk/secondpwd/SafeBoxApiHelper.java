/*
 * Static entry points for second-password and safe box actions; each checks the param with
 * isParamValid, builds one network job and adds it to the executor taken from the param's context.
 * None return a result; when the param is invalid they return without queuing anything.
 * cancelIfOperating is separate: it asks the provider helper for a path's state and, when busy,
 * tells the receiver and reports true so the caller stops.
 */
package com.baidu.netdisk.secondpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.base.network.job.InitSecondPwdJob;
import com.baidu.netdisk.secondpwd.base.network.job.QuerySecondPwdJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.GetDirectoryFileListSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.LockSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.UnlockSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

public class SafeBoxApiHelper extends ServiceErrorHandler {

    public static final String TAG = "SafeBoxApiHelper";

    /**
     * 初始化二次密码
     */
    public static void verifySecondPwd(BasicParam param, String passwd, int clientType) {
        if (!isParamValid(param)) {
            return;
        }
        InitSecondPwdJob initSecondPwdJob = new InitSecondPwdJob(param, passwd, clientType);
        getExecutor(param.getContext()).addJob(initSecondPwdJob);
    }

    /**
     * 验证保险箱密码
     */
    public static void verifyPassword(BasicParam param, String passwd) {
        if (!isParamValid(param)) {
            return;
        }
        // The password is checked by queuing a safe box file-list job that carries it.
        GetDirectoryFileListSafeBoxJob getFileListJob = new GetDirectoryFileListSafeBoxJob(param, passwd);
        getExecutor(param.getContext()).addJob(getFileListJob);
    }

    /**
     * 刷新保险箱状态
     */
    public static void refreshSafeBoxStatus(BasicParam param) {
        if (!isParamValid(param)) {
            return;
        }
        QuerySecondPwdJob querySecondPwdJob = new QuerySecondPwdJob(param);
        getExecutor(param.getContext()).addJob(querySecondPwdJob);
    }

    /**
     * 解锁保险箱
     */
    public static void unlockSafeBoxWithVcode(BasicParam param,
                                              String passwd,
                                              String vcodeInput,
                                              String vcodeStr,
                                              int clientType) {
        if (!isParamValid(param)) {
            return;
        }
        // Unlock type 0 and null face data: SecondPwdApi.unlockSafeBox leaves out unlocktype when
        // it is not above 0 and facekey when it is empty.
        UnlockSafeBoxJob unlockSafeBoxJob = new UnlockSafeBoxJob(param, passwd, vcodeInput,
                vcodeStr, clientType, 0, null);
        getExecutor(param.getContext()).addJob(unlockSafeBoxJob);
    }

    /**
     * 解锁保险箱
     */
    public static void unlockSafeBoxWithFace(BasicParam param,
                                             String passwd,
                                             String vcodeInput,
                                             String vcodeStr,
                                             int clientType,
                                             int faceType,
                                             String base64str) {
        if (!isParamValid(param)) {
            return;
        }
        // Same job as the code path, but with the face type and base64 face data passed through.
        UnlockSafeBoxJob unlockSafeBoxJob = new UnlockSafeBoxJob(param, passwd, vcodeInput,
                vcodeStr, clientType, faceType, base64str);
        getExecutor(param.getContext()).addJob(unlockSafeBoxJob);
    }

    /**
     * 锁住保险箱
     */
    public static void lockSecondPwd(BasicParam param, int type) {
        if (!isParamValid(param)) {
            return;
        }
        LockSafeBoxJob lockSafeBoxJob = new LockSafeBoxJob(param, type);
        getExecutor(param.getContext()).addJob(lockSafeBoxJob);
    }

    /**
     * Break the operation if the path is being operated by another job.
     */
    public static boolean cancelIfOperating(Context context, ResultReceiver receiver, String path,
                                            SafeBoxProviderHelper helper) {

        int data = helper.getFileState(context, path);
        // When isOne reports the state, the path is taken as busy with another job and this
        // refresh is dropped.
        if (SafeBoxProviderHelper.isOne(data)) {
            if (receiver != null) {
                Bundle data2 = new Bundle();
                data2.putString("com.baidu.netdisk.RESULT", "com.baidu.netdisk.ACTION_DELETE");
                // The receiver gets code 3 with the delete action under the RESULT key; with a
                // null receiver the cancel is only logged, and true is still returned.
                receiver.send(3, data2);
            }
            KernelLog.d(TAG, "正在被操作" + path + ",本次刷新取消");
            return true;
        }
        return false;
    }
}
