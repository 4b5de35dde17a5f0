/*
 * Covers the second-password feature. Callers can create a lock manager, a bottom-bar fragment and
 * a check helper, hand an error to the provider, lock, start the unlock screen, and read two
 * String values. Creation methods return interface or base types, so callers depend only on those
 * abstractions.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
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

    /**
     * The ISecondPwdType argument selects which lock manager the provider builds; the result is
     * typed as BaseLockManager.
     */
    @CompApiMethod
    BaseLockManager createSecondPwdLockManager(ISecondPwdType type);

    @CompApiMethod
    Fragment createSelectImageBottomBarFragment(OnBtnClickListener btnClickListener);

    @CompApiMethod
    ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context);

    /**
     * Returns a boolean for the given Activity and request code, which callers can use to tell
     * whether the provider dealt with the error.
     */
    @CompApiMethod
    boolean handleSecondPwdErrorHandlerError(Activity activity, int requestCode);

    /**
     * Takes a BasicParam and a request code but no Activity or Context, so everything the provider
     * needs must come through these two arguments.
     */
    @CompApiMethod
    void lockSecondPwd(BasicParam param, int requestCode);

    @CompApiMethod
    void startSecondPwdPresenterCardPackage(ISecondPwdHeadView view, int fileFrom);

    @CompApiMethod
    void startSecondPwdUnlockActivity(Activity activity, int requestCode);

    /**
     * The two String getters take no arguments, so each value depends only on the provider.
     */
    @CompApiMethod
    String getSecondPwdWebViewActivity2ModifyPassWordSuccess();

    @CompApiMethod
    String getSecondPwdWebViewActivity2ForgetPassWordSuccess();

}
