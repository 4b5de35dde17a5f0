/*
 * Adds a full reset to the shared cache: every static field goes back to its default, loaded is
 * cleared, and the stored user-info row for the current bduss is deleted. Until a new row is
 * written, later getters query, find nothing and keep returning defaults.
 */
package com.baidu.netdisk.secondpwd;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;

public class SecondPwdInfoCatchHelper extends BaseSecondPwdInfoCatchHelper {
    public static final String TAG = "SecondPwdInfoCatchHelper";

    public void clearCachedInfo() {
        hasSafeBox = false;
        safeBoxDir = DEFAULT_SAFE_BOX_DIR;
        cardPackageDir = DEFAULT_CARD_PACKAGE_DIR;
        email = null;
        mobile = null;
        faceIdEnabled = false;
        loaded = false;
        try {
            // The in-memory reset has already happened; a failed delete is only logged, and any
            // other exception type is not caught here.
            SecondPwdProviderHelper secondPwdProviderHelper = new SecondPwdProviderHelper(AccountUtils.getInstance().getBduss());
            secondPwdProviderHelper.deleteUserInfo(BaseApplication.getInstance());
        } catch (RemoteException pE) {
            KernelLog.e(TAG, pE.getMessage(), pE);
        } catch (OperationApplicationException pE) {
            KernelLog.e(TAG, pE.getMessage(), pE);
        }
    }
}
