/*
 * Declares second-password calls on the class named by @Caller, with no bodies. Factories return a
 * BaseLockManager, an ISecondPwdCheckHelper and a Fragment. Two no-argument getters return
 * Strings. An error handler returns a boolean, and the remaining calls return void. @Keep tells
 * shrinkers such as R8 to keep the interface and its names.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
@androidx.annotation.Keep
public interface FSSecondPwdApiGen {

    @CompApiMethod
    BaseLockManager createSecondPwdLockManager(com.baidu.netdisk.ui.secondpwd.ISecondPwdType secondPwdType);

    @CompApiMethod
    void startSecondPwdPresenterCardPackage(com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView headView, int type);

    @CompApiMethod
    ISecondPwdCheckHelper createSecondPwdCheckHelper(android.content.Context context);

    /**
     * The primitive boolean return means a caller always gets true or false, never null, for an
     * Activity and int error code.
     */
    @CompApiMethod
    boolean handleSecondPwdErrorHandlerError(android.app.Activity activity, int errorCode);

    @CompApiMethod
    void lockSecondPwd(com.baidu.netdisk.base.service.BasicParam basicParam, int type);

    @CompApiMethod
    java.lang.String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    @CompApiMethod
    java.lang.String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    @CompApiMethod
    void startSecondPwdUnlockActivity(android.app.Activity activity, int requestCode);

    @CompApiMethod
    androidx.fragment.app.Fragment createSelectImageBottomBarFragment(com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener listener);

}
