/*
 * Static entry points for second-password features, each getting an FSSecondPwdApiGen from the
 * CommunicationManager's API factory and passing its arguments to the same-named method there. The
 * class has no fields, so every method fetches the implementation afresh and the methods share
 * nothing. When the factory returns null, the void methods do nothing and the others return a
 * fallback: null for the helper, lock manager, fragment and strings, false for error handling.
 * Callers must therefore check each returned object for null before using it.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;

/**
 * 组件caller： SecondPwd.
 */

public final class SecondPwdApiCaller {
    public SecondPwdApiCaller() {
    }

    /** 创建SecondPwdCheckHelper */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        // A null return is the only sign that no helper could be made, because this method throws
        // nothing itself.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.createSecondPwdCheckHelper(context);
        } else {
            return null;
        }
    }

    /** 提供给SecondPwdErrorHandler处理的方法 */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int errorCode) {
        // With no implementation the result is false, meaning this path did not handle the given
        // errorCode.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.handleSecondPwdErrorHandlerError(activity, errorCode);
        } else {
            return false;
        }
    }

    /** 创建SecondPwdLockManager */
    public static BaseLockManager createSecondPwdLockManager(ISecondPwdType type) {
        // The type argument is passed through unchanged, and null comes back when no
        // implementation is present.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.createSecondPwdLockManager(type);
        } else {
            return null;
        }
    }

    /** 启动SecondPwdPresenterCardPackage */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int type) {
        // When no implementation is present nothing is started, and the caller gets no signal of
        // it because the method returns void.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            secondPwdApiGen.startSecondPwdPresenterCardPackage(secondPwdHeadView, type);
        }
    }

    /** 启动SecondPwdUnlockActivity界面 */
    public static void startSecondPwdUnlockActivity(Activity activity, int requestCode) {
        // requestCode is forwarded unchanged, and no activity is started when the factory returns
        // null.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            secondPwdApiGen.startSecondPwdUnlockActivity(activity, requestCode);
        }
    }

    /** 锁上私密空间 */
    public static void lockSecondPwd(BasicParam basicParam, int errorCode) {
        // Both basicParam and errorCode are handed over as they are, and when no implementation
        // exists the lock request is dropped without notice.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            secondPwdApiGen.lockSecondPwd(basicParam, errorCode);
        }
    }

    /** SecondPwdWebViewActivity 修改密码成功 */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        // This string, and the forget-password one below, come only from the implementation, with
        // null as the fallback, so compare them null-safely.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        } else {
            return null;
        }
    }

    /** SecondPwdWebViewActivity 忘记密码成功 */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        } else {
            return null;
        }
    }

    /** 创建 SelectImageBottomBarFragment */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener) {
        // Callers must not add the result to a fragment transaction without first checking it for
        // null.
        FSSecondPwdApiGen secondPwdApiGen = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (secondPwdApiGen != null) {
            return secondPwdApiGen.createSelectImageBottomBarFragment(listener);
        } else {
            return null;
        }
    }
}
