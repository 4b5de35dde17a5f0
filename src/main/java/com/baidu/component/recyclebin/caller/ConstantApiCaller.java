/*
 * Gives static access to values and activity classes held by the MConstantApiGen module, so
 * callers need no reference to the module. Every getter first offers the call to the static $ic
 * interceptor, and when that returns a non-null InterceptResult its objValue or intValue is
 * returned as is and the module is not touched. Otherwise the getter asks CommunicationManager's
 * API factory to create the module on that call and reads the value from it. When the factory
 * yields no module, String and Class getters return null and int getters return -1. No state is
 * kept between calls apart from $ic.
 */
package com.baidu.component.recyclebin.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static entry points that forward to the {@link MConstantApiGen} module.
 */
public final class ConstantApiCaller {
    /**
     * Read once into a local at the start of every method, so one call uses the same reference
     * throughout; while it is null, every method goes straight to the module.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization of an instance leaves this holder out.
     */
    public transient FieldHolder $fh;

    /**
     * With $ic null the constructor does nothing; otherwise the interceptor is first told of the
     * construction through invokeUnInit and may then take over the body.
     */
    public ConstantApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh InitContext for each object carries flag and thisArg between the two
            // interceptor calls.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 1 of flag selects the interceptor's body: for example flag 3 takes this
            // branch and flag 2 does not, since 2 & 1 is 0.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg has to be set before invokeInitBody so the interceptor works on the
                // object under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

/**
 * Resolves in two steps: a non-null interceptor result wins, otherwise the module's value is used,
 * and the result is null when the factory yields no module.
 */
public static String getUpgradeHelper2SpApkVersion() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        // The assignment sits inside the condition so invokeV runs only when $ic is non-null; a
        // null InterceptResult means the interceptor passed, and the module path runs.
        if (interceptable != null && (interceptResult = interceptable.invokeV(65564, null)) != null) {
            // The cast to String is checked only at run time, so an interceptor result of another
            // type throws ClassCastException here rather than at the caller.
            return (String)interceptResult.objValue;
        }
        // The module is fetched from the factory on every call and never cached here, so each call
        // reflects whatever the factory returns at that moment.
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // A missing module yields null instead of an exception, so callers must check for null.
        return module != null ? module.getUpgradeHelper2SpApkVersion() : null;
    }
/**
 * Returns a String, not a boolean, so an absent module gives null rather than false.
 */
public static String getUpgradeHelper2IsFirstInstall() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65563, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getUpgradeHelper2IsFirstInstall() : null;
    }
/**
 * Uses the same two-step lookup; invokeV gets null as its receiver argument because the method is
 * static.
 */
public static String getTaskTypeShareFiles() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65561, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getTaskTypeShareFiles() : null;
    }
/**
 * Hands back a Class object, never an instance; when no module exists the result is null, so any
 * code that starts or instantiates it needs a null check first.
 */
public static Class<?> getUnzipShowDialogActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65562, null)) != null) {
            // The raw Class cast fails only if objValue is not a Class at all; the wildcard type
            // is not checked at run time.
            return (Class)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getUnzipShowDialogActivity() : null;
    }
public static Class<?> getMainActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65543, null)) != null) {
            return (Class)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getMainActivity() : null;
    }
/**
 * Each getter passes its own constant to invokeV, distinct from every other one in this class,
 * including the constructor's 65536.
 */
public static String getMainActivity2ActionSwitchTab() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65545, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getMainActivity2ActionSwitchTab() : null;
    }
/**
 * Falls back to null without a module, like every String getter here.
 */
public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65544, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getMainActivity2ActionStartSafeBoxUnlockActivity() : null;
    }
/**
 * The interceptor result replaces the module value entirely; on that path the module is not
 * created at all.
 */
public static String getMainActivity2ExtraSwitchTabIndexKey() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65546, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getMainActivity2ExtraSwitchTabIndexKey() : null;
    }
public static Class<?> getMyNetdiskActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65547, null)) != null) {
            return (Class)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getMyNetdiskActivity() : null;
    }
/**
 * Two sources can supply the class: the interceptor first, then the module; if neither does, the
 * result is null.
 */
