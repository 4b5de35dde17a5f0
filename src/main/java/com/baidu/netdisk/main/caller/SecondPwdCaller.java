/*
 * Static entry points for second-password features: creating check helpers, lock managers and an
 * image-selection bottom-bar fragment, reading two result strings, handling error codes, locking,
 * and starting the card-package presenter or the unlock screen. Every method first hands its
 * arguments to the shared static $ic hook under its own id. A non-null answer ends the call and,
 * for value methods, supplies the cast objValue or the booleanValue. Otherwise FSSecondPwdApiGen
 * is obtained from the CommunicationManager API factory on each call and does the work. Without
 * it, the create methods and string getters return null, the error handler returns false, and the
 * void methods do nothing.
 */
package com.baidu.netdisk.main.caller;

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
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 二次密码-方法caller
 */
public final class SecondPwdCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * May return null when neither the hook nor FSSecondPwdApiGen supplies a helper, so callers
     * must check before using it.
     */
    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, context);
            if (result != null) {
                return (ISecondPwdCheckHelper) result.objValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSecondPwdCheckHelper(context);
        }
        return null;
    }

    /**
     * type is passed through untouched; which lock manager comes back is decided entirely by the
     * hook or the delegate.
     */
    public static BaseLockManager createSecondPwdLockManager(final ISecondPwdType type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, type);
            if (result != null) {
                return (BaseLockManager) result.objValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSecondPwdLockManager(type);
        }
        return null;
    }

    /**
     * The caller receives a Fragment to attach itself; null means no implementation produced one,
     * so the caller should skip attaching it.
     */
    public static Fragment createSelectImageBottomBarFragment(final OnBtnClickListener btnClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, btnClickListener);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.createSelectImageBottomBarFragment(btnClickListener);
        }
        return null;
    }

    /**
     * Shares its shape with the forget-password getter below, but uses its own hook id, so the
     * hook can answer each getter separately.
     */
    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        }
        return null;
    }

    /**
     * Returns null when neither the hook nor FSSecondPwdApiGen provides the string.
     */
    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        }
        return null;
    }

    /**
     * Returns the delegate's verdict for errorCode. Example: with $ic null and the factory
     * returning null, the result is false for any errorCode, the same as the delegate declining
     * it.
     */
    public static boolean handleSecondPwdErrorHandlerError(final Activity context, final int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65542, null, context, errorCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSSecondPwdApiGen fsSecondPwdApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if (fsSecondPwdApiGen != null) {
            return fsSecondPwdApiGen.handleSecondPwdErrorHandlerError(context, errorCode);
        }
        return false;
    }

    /**
     * basicParam and the int type go to invokeLI as object then int; nothing happens if the hook
     * answers or the delegate is missing.
     */
    public static void lockSecondPwd(final BasicParam basicParam, final int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65543, null, basicParam, type) == null) {
            FSSecondPwdApiGen fsSecondPwdApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
            if (fsSecondPwdApiGen != null) {
                fsSecondPwdApiGen.lockSecondPwd(basicParam, type);
            }
        }
    }

    /**
     * Hands the head view straight to the delegate; this method keeps no reference to it.
     */
    public static void startSecondPwdPresenterCardPackage(final ISecondPwdHeadView secondPwdHeadView, final int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65544, null, secondPwdHeadView, type) == null) {
            FSSecondPwdApiGen fsSecondPwdApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
            if (fsSecondPwdApiGen != null) {
                fsSecondPwdApiGen.startSecondPwdPresenterCardPackage(secondPwdHeadView, type);
            }
        }
    }

    /**
     * Starting anything from activity is left to the delegate; no result or callback comes back
     * through this method.
     */
    public static void startSecondPwdUnlockActivity(final Activity activity, final int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65545, null, activity, type) == null) {
            FSSecondPwdApiGen fsSecondPwdApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
            if (fsSecondPwdApiGen != null) {
                fsSecondPwdApiGen.startSecondPwdUnlockActivity(activity, type);
            }
        }
    }

    /**
     * invokeInitBody runs only when $ic is set and bit 1 of the flag returned through the
     * InitContext is set.
     */
    public SecondPwdCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
