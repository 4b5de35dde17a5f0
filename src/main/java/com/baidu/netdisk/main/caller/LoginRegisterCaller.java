/*
 * Static entry points for login, logout, account and membership actions, each forwarded to a
 * LoginRegisterGen implementation obtained from the CommunicationManager API factory. Every method
 * first checks the shared static $ic. When $ic is set, the arguments are offered to it under that
 * method's own id, and a non-null answer ends the call there; for value methods, the answer also
 * supplies the result. Otherwise LoginRegisterGen is looked up and the call is delegated to it.
 * When the factory yields null, void methods do nothing and value methods return null or false, so
 * callers must accept those defaults.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class LoginRegisterCaller {
    /**
     * Shared hook read at the start of every method and of the constructor; while it is null,
     * every call goes straight to the factory lookup.
     */
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization skips it.
     */
    public transient FieldHolder $fh;

    /**
     * Returns the AuthBean from the delegate's saveAuthBean, or the hook's objValue cast to
     * AuthBean when the hook answers; a null return can also mean no LoginRegisterGen was
     * available.
     */
    public static AuthBean saveAuthBean(final AuthBean authBean) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null InterceptResult means the hook declined the call, so control falls through to
            // the factory lookup below.
            InterceptResult result = interceptable.invokeL(65546, null, authBean);
            if (result != null) {
                return (AuthBean) result.objValue;
            }
        }

        // The implementation is fetched from the factory again on every call; this class caches
        // nothing.
        LoginRegisterGen loginRegisterGen =
                CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.saveAuthBean(authBean);
        }
        return null;
    }

    public static void addLoginCallBack(final LoginRegisterCallBack loginRegisterCallBack) {
        Interceptable interceptable = $ic;
        // The || short-circuits: with no hook, the interceptor is never consulted, and with a
        // hook, only a null answer lets the registration reach the delegate, so a non-null answer
        // leaves the callback unregistered by this method.
        if (interceptable == null || interceptable.invokeL(65537, null, loginRegisterCallBack) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.addLoginCallBack(loginRegisterCallBack);
            }
        }
    }

    /**
     * Same guarded delegation as addLoginCallBack, for VipChangeCallBack listeners; if
     * LoginRegisterGen is missing, the listener is silently dropped.
     */
    public static void addVipChangeCallback(final VipChangeCallBack vipChangeCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, vipChangeCallBack) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.addVipChangeCallback(vipChangeCallBack);
            }
        }
    }

    /**
     * The four arguments are passed through unchanged; invokeLLLI receives them in declaration
     * order, three objects followed by the int scope.
     */
    public static void handleWXLoginResp(final Activity activity, final String errorCode, final String token,
                                         final int scope) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLLI(65539, null, activity, errorCode, token, scope) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.handleWXLoginResp(activity, errorCode, token, scope);
            }
        }
    }

    /**
     * 判断当前是在登录页面
     *
     * @return boolean true:在登录页面
     */
    public static boolean isLoginActivityFront() {
        // Only the hook's booleanValue is used here; its objValue is ignored for this boolean
        // method.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        LoginRegisterGen loginRegisterGen =
                CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.isLoginActivityFront();
        }
        // Example: with $ic null and no LoginRegisterGen registered, the result is false, the same
        // answer as "not on the login page", so false cannot tell the two cases apart.
        return false;
    }

    /**
     * 是否是三星绑定百度账号
     *
     * @return true是
     */
    public static boolean isSamsungBindBaidu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        LoginRegisterGen loginRegisterGen =
                CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.isSamsungBindBaidu();
        }
        // Also false when no implementation is available, so a false answer covers that case too.
        return false;
    }

    /**
     * Returns nothing itself, so any answer can only reach the caller through baseResultReceiver;
     * when the hook answers or LoginRegisterGen is missing, this method does nothing with the
     * receiver.
     */
    public static void isVip(final BaseResultReceiver baseResultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65542, null, baseResultReceiver) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.isVip(baseResultReceiver);
            }
        }
    }

    /**
     * No arguments, so the hook is consulted with invokeV, and only the null check on its answer
     * decides whether the delegate runs.
     */
    public static void loadAccountCenter() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65543, null) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.loadAccountCenter();
            }
        }
    }

    /**
     * Forwards qrCallback and parameter in that order; neither is checked for null here, so null
     * handling is left to the delegate.
     */
    public static void loadQrLogin(final QrCallback qrCallback, final String parameter) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65544, null, qrCallback, parameter) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.loadQrLogin(qrCallback, parameter);
            }
        }
    }

    /**
     * Mirror of addLoginCallBack with its own hook id; what happens for a callback that was never
     * added is decided by the delegate, not here.
     */
    public static void removeLoginCallBack(final LoginRegisterCallBack loginRegisterCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65545, null, loginRegisterCallBack) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.removeLoginCallBack(loginRegisterCallBack);
            }
        }
    }

    /**
     * Overload taking only a login source int, routed through invokeLI; the other overload adds a
     * QuickSettingExtra and has a different hook id.
     */
    public static void startLoginRegister(final Activity activity, final int loginSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65547, null, activity, loginSource) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.startLoginRegister(activity, loginSource);
            }
        }
    }

    /**
     * Arguments go to invokeLIL as object, int, object in declaration order and reach the
     * delegate's matching overload unchanged.
     */
    public static void startLoginRegister(final Activity activity, final int defaultAccountState,
                                          final QuickSettingExtra quickSettingExtra) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLIL(65548, null, activity, defaultAccountState, quickSettingExtra) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.startLoginRegister(activity, defaultAccountState, quickSettingExtra);
            }
        }
    }

    /**
     * No arguments and no result, so when LoginRegisterGen is missing the logout request is
     * skipped without any signal to the caller.
     */
    public static void startLogout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65549, null) == null) {
            LoginRegisterGen loginRegisterGen =
                    CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
            if (loginRegisterGen != null) {
                loginRegisterGen.startLogout();
            }
        }
    }

    /**
     * When $ic is set, a fresh InitContext is handed to invokeUnInit. If bit 1 of the returned
     * flag is set, the context gets this as thisArg, invokeInitBody runs and the constructor
     * returns. Example: a flag of 3 gives 3 & 1 = 1, so the body runs; a flag of 2 gives 0, so it
     * is skipped. With $ic null, construction does nothing further.
     */
    public LoginRegisterCaller() {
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