public static Class<?> getHomeEntryActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65539, null)) != null) {
            return (Class)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getHomeEntryActivity() : null;
    }
/**
 * Returns a String, while getHomeEntryFragment2SourceFromSafebox below returns an int, so the two
 * use different fallbacks: null here and -1 there.
 */
public static String getHomeEntryFragment2SourceFrom() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65540, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getHomeEntryFragment2SourceFrom() : null;
    }
/**
 * int getters read intValue and fall back to -1, so a module whose value is itself -1 looks the
 * same to the caller as a missing module.
 */
public static int getHomeEntryFragment2SourceFromSafebox() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65541, null)) != null) {
            // For int results only intValue is read; any objValue the interceptor sets is ignored.
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // Example: with $ic null and the factory returning null, this returns -1.
        return module != null ? module.getHomeEntryFragment2SourceFromSafebox() : -1;
    }
/**
 * Creates the module just to read one Class value; nothing is kept, so repeated calls repeat the
 * factory lookup.
 */
public static Class<?> getSettingChildActivity() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65549, null)) != null) {
            return (Class)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getSettingChildActivity() : null;
    }
/**
 * The module is created only after the interceptor declines, so when an active interceptor
 * answers, the factory is never asked.
 */
public static String getSettingChildActivity2FragmentTag() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65552, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getSettingChildActivity2FragmentTag() : null;
    }
/**
 * Falls back to -1 without a module, the same value as every other int getter here.
 */
public static int getSettingChildActivity2AdvancedSettingTag() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65551, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getSettingChildActivity2AdvancedSettingTag() : -1;
    }
/**
 * Follows the same int path as getSettingChildActivity2AdvancedSettingTag, with its own
 * interceptor constant.
 */
public static int getSettingChildActivity2AccountSecuritySettingTag() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65550, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getSettingChildActivity2AccountSecuritySettingTag() : -1;
    }
/**
 * Unboxed int result: it is the interceptor's intValue or the module's value, never null.
 */
public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65538, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getBindPhoneActivity2StartBindActivityRequestCode() : -1;
    }
/**
 * String getter read the same way, returning null when neither the interceptor nor the module
 * supplies a value.
 */
public static String getBindPhoneActivity2ExtraBindSuccess() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65537, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getBindPhoneActivity2ExtraBindSuccess() : null;
    }
/**
 * Example: if the interceptor returns a result whose intValue is 0, this returns 0 without
 * creating the module.
 */
public static int getShareTaskId() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65559, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareTaskId() : -1;
    }
/**
 * int with a -1 fallback; the module call is made only when $ic is null or its invokeV returns
 * null.
 */
public static int getShareMethodSecrect() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65558, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareMethodSecrect() : -1;
    }
/**
 * Returns the module's String unchanged; nothing here validates or trims it.
 */
public static String getShareExtraPassword() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65553, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareExtraPassword() : null;
    }
/**
 * getInstance() and getApiFactory() are dereferenced without null checks, so either one returning
 * null throws NullPointerException here.
 */
public static String getShareKeyImageType() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65555, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareKeyImageType() : null;
    }
/**
 * The result type is String, so an absent module gives null, not an empty string.
 */
public static String getShareKeyExpireTime() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65554, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareKeyExpireTime() : null;
    }
public static String getShareKeyQrcodeAdress() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65556, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareKeyQrcodeAdress() : null;
    }
/**
 * -1 fallback; intercepted values are returned as they are, even when negative.
 */
public static int getShareMethodCardPrivacy() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65557, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getShareMethodCardPrivacy() : -1;
    }
public static int getStorgePermission() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65560, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getStorgePermission() : -1;
    }
/**
 * Example: with no interceptor and no module, this returns -1.
 */
public static int getPermissionRequestCode() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65548, null)) != null) {
            return interceptResult.intValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getPermissionRequestCode() : -1;
    }
/**
 * Like every String getter here, it casts objValue and falls back to null.
 */
public static String getKeyAllPermissionGranted() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeV(65542, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MConstantApiGen module = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return module != null ? module.getKeyAllPermissionGranted() : null;
    }
}
