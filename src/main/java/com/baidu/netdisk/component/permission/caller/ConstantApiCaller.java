/*
 * Exposes static getters that each return one String, Class or int value from the MConstantApiGen
 * implementation made by the CommunicationManager's API factory. Every getter takes the same
 * two-step path. If the static interceptor $ic is set and its invokeV call returns a non-null
 * result, that result's objValue or intValue is returned as is. Otherwise the factory is asked for
 * an implementation on every call and the getter of the same name on it supplies the value. With
 * neither, String and Class getters return null and int getters return -1, and the getters keep no
 * state of their own between calls.
 */
package com.baidu.netdisk.component.permission.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static accessors that forward to the registered {@link MConstantApiGen} implementation.
 * Each call may first be answered by a Titan patch through {@code $ic}.
 */
public final class ConstantApiCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With $ic null the constructor does nothing. Otherwise invokeUnInit first fills a fresh
     * InitContext. Only when bit 1 of the resulting flag is set is this instance handed over
     * through thisArg and invokeInitBody run, after which the constructor returns; with the bit
     * clear it falls through to the empty body.
     */
    public ConstantApiCaller() {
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
     * Returns the String that the interceptor result or the implementation supplies, or null when
     * neither supplies one.
     */
    public static String getUpgradeHelper2SpApkVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The assignment inside the condition relies on && short-circuiting, so invokeV runs only
        // when $ic is non-null. A null InterceptResult falls through to the factory. A non-null
        // result is returned even when its objValue is null, and the implementation is then not
        // asked.
        if (interceptable != null && (invokeV = interceptable.invokeV(65564, null)) != null) {
            return (String) invokeV.objValue;
        }
        // The implementation is looked up on every call instead of being cached, so a call made
        // while the factory yields nothing returns the fallback, and a later call uses whatever
        // the factory then yields.
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // Guards against the factory yielding no implementation; without this check the call below
        // would throw NullPointerException.
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getUpgradeHelper2SpApkVersion();
        }
        return null;
    }

    /**
     * Same shape as the getter above, but it passes its own constant to invokeV; every getter in
     * this class passes a different one.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65563, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }

    /**
     * Example: with $ic null, the condition fails at its first operand, invokeV is never called,
     * and the value comes straight from the implementation, or is null if the factory yields none.
     */
    public static String getTaskTypeShareFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65561, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getTaskTypeShareFiles();
        }
        return null;
    }

    /**
     * The interceptor value is cast to Class without a check, so an objValue that is not a Class
     * throws ClassCastException here instead of falling back to the implementation.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65562, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getUnzipShowDialogActivity();
        }
        return null;
    }

    /**
     * Returns a Class object, not an instance; nothing in this class instantiates it.
     */
    public static Class<?> getMainActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getMainActivity();
        }
        return null;
    }

    /**
     * The interceptor and the implementation are consulted separately on each call, so this value
     * and the other MainActivity values may come from different paths.
     */
    public static String getMainActivity2ActionSwitchTab() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65545, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    /**
     * The only default this class holds for the value is the null returned below.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65544, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    /**
     * A null from the implementation and the null fallback look the same to the caller.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    /**
     * Class getter with the same flow as getMainActivity, differing only in its constant and in
     * the implementation method it calls.
     */
    public static Class<?> getMyNetdiskActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getMyNetdiskActivity();
        }
        return null;
    }

    /**
     * When both the interceptor result and the implementation are absent, the caller gets null and
     * must handle it before using the Class.
     */
    public static Class<?> getHomeEntryActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getHomeEntryActivity();
        }
        return null;
    }

    /**
     * The String is passed through unchanged from whichever path supplies it.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * Int getters read intValue from the interceptor result instead of objValue and fall back to
     * -1 instead of null. Example: with no interceptor result and no implementation, the method
     * returns -1; if the implementation itself returns -1, the caller sees the same value.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getHomeEntryFragment2SourceFromSafebox();
        }
        // -1 is returned only when the factory yields no MConstantApiGen implementation.
        return -1;
    }

    /**
     * Same Class flow; a non-null interceptor result wins even when the implementation is
     * available.
     */
    public static Class<?> getSettingChildActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65549, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getSettingChildActivity();
        }
        return null;
    }

    /**
     * This String and the two int tags below come from independent calls, so one may come from the
     * interceptor while another comes from the implementation.
     */
    public static String getSettingChildActivity2FragmentTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65552, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * The int from the implementation is not range-checked; any value, the -1 fallback included,
     * reaches the caller as is.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getSettingChildActivity2AdvancedSettingTag();
        }
        return -1;
    }

    /**
     * Same int flow as the tag above; only the constant and the implementation method differ.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65550, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    /**
     * No range check is made on the int returned from the implementation, so the caller receives
     * whatever value it supplies, or -1 when no implementation exists.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    /**
     * The String key is returned as supplied, with no trimming or validation here.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    /**
     * Example: if the interceptor result has intValue 0, that 0 is returned and the implementation
     * is not consulted.
     */
    public static int getShareTaskId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65559, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareTaskId();
        }
        return -1;
    }

    /**
     * Forwards to the implementation method of the same spelling, so the two names must stay
     * matched for this class to compile.
     */
    public static int getShareMethodSecrect() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65558, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareMethodSecrect();
        }
        return -1;
    }

    /**
     * The String is returned from the interceptor or the implementation without any change made
     * here.
     */
    public static String getShareExtraPassword() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65553, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareExtraPassword();
        }
        return null;
    }

    /**
     * Same String flow as getShareExtraPassword, with its own constant.
     */
    public static String getShareKeyImageType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65555, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareKeyImageType();
        }
        return null;
    }

    /**
     * The value is returned as a String; nothing here parses or checks it.
     */
    public static String getShareKeyExpireTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65554, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareKeyExpireTime();
        }
        return null;
    }

    /**
     * Calls the implementation method of the same spelling, so renaming either side requires
     * renaming the other.
     */
    public static String getShareKeyQrcodeAdress() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65556, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareKeyQrcodeAdress();
        }
        return null;
    }

    /**
     * Int getter with the -1 fallback when the factory yields no implementation.
     */
    public static int getShareMethodCardPrivacy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65557, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getShareMethodCardPrivacy();
        }
        return -1;
    }

    /**
     * The name is kept in the same spelling as the implementation method it calls; both must
     * change together.
     */
    public static int getStorgePermission() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65560, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getStorgePermission();
        }
        return -1;
    }

    /**
     * The int is passed through unchanged from whichever path supplies it, or -1 without an
     * implementation.
     */
    public static int getPermissionRequestCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * Last String getter; like the others, it returns null only when the interceptor result
     * carries null or when the implementation returns null or is absent.
     */
    public static String getKeyAllPermissionGranted() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen iMConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (iMConstantApiGen != null) {
            return iMConstantApiGen.getKeyAllPermissionGranted();
        }
        return null;
    }
}
