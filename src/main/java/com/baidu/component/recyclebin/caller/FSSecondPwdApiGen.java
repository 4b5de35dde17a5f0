/*
 * Declares second-password calls linked by @Caller to the named class. They cover factories for a
 * check helper, a lock manager and a bottom-bar fragment, starting an unlock screen with a request
 * code, locking with a BasicParam and source, two String getters, an error handler and a
 * card-package start.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSSecondPwdApi")
@Keep
public interface FSSecondPwdApiGen {

    @CompApiMethod
    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    @CompApiMethod
    BaseLockManager createSecondPwdLockManager(ISecondPwdType secondPwdType);

    @CompApiMethod
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener);

    /**
     * Returns void, so nothing about the unlock comes back from this call itself. The request code
     * is the caller's only handle on the later result.
     */
    @CompApiMethod
    void startSecondPwdUnlockActivity(Activity activity, int requestCod);

    @CompApiMethod
    void lockSecondPwd(BasicParam basicParam, int source);

    @CompApiMethod
    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    @CompApiMethod
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

    @CompApiMethod
    boolean handleSecondPwdErrorHandlerError(@NonNull Activity activity, int errno);

    @CompApiMethod
    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int source);


}
