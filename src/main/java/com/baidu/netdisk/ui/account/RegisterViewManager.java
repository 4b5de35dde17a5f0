/*
 * Starts the web registration flow through the Passport SDK and records statistics around it.
 * register() asks the SDK to register with a domestic-registration extra parameter and hands it a
 * listener. On success the listener notifies AccountManager and counts a success. On failure it
 * logs and toasts every result code except two that it ignores. After handing off, register()
 * counts the entry itself, with a flag set by whether the global config says the device was
 * already registered.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

public class RegisterViewManager extends TitleViewManager
{
    public static final String TAG = "RegisterViewManager";

    public static final String STAT_FLAG_ZERO = "0";

    public static final String STAT_FLAG_ONE = "1";

    public RegisterViewManager(Activity activity) {
        super(activity);
    }

    /**
     * Each call builds a fresh request object, so extra parameters do not pile up across repeated
     * calls.
     */
    public void register() {
        final WebRegDTO webRegDTO = new WebRegDTO();
        webRegDTO.extraParams.add(new PassNameValuePair("regdomestic", "1"));
        PassportSDK.getInstance().startRegister(new WebAuthListener() {
            @Override
            public void onSuccess(WebAuthResult webAuthResult) {
                // Both AccountManager callbacks run before any statistics are counted, and the
                // first one gets null rather than the SDK result.
                AccountManager.getInstance().onSuccess(null, mActivity);
                AccountManager.getInstance().onSuccess();
                // For the success count, a missing config gives flag "1", the same as a device not
                // yet marked registered, while a registered device gives "0".
                if (GlobalConfig.getInstance() != null) {
                    if (!GlobalConfig.getInstance().getBoolean(
                            "config_has_device_registered")) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                                "entrance_button_reg_succ_type",
                                true,
                                cuid,
                                STAT_FLAG_ONE);
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                                "entrance_button_reg_succ_type",
                                true,
                                cuid,
                                STAT_FLAG_ZERO);
                    }
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "entrance_button_reg_succ_type",
                            true,
                            cuid,
                            STAT_FLAG_ONE);
                }
            }

            @Override
            public void onFailure(WebAuthResult webAuthResult) {
                // Codes -301 and -202 end the flow silently, with no log and no toast.
                if (-301 == webAuthResult.getResultCode()) {
                    return;
                } else if (-202 == webAuthResult.getResultCode()) {
                    return;
                } else {
                    // The numeric result code is filled into the regist_fail template, and the
                    // same text goes to both the debug log and the toast.
                    DebugLog.d(TAG, String.format(mActivity.getResources().getString(
                            R.string.regist_fail), webAuthResult.getResultCode()));
                    ToastHelper.showAppTextToast(String.format(mActivity.getResources().getString(R.string.regist_fail),
                            webAuthResult.getResultCode()));
                }
            }
        }, webRegDTO);
        // This entry count runs right after startRegister is invoked, whatever the outcome. It
        // flags "0" for a device not yet marked registered, and "1" when it is marked or when the
        // config is unavailable.
        if (GlobalConfig.getInstance() != null) {
            if (!GlobalConfig.getInstance().getBoolean(
                    "config_has_device_registered")) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "entrance_button_reg_type",
                        true,
                        cuid,
                        STAT_FLAG_ZERO);
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "entrance_button_reg_type",
                        true,
                        cuid,
                        STAT_FLAG_ONE);
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "entrance_button_reg_type",
                    true,
                    cuid,
                    STAT_FLAG_ONE);
        }
    }
}
