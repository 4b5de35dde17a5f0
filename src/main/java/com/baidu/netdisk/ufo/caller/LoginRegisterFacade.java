/*
 * Gives callers static entry points into login, logout, account and VIP features declared on
 * LoginRegisterGen. Each method first offers the call to the $ic interceptor and returns its
 * result when that is non-null. Otherwise it asks the CommunicationManager API factory for a
 * LoginRegisterGen implementation and forwards the arguments unchanged. No instance is cached, so
 * the factory is consulted on every call. When the factory yields null, void methods do nothing,
 * saveAuthBean returns null and the boolean queries return false, so callers cannot tell a missing
 * implementation from a real no-op or false answer.
 */
package com.baidu.netdisk.ufo.caller;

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

public final class LoginRegisterFacade {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The class is used through its static methods. The constructor only runs the interceptor's
     * init hooks, and only when $ic is set and bit 1 of the context flag is on.
     */
    public LoginRegisterFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }


    /**
     * Returns whatever the implementation returns, or null when the factory has none. An
     * intercepted call returns result.objValue cast to AuthBean.
     */
    public static AuthBean saveAuthBean(final AuthBean authBean) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, authBean);
            if (result != null) {
                return (AuthBean) result.objValue;
            }
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            return loginRegisterGen.saveAuthBean(authBean);
        }
        return null;
    }


    /**
     * Both startLoginRegister overloads forward to the overload of the same shape on
     * LoginRegisterGen. This one also carries the QuickSettingExtra, which is passed on as given,
     * null included, since nothing here checks it.
     */
    public static void startLoginRegister(final Activity activity, final int source,
                                          final QuickSettingExtra quickSettingExtra) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLIL(65548, null, activity, source, quickSettingExtra) != null) {
            return;
        }
        // When create returns null the login request is dropped silently, and no error reaches the
        // caller.
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLoginRegister(activity, source, quickSettingExtra);
        }
    }

    public static void startLoginRegister(final Activity activity, final int source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(65547, null, activity, source) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLoginRegister(activity, source);
        }
    }

    /**
     * Only the null target reaches the interceptor, and its result decides only whether the logout
     * is forwarded.
     */
    public static void startLogout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65549, null) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.startLogout();
        }
    }


    /**
     * This class keeps no registry of callbacks. Registration and later removal through
     * removeLoginCallBack both depend on whatever implementation the factory returns at each call.
     */
    public static void addLoginCallBack(LoginRegisterCallBack loginRegisterCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, null, loginRegisterCallBack) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.addLoginCallBack(loginRegisterCallBack);
        }
    }

    public static void removeLoginCallBack(LoginRegisterCallBack loginRegisterCallBack) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65545, null, loginRegisterCallBack) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.removeLoginCallBack(loginRegisterCallBack);
        }
    }

    public static void loadAccountCenter() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65543, null) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.loadAccountCenter();
        }
    }

    /**
     * Forwards code, state and authType unchanged; the interceptor receives them in the order
     * Activity, String, String, int.
     */
    public static void handleWXLoginResp(Activity activity, String code, String state, int authType) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLLI(65539, null, activity, code, state, authType) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.handleWXLoginResp(activity, code, state, authType);
        }
    }

    /**
     * QrCallback.onfinish is never called from here. If no implementation is found the callback is
     * simply not invoked, so a caller waiting on it gets no answer.
     */
    public static void loadQrLogin(final QrCallback callback, String qrStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65544, null, callback, qrStr) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.loadQrLogin(callback, qrStr);
        }
    }

    /**
     * The answer can only come through the receiver, not a return value. With no implementation
     * the receiver is never called.
     */
    public static void isVip(final BaseResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65542, null, receiver) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.isVip(receiver);
        }
    }

    public static void addVipChangeCallback(VipChangeCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65538, null, callback) != null) {
            return;
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        if (loginRegisterGen != null) {
            loginRegisterGen.addVipChangeCallback(callback);
        }
    }

    /**
     * A non-null intercept result supplies booleanValue directly. Otherwise the short-circuit &&
     * yields false, without calling anything, when the factory returns null.
     */
    public static boolean isLoginActivityFront() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        return loginRegisterGen != null && loginRegisterGen.isLoginActivityFront();
    }

    /**
     * Follows the same order as isLoginActivityFront: intercepted booleanValue first, then the
     * implementation's answer, else false.
     */
    public static boolean isSamsungBindBaidu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        LoginRegisterGen loginRegisterGen = CommunicationManager.getInstance().getApiFactory()
                .create(LoginRegisterGen.class);
        return loginRegisterGen != null && loginRegisterGen.isSamsungBindBaidu();
    }
}
