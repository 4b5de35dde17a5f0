/*
 * Static lookups that each return one value (a String, an int or a Class) from whatever
 * MConstantApiGen implementation the CommunicationManager's API factory creates. Every getter
 * first offers the call to the static $ic interceptor under its own id. A non-null InterceptResult
 * is returned as is, reading objValue for objects and intValue for ints. Otherwise the getter asks
 * the factory for MConstantApiGen anew and forwards to the method of the same name. If the factory
 * yields null, String and Class getters return null and int getters return -1, so callers must
 * handle those defaults.
 */
package com.baidu.netdisk.backup.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * All useful members are static, so callers reach the getters through the class; an instance
 * carries only the $fh holder and runs the interceptor hook in its constructor.
 */
public final class ConstantApiProxy {
    /**
     * Shared interceptor checked at the top of every method and of the constructor; while it is
     * null, each call goes straight to the API factory path and the ids passed below are never
     * used.
     */
    public static Interceptable $ic;
    /**
     * Per-instance holder for the Titan runtime; it is transient, so Java serialization skips it,
     * and nothing in this class reads it.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor the constructor is empty; with one, the runtime first sees an
     * uninitialised InitContext and may take over the body.
     */
    public ConstantApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            // invokeUnInit runs before this is exposed, and its answer comes back through the flag
            // field of the same context object.
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Bit 1 of the flag decides whether the interceptor replaces the body; when it is
            // clear, construction simply finishes with nothing done.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                // thisArg must be set before invokeInitBody so the interceptor can act on the new
                // instance; the early return then skips the rest of the constructor, which here is
                // empty anyway.
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * Returns a String taken from the interceptor or from MConstantApiGen; the same three-step
     * pattern repeats in every getter below, differing only in id, return type and fallback.
     */
    public static String getTaskTypeShareFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null InterceptResult ends the call even when its objValue is null, so the
        // interceptor can force a null answer without the factory ever being asked.
        if (interceptable != null && (invokeV = interceptable.invokeV(65561, null)) != null) {
            // objValue is cast to String; an object of another type would throw ClassCastException
            // here rather than fall through to the factory.
            return (String) invokeV.objValue;
        }
        // The implementation is requested from the factory on each call and nothing is cached in
        // this class, so each call sees whatever the factory returns at that moment.
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // A null from create means no MConstantApiGen is available; the call then falls back
        // instead of throwing.
        if (mConstantApiGen != null) {
            return mConstantApiGen.getTaskTypeShareFiles();
        }
        // null is the fallback for String getters, so callers must check for null before use.
        return null;
    }

    /**
     * Same pattern as getTaskTypeShareFiles, with its own interceptor id so the interceptor can
     * tell the getters apart.
     */
    public static String getMainActivity2ActionSwitchTab() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65545, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    public static String getKeyAllPermissionGranted() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getKeyAllPermissionGranted();
        }
        return null;
    }

    /**
     * Returns a Class object rather than a String; both the interceptor path and the factory path
     * may yield null.
     */
    public static Class<?> getMainActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            // objValue is cast to the raw Class type and widened to Class<?>; a result that is not
            // a Class throws ClassCastException.
            return (Class) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getMainActivity();
        }
        // null here means neither path could supply a class.
        return null;
    }

    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65544, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    public static Class<?> getMyNetdiskActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getMyNetdiskActivity();
        }
        return null;
    }

    public static Class<?> getHomeEntryActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getHomeEntryActivity();
        }
        return null;
    }

    public static String getHomeEntryFragment2SourceFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * First getter returning int: its interceptor result is read through intValue, and its
     * fallback is -1 instead of null.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            // Only intValue of the result is read, so an int answer must be stored there.
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getHomeEntryFragment2SourceFromSafebox();
        }
        // -1 marks that no value was found; e.g. with $ic null and the factory returning null, the
        // call returns -1 rather than throwing.
        return -1;
    }

    public static Class<?> getSettingChildActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65549, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getSettingChildActivity();
        }
        return null;
    }

    public static String getSettingChildActivity2FragmentTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65552, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * Like every int getter here, a non-null interceptor result wins, then the implementation, and
     * -1 is the last resort.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getSettingChildActivity2AdvancedSettingTag();
        }
        // The -1 fallback is the same for every int getter, so after a -1 a caller can't tell
        // whether an implementation answered.
        return -1;
    }

    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65550, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    public static String getBindPhoneActivity2ExtraBindSuccess() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    /**
     * e.g. if the interceptor returns a result with intValue 3, the call returns 3 and the factory
     * is never touched.
     */
    public static int getShareTaskId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65559, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareTaskId();
        }
        return -1;
    }

    public static int getShareMethodSecrect() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65558, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareMethodSecrect();
        }
        return -1;
    }

    /**
     * String getter: a null from the implementation and the no-implementation fallback both reach
     * the caller as null.
     */
    public static String getShareExtraPassword() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65553, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareExtraPassword();
        }
        return null;
    }

    public static String getShareKeyImageType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65555, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareKeyImageType();
        }
        return null;
    }

    public static String getShareKeyExpireTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65554, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareKeyExpireTime();
        }
        return null;
    }

    /**
     * The value passes through unchanged from the implementation; this proxy neither trims nor
     * checks it.
     */
    public static String getShareKeyQrcodeAdress() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65556, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareKeyQrcodeAdress();
        }
        return null;
    }

    public static int getShareMethodCardPrivacy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65557, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getShareMethodCardPrivacy();
        }
        return -1;
    }

    /**
     * Int getter: returns the implementation's value as is, or -1 when none is available.
     */
    public static int getStorgePermission() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65560, null)) != null) {
            return invokeV.intValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getStorgePermission();
        }
        return -1;
    }

    public static int getPermissionRequestCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return invokeV.intValue;
        }
        // Each call repeats the CommunicationManager singleton and factory lookup, so in a loop
        // that cost is paid every time.
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * Returns a Class from the interceptor's objValue or from the implementation, else null.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65562, null)) != null) {
            return (Class) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getUnzipShowDialogActivity();
        }
        return null;
    }

    /**
     * The last two getters return Strings and follow the same fallback to null.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65563, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }

    /**
     * Like every getter here, the result is computed fresh per call, so two calls may differ if
     * the interceptor or the factory changes in between.
     */
    public static String getUpgradeHelper2SpApkVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65564, null)) != null) {
            return (String) invokeV.objValue;
        }
        MConstantApiGen mConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (mConstantApiGen != null) {
            return mConstantApiGen.getUpgradeHelper2SpApkVersion();
        }
        return null;
    }
}
