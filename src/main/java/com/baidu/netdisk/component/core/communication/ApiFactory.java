package com.baidu.netdisk.component.core.communication;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.component.annotation.communication.FunParam;
import com.baidu.netdisk.component.annotation.communication.FunResult;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the object behind a @Caller interface: each call goes to the method of the same name of
 * the @Provider class that the interface names. Caller-side callbacks (marked @CallbackParam) are
 * handed to the provider as its own callback interface. create gives null when no provider class
 * is in the program, so callers fall back to their defaults.
 */
public class ApiFactory {
    private static final String TAG = "ApiFactory";

    private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> callerClass) {
        if (callerClass == null || !callerClass.isInterface()) {
            return null;
        }
        Caller caller = callerClass.getAnnotation(Caller.class);
        if (caller == null) {
            return null;
        }
        Class<?> providerClass = load(caller.value());
        if (providerClass == null) {
            DebugLog.w(TAG, "no provider for " + callerClass.getName());
            return null;
        }
        return (T) Proxy.newProxyInstance(callerClass.getClassLoader(), new Class<?>[]{callerClass},
                new Forwarder(providerClass));
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private synchronized Object providerOf(Class<?> providerClass) throws Exception {
        Object provider = providers.get(providerClass);
        if (provider == null) {
            try {
                // A Kotlin object keeps its one instance in INSTANCE.
                provider = providerClass.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                provider = providerClass.getDeclaredConstructor().newInstance();
            }
            providers.put(providerClass, provider);
        }
        return provider;
    }

    private static Method find(Class<?> providerClass, Method callerMethod) {
        Class<?>[] types = callerMethod.getParameterTypes();
        try {
            return providerClass.getMethod(callerMethod.getName(), types);
        } catch (NoSuchMethodException ignored) {
            // The parameter types differ where callbacks are adapted: match by name and count.
        }
        for (Method method : providerClass.getMethods()) {
            if (method.getName().equals(callerMethod.getName()) && method.getParameterTypes().length == types.length) {
                return method;
            }
        }
        return null;
    }

    /** The other side's name that a callback, parameter or result interface is marked with. */
    private static String linkedName(Class<?> type) {
        CallbackParam callbackParam = type.getAnnotation(CallbackParam.class);
        if (callbackParam != null) {
            return callbackParam.value();
        }
        FunParam funParam = type.getAnnotation(FunParam.class);
        if (funParam != null) {
            return funParam.value();
        }
        FunResult funResult = type.getAnnotation(FunResult.class);
        return funResult == null ? null : funResult.value();
    }

    /**
     * An object of one side's marked interface becomes the other side's interface that the mark
     * names (a callback or parameter on the way in, a result on the way out).
     */
    static Object adapt(Object arg, Class<?> wanted) {
        if (arg == null || wanted.isInstance(arg) || !wanted.isInterface()) {
            return arg;
        }
        for (Class<?> c = arg.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                if (wanted.getName().equals(linkedName(type)) || type.getName().equals(linkedName(wanted))) {
                    return Proxy.newProxyInstance(wanted.getClassLoader(), new Class<?>[]{wanted}, new Adapter(arg));
                }
            }
        }
        return arg;
    }

    /**
     * Hands the calls of the other side's interface on to the object. Two adapters of one object
     * are equal, so that a callback that is added and later removed (each call adapting it anew)
     * is found again.
     */
    private static final class Adapter implements InvocationHandler {
        private final Object arg;

        Adapter(Object arg) {
            this.arg = arg;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    Object other = args[0];
                    if (other != null && Proxy.isProxyClass(other.getClass())
                            && Proxy.getInvocationHandler(other) instanceof Adapter) {
                        other = ((Adapter) Proxy.getInvocationHandler(other)).arg;
                    }
                    return arg.equals(other);
                }
                return method.invoke(arg, args);
            }
            Method target = find(arg.getClass(), method);
            if (target == null) {
                return null;
            }
            target.setAccessible(true);
            try {
                return adapt(target.invoke(arg, adaptAll(args, target.getParameterTypes())), method.getReturnType());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    static Object[] adaptAll(Object[] args, Class<?>[] types) {
        if (args == null) {
            return null;
        }
        Object[] adapted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            adapted[i] = adapt(args[i], types[i]);
        }
        return adapted;
    }

    private final class Forwarder implements InvocationHandler {
        private final Class<?> providerClass;

        Forwarder(Class<?> providerClass) {
            this.providerClass = providerClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
                return providerClass.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
            Method target = find(providerClass, method);
            if (target == null) {
                DebugLog.w(TAG, providerClass.getName() + " has no " + method.getName());
                return defaultValue(method.getReturnType());
            }
            Object receiver = Modifier.isStatic(target.getModifiers()) ? null : providerOf(providerClass);
            try {
                Object result = target.invoke(receiver, adaptAll(args, target.getParameterTypes()));
                return result == null ? defaultValue(method.getReturnType()) : adapt(result, method.getReturnType());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
