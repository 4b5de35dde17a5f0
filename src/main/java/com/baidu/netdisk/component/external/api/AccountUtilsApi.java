/*
 * Static entry points for account operations: callback registration, login, logout, tokens, user
 * details and login state. Every method first offers the call to the Interceptable in $ic, passing
 * its own integer id and its arguments. A non-null InterceptResult ends the call, and for
 * value-returning methods its intValue, objValue or booleanValue becomes the result. Otherwise the
 * method asks CommunicationManager's API factory for an AccountUtilsGen and forwards the same
 * arguments to it. When the factory yields null, void methods do nothing and getters fall back to
 * -1, null or false. No state is kept besides $ic and $fh, so the methods need no particular call
 * order.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

/**
 * 账号操作接口
 */
public final class AccountUtilsApi {
    /**
     * Titan拦截器，不为空时调用先交给它处理
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AccountUtilsApi() {
        // With an interceptor installed, it first gets the pre-initialisation call on a fresh
        // InitContext; if bit 1 of the returned flag is set, this instance is handed over through
        // thisArg, the interceptor runs the initialisation body, and the constructor returns
        // early.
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

    /**
     * 添加用户账号变化回调callback
     * 用以监听账号变化
     * @param callback 回调callback
     */
    public static void addAccountChangeCallback(AccountChangeCallback callback) {
        Interceptable interceptable = $ic;
        // invokeL is the one-object form, so the callback reaches the interceptor unchanged; any
        // non-null result counts as handled, and the factory lookup is skipped.
        if (interceptable != null && interceptable.invokeL(65537, null, callback) != null) {
            return;
        }
        // The Gen is looked up on every call rather than held in a field, so each call uses
        // whatever the factory returns at that moment.
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // With no Gen the registration is dropped silently; the caller gets no error and the
        // callback will never fire.
        if (null != gen) {
            gen.addAccountChangeCallback(callback);
        }
    }

    /**
     * 删除用户账号变化回调
     * @param callback 需要删除的回调
     */
    public static void removeAccountChangeCallback(AccountChangeCallback callback) {
        Interceptable interceptable = $ic;
        // This id differs from the one in addAccountChangeCallback, which lets the interceptor
        // tell removal apart from registration.
        if (interceptable != null && interceptable.invokeL(65551, null, callback) != null) {
            return;
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        if (null != gen) {
            gen.removeAccountChangeCallback(callback);
        }
    }

    /**
     * 获取开放Bduss
     * @param clientId 调用方的clientId
     * @param scopes 调用方申请的scope列表
     * @param callback 获取后的回调
     */
    public static void getOpenBduss(String clientId, List<String> scopes, OpenBdussCallback callback) {
        Interceptable interceptable = $ic;
        // invokeLLL passes three object arguments in declared order: clientId, scopes, callback.
        if (interceptable != null && interceptable.invokeLLL(65541, null, clientId, scopes, callback) != null) {
            return;
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // The result arrives only through the callback, so with no Gen the callback is never
        // invoked and a caller waiting on it gets nothing.
        if (null != gen) {
            gen.getOpenBduss(clientId, scopes, callback);
        }
    }

    /**
     * 启动登录
     */
    public static void startLoginActivity() {
        Interceptable interceptable = $ic;
        // invokeV is the no-argument form; a non-null result means the interceptor has handled the
        // login start.
        if (interceptable != null && interceptable.invokeV(65552, null) != null) {
            return;
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        if (null != gen) {
            gen.startLoginActivity();
        }
    }

    /**
     * 获取stoken
     * @param callback 获取后的回调
     */
    public static void getStoken(TplStokenCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65543, null, callback) != null) {
            return;
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // As with getOpenBduss, a missing Gen means the callback is never called.
        if (null != gen) {
            gen.getStoken(callback);
        }
    }

    /**
     * 获取VIP等级
     *
     * @return VIP等级(整型)
     */
    public static int getVipLevel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            // Only a non-null result is used; its intValue is returned as is, without passing
            // through the Gen.
            if (result != null) {
                return result.intValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        if (null != gen) {
            return gen.getVipLevel();
        }
        // Reached only when neither the interceptor nor a Gen answers; callers should read -1 as
        // unknown, not as a level.
        return -1;
    }

    /**
     * 获取用户名
     *
     * @return 用户名字符串
     */
    public static String getUserName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                // objValue is cast to String, so a non-String value from the interceptor throws
                // ClassCastException here.
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Null covers two cases: no Gen, or a Gen that itself returns null.
        return null == gen ? null : gen.getUserName();
    }

    /**
     * 获取bduss
     *
     * @return bduss
     */
    public static String getBduss() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Same fallback as getUserName: null when no Gen is available.
        return null == gen ? null : gen.getBduss();
    }

    /**
     * 获取ptoken
     *
     * @return ptoken
     */
    public static String getPToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getPToken();
    }

    /**
     * 获取uid
     *
     * @return uid
     */
    public static String getUid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getUid();
    }

    /**
     * 获取DisplayName
     *
     * @return DisplayName
     */
    public static String getDisplayName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getDisplayName();
    }

    /**
     * 获取CloudAvatarURL
     *
     * @return CloudAvatarURL
     */
    public static String getCloudAvatarURL() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getCloudAvatarURL();
    }

    /**
     * 判断是否登录
     *
     * @return true 表示已经登录
     */
    public static boolean isLogin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                // The interceptor's booleanValue is returned directly and replaces the Gen's
                // answer entirely.
                return result.booleanValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // Short-circuits: with no Gen the user reads as not logged in, and gen.isLogin() runs only
        // when gen is non-null.
        return null != gen && gen.isLogin();
    }


    /**
     * 判断是否是匿名登录
     *
     * @return true 表示匿名登录
     */
    public static boolean isAnonymous() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // With no Gen this reports false, just as isLogin does, so both checks say "neither logged
        // in nor anonymous".
        return null != gen && gen.isAnonymous();
    }

    /**
     * 判断是否是第三方用户
     *
     * @return true 第三方用户
     */
    public static boolean isThirdAccount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        // A missing Gen reads as not a third-party account.
        return null != gen && gen.isThirdAccount();
    }

    /**
     * 退出当前账号
     */
    public static void logout() {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means logout was handled there, and the Gen is not called.
        if (interceptable != null && interceptable.invokeV(65550, null) != null) {
            return;
        }
        AccountUtilsGen gen = CommunicationManager.getInstance()
                .getApiFactory().create(AccountUtilsGen.class);
        if (null != gen) {
            // With no Gen nothing happens and the caller is not told that logout did not run.
            gen.logout();
        }
    }
}
