/*
 * Gives static entry points for second-password features, each passed to an FSSecondPwdApiGen
 * implementation created by CommunicationManager's API factory. Every method works in the same
 * order: ask the static Interceptable first and return its result if that result is non-null,
 * otherwise create the API object and pass the arguments on unchanged. When the factory yields
 * null, methods that return objects give null, the boolean method gives false, and void methods do
 * nothing, so callers must handle these defaults. The interceptor field is the only state kept
 * between calls.
 */
package com.baidu.component.recyclebin.caller;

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

public final class SecondPwdCaller {
    /**
     * When this is null, interception is skipped in every method. Each method passes its own id to
     * the interceptor, from 65537 to 65545, and the constructor uses 65536.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SecondPwdCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The interceptor runs the constructor body with this as its receiver only when bit 1
            // of the flag is set, and construction stops there.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null InterceptResult means the interceptor declined, so the call falls through to
            // the API path.
            InterceptResult result = interceptable.invokeL(65537, null, context);
            if (result != null) {
                // The object result is cast without a check, so it must be an
                // ISecondPwdCheckHelper or the cast throws ClassCastException.
                return (ISecondPwdCheckHelper) result.objValue;
            }
        }
        // The API object is created again on each call instead of being stored.
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.createSecondPwdCheckHelper(context);
        } else {
            return null;
        }
    }

    /**
     * 处理密码错误的情况
     * @param activity
     * @param resultCode
     * @return
     */
    public static boolean handleSecondPwdErrorHandlerError(Activity activity, int resultCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Here the interceptor's answer is read from booleanValue instead of objValue.
            InterceptResult result = interceptable.invokeLI(65542, null, activity, resultCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.handleSecondPwdErrorHandlerError(activity, resultCode);
        } else {
            // With no implementation available the result is false, which cannot be told apart
            // from a false returned by the implementation.
            return false;
        }
    }

    /**
     * 创建二次密码锁定管理器
     * @param secondPwdType 二次密码类型
     * @return
     */
    public static BaseLockManager createSecondPwdLockManager(ISecondPwdType secondPwdType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, secondPwdType);
            if (result != null) {
                return (BaseLockManager) result.objValue;
            }
        }
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.createSecondPwdLockManager(secondPwdType);
        } else {
            // Null here means no lock manager could be created, so callers must check for null
            // before use.
            return null;
        }
    }

    /**
     * 创建选择图片界面底部Bar
     */
    public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener lockClick) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The click listener is passed unchanged to whichever side builds the fragment.
            InterceptResult result = interceptable.invokeL(65539, null, lockClick);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.createSelectImageBottomBarFragment(lockClick);
        } else {
            return null;
        }
    }

    public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV carries no arguments besides the null first argument, because the getter
            // takes none.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
        } else {
            // Returns null, not an empty string, when no implementation is available.
            return null;
        }
    }

    public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Follows the same pattern as the forget-password getter, with its own id 65541.
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
            return fSSecondPwdApiGenr.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
        } else {
            return null;
        }
    }

    /**
     * 启动二次密码
     */
    public static void startSecondPwdUnlockActivity(Activity activity, final int requestCode) {
        Interceptable interceptable = $ic;
        // For void methods only whether the interceptor's result is null matters; any non-null
        // result skips the API call.
        if (interceptable != null && interceptable.invokeLI(65545, null, activity, requestCode) != null) {
            return;
        }
        // If the factory yields null, no activity is started and the caller gets no sign of it.
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
             fSSecondPwdApiGenr.startSecondPwdUnlockActivity(activity, requestCode);
        } else {
            return ;
        }
    }

    /**
     * 启动二次密码
     */
    public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView secondPwdHeadView, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65544, null, secondPwdHeadView, type) != null) {
            return;
        }
        // The type value is passed on unchanged; this code does no range check on it.
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
             fSSecondPwdApiGenr.startSecondPwdPresenterCardPackage(secondPwdHeadView, type);
        } else {
            return ;
        }
    }

    /**
     * 执行二次密码锁定
     *
     * @param param 公共参数
     * @param reason 锁定原因
     */
    public static void lockSecondPwd(BasicParam param, int reason) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65543, null, param, reason) != null) {
            return;
        }
        // Locking happens only through the API object; when that object is missing, the lock
        // request is silently dropped.
        FSSecondPwdApiGen fSSecondPwdApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSSecondPwdApiGen.class);
        if(fSSecondPwdApiGenr != null){
             fSSecondPwdApiGenr.lockSecondPwd(param, reason);
        } else {
            return ;
        }
    }
}
