/*
 * Turns failure codes from second-password and card-package requests into user feedback.
 * handleErrorCode shows one toast for each known code and returns true. For any other code it
 * returns false, so the caller must report the failure itself. Code 27 goes through
 * handleTokenInvalid instead. That method sends a lock request and leaves the current screen in a
 * way that depends on which activity is showing.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.ui.secondpwd.safebox.MySafeBoxActivity;
import com.baidu.netdisk.util.ToastHelper;

public class SecondPwdErrorHandler {
    public static final String TAG = "SecondPwdErrorHandler";

    /**
     * 处理二级密码（卡包、隐藏空间）的错误码
     * @param activity
     * @param failCode
     * @return false  无法处理
     */
    public static boolean handleErrorCode(Activity activity, int failCode) {
        // Code 22 is tested before the switch but ends the same way as the switch cases: one
        // toast, then true.
        if (failCode == 22) {
            ToastHelper.showAppResToast(R.string.not_bind_email_or_mobile);
            return true;
        } else {
            switch (failCode) {
                case 26: // 密码错误
                    ToastHelper.showAppResToast(R.string.unlock_error_wrong_password);
                 
                    return true;
                case 27:
                    DebugLog.debug("test_safebox", "error TOKEN_INVALID: ");
                    // Reported as handled even though the screen may now be closing.
                    handleTokenInvalid(activity);
                
                    return true;
                case 28: // 用户已经激活过二级密码
                    ToastHelper.showAppResToast(R.string.safe_box_activated);
                  
                    return true;
                case 29: // 密码强度问题
                    ToastHelper.showAppResToast(R.string.passwd_not_strong);
                   
                    return true;
                case 30: // 密码格式问题
                    ToastHelper.showAppResToast(R.string.passwd_illegal);
                
                    return true;
                case 31: // 密码输入次数达到上限
                    ToastHelper.showAppResToast(R.string.passwd_input_too_much);
             
                    return true;

                case 10020: // 卡包编号不匹配
                    ToastHelper.showAppResToast(R.string.card_package_not_matching);

                
                    return true;

                case 10017:
                    ToastHelper.showAppResToast(R.string.card_package_card_not_exit);
                  
                    return true;

                case 10018:
                    ToastHelper.showAppResToast(R.string.card_package_card_already_exit);
              
                    return true;

                case 10013:
                    ToastHelper.showAppResToast(R.string.card_package_already_has_task_error);
            
                    return true;
                case 10012:
                    ToastHelper.showAppResToast(R.string.card_package_size_limit_error);
              
                    return true;

                case 10010:
                case 10011:
                    ToastHelper.showAppResToast(R.string.card_package_server_error);
             
                    return true;

                case 10014:
                case 10015:
                    ToastHelper.showAppResToast(R.string.card_package_no_one_btn_import);
               
                    return true;

                // False tells the caller no message was shown for this code.
                default:
                    return false;
            }
        }
    }

    /**
     * tkn过期时加锁，重新输入密码
     * @param activity
     */
    public static void handleTokenInvalid(Activity activity) {

        // A missing or closing activity gets no toast, no lock request and no navigation.
        if (activity == null || activity.isFinishing()) {
            return ;
        }
        ToastHelper.showAppResToast(R.string.safe_box_token_invalid);
        DebugLog.debug(TAG, "二级密码tkn过期，加锁");
       
        // In the safe-box screen the unlock screen is opened with type 1, the lock is sent with
        // type 0, and this activity finishes.
        if (activity instanceof MySafeBoxActivity) {
            SecondPwdUnlockActivity.startActivity(activity, 1);
            //  调用上锁命令
            SafeBoxApiHelper.lockSecondPwd(new BasicParam(activity, null), 0);
            activity.finish();
        } else if (CommonApiCaller.isMyNetdiskActivity(activity)) {
            // The netdisk activity is left through its own back handling rather than finish(),
            // after the same unlock-and-lock steps.
            SecondPwdUnlockActivity.startActivity(activity, 1);
            //  调用上锁命令
            SafeBoxApiHelper.lockSecondPwd(new BasicParam(activity, null), 0);
            activity.onBackPressed();
        } else {
            // Any other activity sends no lock request here. It finishes with RESULT_OK and the
            // extra error_tkn_invalid set to true, which leaves the reaction to whichever activity
            // receives the result.
            Intent intent = new Intent();
            intent.putExtra("error_tkn_invalid", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
