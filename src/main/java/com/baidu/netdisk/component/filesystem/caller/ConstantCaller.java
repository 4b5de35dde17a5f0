/*
 * Exposes values owned by another module, such as String keys, int codes and Class objects, as
 * static getters that filesystem code can call without depending on that module directly. Every
 * getter takes the same two-step path. It first offers the call to the static hook $ic with its
 * own key and returns the hook's value if the hook gives back a non-null result. Otherwise it asks
 * the CommunicationManager singleton's API factory for an MConstantApiGen and forwards to the
 * method of the same name. When neither source answers, String and Class getters return null and
 * int getters return -1.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Provide the method that can be communicated among modules in the filesystem
 */

public final class ConstantCaller {
    // Titan hotfix hook; when set, it may take over the constructor and any method below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The hook can take over construction. invokeUnInit fills the InitContext, and if bit 1 of its
     * flag is set, the hook gets this as thisArg and runs the body through invokeInitBody, then
     * the constructor returns at once. With no hook, or with that bit clear, the constructor has
     * no other work to do.
     */
    public ConstantCaller() {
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
     * The 28 getters each pass a different key to invokeV, from 65537 to 65564, so the hook can
     * tell them apart; a new getter needs a key not used here. A null InterceptResult, not a null
     * objValue, is what sends control on to the factory.
     */
    public static String getUpgradeHelper2SpApkVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65564, null);
            if (result != null) {
                // The cast assumes the hook stored a String in objValue; any other type makes it
                // throw ClassCastException. A result that holds null makes the method return null
                // without asking the factory.
                return (String) result.objValue;
            }
        }
        // The factory is asked on every call and nothing is stored in this class, so whatever
        // implementation the factory yields at that moment is the one used.
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getUpgradeHelper2SpApkVersion();
        }
        // null means neither the hook nor the factory supplied a value; callers must check for it
        // before using the result.
        return null;
    }

    /**
     * Same hook-then-factory path with its own key. The value is a String rather than a boolean,
     * and it is null when the factory yields no MConstantApiGen.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65563, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }

    /**
     * Forwards to getTaskTypeShareFiles on MConstantApiGen. Code that compares a task type against
     * it has to allow for null, which comes back when no implementation is obtained.
     */
    public static String getTaskTypeShareFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65561, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskTypeShareFiles();
        }
        return null;
    }

    /**
     * The hook's objValue is cast only to Class<?>, so the caller gets no guarantee about which
     * class it is, and null when neither source supplies one.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65562, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getUnzipShowDialogActivity();
        }
        return null;
    }

    /**
     * A missing MConstantApiGen yields null rather than an exception, so the returned Class must
     * be null-checked before use.
     */
    public static Class<?> getMainActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity();
        }
        return null;
    }


    /**
     * Returns a String key from the hook or from MConstantApiGen, and null when neither gives one.
     */
    public static String getMainActivity2ActionSwitchTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    /**
     * Same pattern as the other String getters; it reads objValue from the hook and falls back to
     * the factory implementation, with null as the last resort.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    /**
     * The hook is consulted before the factory, so a hook result overrides whatever
     * MConstantApiGen would return for this key, even a null value.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    /**
     * Returns a Class<?> from the hook or the factory; null when the factory yields no
     * MConstantApiGen.
     */
    public static Class<?> getMyNetdiskActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMyNetdiskActivity();
        }
        return null;
    }

    /**
     * Like the other Class getters, this does not cache the looked-up class; each call repeats the
     * hook check and the factory lookup.
     */
    public static Class<?> getHomeEntryActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryActivity();
        }
        return null;
    }

    /**
     * String counterpart of the int getter below; both go through their own hook keys and the same
     * MConstantApiGen.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * Int getters read intValue instead of objValue. When the factory yields nothing they return
     * -1, so a caller cannot tell that case apart from an implementation whose value is -1.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryFragment2SourceFromSafebox();
        }
        return -1;
    }

    /**
     * Returns a Class<?> from the hook or from MConstantApiGen; null if neither is available.
     */
    public static Class<?> getSettingChildActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity();
        }
        return null;
    }

    /**
     * Returns the String from MConstantApiGen unless the hook answers first; null when neither
     * does.
     */
    public static String getSettingChildActivity2FragmentTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * Int getter: the hook's intValue wins if a result is returned; otherwise the factory's value,
     * or -1 when there is no implementation.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2AdvancedSettingTag();
        }
        return -1;
    }

    /**
     * Same int pattern with its own key; -1 is the fallback, so code comparing it with another tag
     * should not treat -1 as a valid tag.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    /**
     * Returns an int code from the hook or MConstantApiGen. A -1 fallback reaching a caller means
     * no implementation answered.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    /**
     * Returns a String key; null when neither the hook nor the factory supplies one.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    /**
     * Int value from the hook's intValue or from MConstantApiGen; -1 when the factory yields no
     * implementation.
     */
    public static int getShareTaskId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareTaskId();
        }
        return -1;
    }

    /**
     * Same int pattern; -1 on a missing implementation, so the result must not be assumed to be a
     * real method code without a check.
     */
    public static int getShareMethodSecrect() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65558, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodSecrect();
        }
        return -1;
    }

    /**
     * Returns a String key, read from objValue when the hook answers and from MConstantApiGen
     * otherwise; null otherwise.
     */
    public static String getShareExtraPassword() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareExtraPassword();
        }
        return null;
    }

    /**
     * String getter with its own key; it passes no arguments to the hook or the factory, since the
     * value depends on nothing here.
     */
    public static String getShareKeyImageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyImageType();
        }
        return null;
    }

    /**
     * Returns a String from the hook or the factory; null is the only fallback and is not replaced
     * by a default.
     */
    public static String getShareKeyExpireTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyExpireTime();
        }
        return null;
    }

    /**
     * Same String pattern; the getter name is forwarded unchanged to MConstantApiGen, spelling
     * included.
     */
    public static String getShareKeyQrcodeAdress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65556, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyQrcodeAdress();
        }
        return null;
    }

    /**
     * Int getter; -1 is returned when neither the hook nor the factory gives a value.
     */
    public static int getShareMethodCardPrivacy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65557, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodCardPrivacy();
        }
        return -1;
    }

    /**
     * Int value from the hook or MConstantApiGen, with -1 when no implementation is obtained; the
     * getter name is kept as spelled.
     */
    public static int getStorgePermission() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65560, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getStorgePermission();
        }
        return -1;
    }

    /**
     * Int code used with permission requests. The hook's intValue comes first, then the factory's
     * value, then -1.
     */
    public static int getPermissionRequestCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * Returns a String key; null when neither source supplies it, so callers must check before
     * using it as a lookup key.
     */
    public static String getKeyAllPermissionGranted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MConstantApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getKeyAllPermissionGranted();
        }
        return null;
    }
}
