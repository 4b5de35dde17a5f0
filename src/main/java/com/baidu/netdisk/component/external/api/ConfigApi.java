/*
 * Static facade for reading and writing personal, global, server and Mispan configuration values,
 * which forwards each call to a ConfigApiGen component obtained from CommunicationManager's API
 * factory. Every method first offers its arguments to the static Titan interceptor $ic. When $ic
 * is set and returns a non-null result, that result replaces the whole call, so a hot patch can
 * override any single method. Otherwise the factory is asked for ConfigApiGen and the call is
 * delegated with its arguments unchanged. When the factory yields null, setters do nothing and
 * getters return a fixed fallback (false, -1 or null) instead of the caller's default.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ConfigApi {
    // Titan 热修复拦截入口
    public static Interceptable $ic;
    /**
     * Per-instance Titan field holder; being transient, Java serialization skips it, and nothing
     * in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * Apart from the Titan hook the constructor has no body, so with no interceptor installed it
     * does nothing.
     */
    public ConfigApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh InitContext carries the flag and the instance between the two interceptor
            // calls below.
            InitContext context = TitanRuntime.newInitContext();
            // invokeUnInit runs first and reports through context.flag whether a patch wants to
            // supply the constructor body.
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 set means the patch takes over construction; when it is clear, the constructor
            // simply ends.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg has to be filled before invokeInitBody, since that call is the one that
                // works on the new instance.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * personalConfig put 方法
     */
    public static void personalConfigPutBoolean(String key, boolean value, boolean sync) {
        // Setters treat any non-null InterceptResult as handled and return at once; the result's
        // contents are never read.
        Interceptable interceptable = $ic;
        // Primitives are boxed into an Object[] for invokeCommon in parameter order, e.g.
        // value=true becomes Boolean.TRUE between key and sync.
        if (interceptable != null && interceptable.invokeCommon(65555, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        // The factory is asked again on every call; this class keeps no reference to the component
        // between calls.
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        // A null component makes the write a silent no-op with no exception, so a caller cannot
        // tell that nothing was stored.
        if (component != null) {
            component.personalConfigPutBoolean(key, value, sync);
        }
    }

    public static void personalConfigPutInt(String key, int value, boolean sync) {
        Interceptable interceptable = $ic;
        // The int is boxed as Integer; the leading id is what tells the interceptor which method
        // it is in, so each method keeps its own.
        if (interceptable != null && interceptable.invokeCommon(65557, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.personalConfigPutInt(key, value, sync);
        }
    }

    public static void personalConfigPutFloat(String key, float value, boolean sync) {
        Interceptable interceptable = $ic;
        // The float is boxed as Float on the intercepted path; the component receives the
        // primitive.
        if (interceptable != null && interceptable.invokeCommon(65556, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.personalConfigPutFloat(key, value, sync);
        }
    }

    public static void personalConfigPutLong(String key, long value, boolean sync) {
        Interceptable interceptable = $ic;
        // Boxing as Long keeps the full 64-bit value, so nothing is truncated on the intercepted
        // path.
        if (interceptable != null && interceptable.invokeCommon(65558, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.personalConfigPutLong(key, value, sync);
        }
    }

    public static void personalConfigPutString(String key, String value, boolean sync) {
        Interceptable interceptable = $ic;
        // With two references and a boolean, the invokeLLZ overload is used instead of an
        // Object[]; its suffix matches key, value and sync.
        if (interceptable != null && interceptable.invokeLLZ(65559, null, key, value, sync) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            // value is passed on as given, including null; this class does not check it.
            component.personalConfigPutString(key, value, sync);
        }
    }

    /**
     * personalConfig get 方法
     */
    public static boolean personalConfigGetBoolean(String key, boolean defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // For getters a non-null InterceptResult is the return value and skips the component
            // lookup entirely.
            InterceptResult result = interceptable.invokeCommon(65549, null, new Object[]{key, defValue, sync});
            if (result != null) {
                // Only booleanValue is read, so a patch must fill the field that matches this
                // method's return type.
                return result.booleanValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            // defValue is only forwarded here; this class never returns it on its own.
            return component.personalConfigGetBoolean(key, defValue, sync);
        }
        // Without a component the result is false regardless of defValue, so a call with
        // defValue=true can still yield false.
        return false;
    }


    public static int personalConfigGetInt(String key, int defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65551, null, new Object[]{key, defValue, sync});
            if (result != null) {
                // intValue is read from the result; the other typed fields are ignored.
                return result.intValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.personalConfigGetInt(key, defValue, sync);
        }
        // Without a component the result is -1 even when defValue is 0, so this fallback cannot be
        // told apart from a stored -1.
        return -1;
    }

    public static float personalConfigGetFloat(String key, float defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65550, null, new Object[]{key, defValue, sync});
            if (result != null) {
                // floatValue is read from the result.
                return result.floatValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.personalConfigGetFloat(key, defValue, sync);
        }
        // The int literal -1 widens to -1.0f, the float fallback when no component exists.
        return -1;
    }

    public static long personalConfigGetLong(String key, long defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65552, null, new Object[]{key, defValue, sync});
            if (result != null) {
                // longValue is read from the result.
                return result.longValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.personalConfigGetLong(key, defValue, sync);
        }
        // Widened to -1L, the long fallback when no component exists.
        return -1;
    }

    public static String personalConfigGetString(String key, String defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLZ(65553, null, key, defValue, sync);
            if (result != null) {
                // objValue is cast to String, so a patch returning any other type makes this throw
                // ClassCastException.
                return (String) result.objValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.personalConfigGetString(key, defValue, sync);
        }
        // null, not defValue, is the fallback, so callers passing a non-null default must still
        // handle null.
        return null;
    }

    /**
     * personalConfig has 方法
     */
    public static boolean personalConfigHas(String key, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // has takes only key and sync, hence the two-argument invokeLZ overload.
            InterceptResult result = interceptable.invokeLZ(65554, null, key, sync);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.personalConfigHas(key, sync);
        }
        // false here covers both an absent key and a missing component; callers cannot distinguish
        // the two.
        return false;
    }

    /**
     * globalConfig put 方法
     */
    public static void globalConfigPutBoolean(String key, boolean value, boolean sync) {
        // Global setters follow the personal ones step for step and differ only in interceptor ids
        // and the component method called.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65544, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            // A null component again makes the write a silent no-op.
            component.globalConfigPutBoolean(key, value, sync);
        }
    }

    public static void globalConfigPutFloat(String key, float value, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65545, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.globalConfigPutFloat(key, value, sync);
        }
    }

    public static void globalConfigPutInt(String key, int value, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65546, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.globalConfigPutInt(key, value, sync);
        }
    }

    public static void globalConfigPutLong(String key, long value, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65547, null, new Object[]{key, value, sync}) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.globalConfigPutLong(key, value, sync);
        }
    }

    public static void globalConfigPutString(String key, String value, boolean sync) {
        Interceptable interceptable = $ic;
        // Strings go through invokeLLZ like the personal string setter; value may be null and is
        // forwarded unchanged.
        if (interceptable != null && interceptable.invokeLLZ(65548, null, key, value, sync) != null) {
            return;
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            component.globalConfigPutString(key, value, sync);
        }
    }

    /**
     * globalConfig get 方法
     */
    public static boolean globalConfigGetBoolean(String key, boolean defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Global getters use the same interception rule: a non-null result is returned as is.
            InterceptResult result = interceptable.invokeCommon(65538, null, new Object[]{key, defValue, sync});
            if (result != null) {
                return result.booleanValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigGetBoolean(key, defValue, sync);
        }
        // As with personal config, false is returned without a component, ignoring defValue.
        return false;
    }

    public static float globalConfigGetFloat(String key, float defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65539, null, new Object[]{key, defValue, sync});
            if (result != null) {
                return result.floatValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigGetFloat(key, defValue, sync);
        }
        // -1 widens to -1.0f; defValue is not used for this fallback.
        return -1;
    }

    public static int globalConfigGetInt(String key, int defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65540, null, new Object[]{key, defValue, sync});
            if (result != null) {
                return result.intValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigGetInt(key, defValue, sync);
        }
        // -1 again regardless of defValue.
        return -1;
    }

    public static long globalConfigGetLong(String key, long defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65541, null, new Object[]{key, defValue, sync});
            if (result != null) {
                return result.longValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigGetLong(key, defValue, sync);
        }
        // -1L regardless of defValue.
        return -1;
    }

    public static String globalConfigGetString(String key, String defValue, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLZ(65542, null, key, defValue, sync);
            if (result != null) {
                // A non-String objValue from a patch would fail this cast.
                return (String) result.objValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigGetString(key, defValue, sync);
        }
        // null is returned without a component, even if defValue is non-null.
        return null;
    }

    /**
     * globalConfig has 方法
     */
    public static boolean globalConfigHas(String key, boolean sync) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same two-argument invokeLZ shape as personalConfigHas.
            InterceptResult result = interceptable.invokeLZ(65543, null, key, sync);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.globalConfigHas(key, sync);
        }
        // false means either the key is missing or no component was found.
        return false;
    }

    /**
     * serverConfig get 方法
     */
    public static String serverConfigGetString(String key, String defValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Server config has no sync flag, so key and defValue go through the two-reference
            // invokeLL overload.
            InterceptResult result = interceptable.invokeLL(65560, null, key, defValue);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.serverConfigGetString(key, defValue);
        }
        // null without a component, whatever defValue was.
        return null;
    }


    /**
     * 获取 Mispan 配置项
     */
    public static String getMispanConfig(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The single key goes through the one-reference invokeL overload; with no default
            // parameter, a missing entry shows only through what the component returns.
            InterceptResult result = interceptable.invokeL(65537, null, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ConfigApiGen component = CommunicationManager.getInstance().getApiFactory().create(ConfigApiGen.class);
        if (component != null) {
            return component.getMispanConfig(key);
        }
        // null when no component is available.
        return null;
    }
}
