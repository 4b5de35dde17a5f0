/*
 * Supplies String, int and Class values to callers through static getters that look each value up
 * at call time rather than storing it here. Every getter follows the same path: it first offers
 * the call to the shared static hook $ic and returns that answer if the InterceptResult is
 * non-null. Otherwise it asks CommunicationManager's API factory for an MConstantApiGen and reads
 * the value from it. Nothing is cached between calls, so each read repeats the factory lookup.
 * When neither source answers, the getter falls back to null for reference types and -1 for int
 * values.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Every member apart from the two hook fields is static, so reading a value never needs an
 * instance.
 */
public final class ConstantApiCaller {
  // Hooks installed by the Titan hotfix runtime; when set, calls may be redirected to patched code.
  public static Interceptable $ic;
  /**
   * Per-instance slot reserved for the hotfix runtime; it is transient, so Java serialization
   * skips it, and no code in this class reads or writes it.
   */
  public transient FieldHolder $fh;

  /**
   * With no hook the constructor does nothing. With a hook, invokeUnInit fills the InitContext
   * flag. If bit 0 is set, this instance is handed to invokeInitBody as thisArg and the
   * constructor returns early, so the hook decides how the object is initialised.
   */
  public ConstantApiCaller() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        // thisArg has to be filled before invokeInitBody, because the context is the only way that
        // call receives the instance.
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }

  /**
   * A non-null InterceptResult ends the call with objValue cast to String; a null result means the
   * hook declined, and the provider is asked instead.
   */
  public static String getUpgradeHelper2SpApkVersion() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65564, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    // create is called afresh on every invocation; when it yields null, the getter returns null
    // rather than failing.
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getUpgradeHelper2SpApkVersion();
    }
    return null;
  }

  /**
   * Same hook-then-provider order as the getter above, reading a different value; null comes back
   * when neither source supplies one.
   */
  public static String getUpgradeHelper2IsFirstInstall() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65563, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getUpgradeHelper2IsFirstInstall();
    }
    return null;
  }

  /**
   * When no hook answers, the String result depends entirely on the provider; callers should treat
   * null as unavailable.
   */
  public static String getTaskTypeShareFiles() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65561, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getTaskTypeShareFiles();
    }
    return null;
  }

  /**
   * If the hook's objValue is not a Class, this cast throws ClassCastException, since the check
   * happens at runtime.
   */
  public static Class<?> getUnzipShowDialogActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65562, null);
      if (result != null) {
        return (Class<?>) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getUnzipShowDialogActivity();
    }
    return null;
  }

  /**
   * Returns a Class object rather than an instance, taken from the hook or the provider; null when
   * neither is present.
   */
  public static Class<?> getMainActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65543, null);
      if (result != null) {
        return (Class<?>) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getMainActivity();
    }
    return null;
  }

  /**
   * String getter; the hook is queried with invokeV because the method has no arguments to pass.
   */
  public static String getMainActivity2ActionSwitchTab() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65545, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getMainActivity2ActionSwitchTab();
    }
    return null;
  }

  /**
   * Follows the shared pattern: the hook's answer first, then a fresh MConstantApiGen, then null.
   */
  public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65544, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getMainActivity2ActionStartSafeBoxUnlockActivity();
    }
    return null;
  }

  /**
   * Returns the provider's String unchanged; no default is substituted when the provider itself
   * returns null.
   */
  public static String getMainActivity2ExtraSwitchTabIndexKey() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65546, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getMainActivity2ExtraSwitchTabIndexKey();
    }
    return null;
  }

  /**
   * Class getter with the same fallback chain; a null result must be handled before the Class is
   * used.
   */
  public static Class<?> getMyNetdiskActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65547, null);
      if (result != null) {
        return (Class<?>) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getMyNetdiskActivity();
    }
    return null;
  }

  /**
   * The hook's answer, then the provider, then null; the provider instance is dropped after this
   * single read.
   */
  public static Class<?> getHomeEntryActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65539, null);
      if (result != null) {
        return (Class<?>) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getHomeEntryActivity();
    }
    return null;
  }

  /**
   * String counterpart to the int getter that follows; the two are resolved independently, each
   * with its own lookup.
   */
  public static String getHomeEntryFragment2SourceFrom() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65540, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getHomeEntryFragment2SourceFrom();
    }
    return null;
  }

  /**
   * For int values the hook's answer is read from intValue instead of objValue. Trace: with $ic
   * null and create returning null, both sources are skipped and the result is -1.
   */
  public static int getHomeEntryFragment2SourceFromSafebox() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65541, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getHomeEntryFragment2SourceFromSafebox();
    }
    // Callers also see -1 when the provider itself returns -1, so the two cases look the same from
    // outside.
    return -1;
  }

  /**
   * Class getter; unlike the int getters, its fallback is null rather than -1.
   */
  public static Class<?> getSettingChildActivity() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65549, null);
      if (result != null) {
        return (Class<?>) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getSettingChildActivity();
    }
    return null;
  }

  /**
   * String getter resolved the same way; nothing is trimmed or validated before it is returned.
   */
  public static String getSettingChildActivity2FragmentTag() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65552, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getSettingChildActivity2FragmentTag();
    }
    return null;
  }

  /**
   * Int getter: the hook's intValue, else the provider's value, else -1.
   */
  public static int getSettingChildActivity2AdvancedSettingTag() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65551, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getSettingChildActivity2AdvancedSettingTag();
    }
    return -1;
  }

  /**
   * Each call does its own factory lookup, independent of the int getter above.
   */
  public static int getSettingChildActivity2AccountSecuritySettingTag() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65550, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getSettingChildActivity2AccountSecuritySettingTag();
    }
    return -1;
  }

  /**
   * Int getter with a -1 default; the hook's answer wins even when a provider is available.
   */
  public static int getBindPhoneActivity2StartBindActivityRequestCode() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65538, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getBindPhoneActivity2StartBindActivityRequestCode();
    }
    return -1;
  }

  /**
   * String getter; with no hook answer, the value is whatever the provider's matching method
   * returns, possibly null.
   */
  public static String getBindPhoneActivity2ExtraBindSuccess() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getBindPhoneActivity2ExtraBindSuccess();
    }
    return null;
  }

  /**
   * Int value read through intValue when the hook answers; otherwise from the provider, otherwise
   * -1.
   */
  public static int getShareTaskId() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65559, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareTaskId();
    }
    return -1;
  }

  /**
   * Same int pattern; the method name matches the provider method it forwards to exactly.
   */
  public static int getShareMethodSecrect() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65558, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareMethodSecrect();
    }
    return -1;
  }

  /**
   * String getter whose value is read from the provider on demand; null when unavailable.
   */
  public static String getShareExtraPassword() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65553, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareExtraPassword();
    }
    return null;
  }

  /**
   * Hook first, then provider; the String is passed through without conversion.
   */
  public static String getShareKeyImageType() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65555, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareKeyImageType();
    }
    return null;
  }

  /**
   * Returns the value as a String, not a number; any parsing is left to the caller.
   */
  public static String getShareKeyExpireTime() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65554, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareKeyExpireTime();
    }
    return null;
  }

  /**
   * String getter, named as in the provider interface, with the usual null fallback.
   */
  public static String getShareKeyQrcodeAdress() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65556, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareKeyQrcodeAdress();
    }
    return null;
  }

  /**
   * Int getter following the same three-step fallback, ending in -1.
   */
  public static int getShareMethodCardPrivacy() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65557, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getShareMethodCardPrivacy();
    }
    return -1;
  }

  /**
   * Int getter; its name matches the provider method it calls, and -1 is returned when neither
   * source answers.
   */
  public static int getStorgePermission() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65560, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getStorgePermission();
    }
    return -1;
  }

  /**
   * Int getter using invokeV with no arguments; -1 when there is no hook answer and no provider.
   */
  public static int getPermissionRequestCode() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65548, null);
      if (result != null) {
        return result.intValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getPermissionRequestCode();
    }
    return -1;
  }

  /**
   * Last String getter, same chain; null when neither the hook nor a provider supplies a value.
   */
  public static String getKeyAllPermissionGranted() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65542, null);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    MConstantApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
    if (gen1 != null) {
      return gen1.getKeyAllPermissionGranted();
    }
    return null;
  }
}
