/*
 * A DexClassLoader for plugin code that looks for a class in its own dex before asking its parent,
 * the reverse of the usual parent-first order. findLocalClass searches only this loader's own dex.
 * Construction goes through a static helper, so the interceptor can swap the superclass arguments
 * before the superclass is built.
 */
package com.baidu.sofire.core;

import com.baidu.sofire.util.ErrorLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import dalvik.system.DexClassLoader;

public final class PluginClassLoader extends DexClassLoader {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PluginClassLoader(
            String dexPath,
            String optimizedDirectory,
            String librarySearchPath,
            ClassLoader parent) {
        // The super call must be the first statement, so interceptInit runs as an argument
        // expression of this(...). That lets the interceptor act before DexClassLoader is
        // constructed.
        this(interceptInit(dexPath, optimizedDirectory, librarySearchPath, parent), dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    // Lets the hotfix runtime supply the superclass arguments before the loader is built.
    private PluginClassLoader(InitContext context, String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        // With a context from the interceptor, its callArgs replace all four caller arguments, in
        // the same order.
        super(context != null ? (String) context.callArgs[0] : dexPath,
                context != null ? (String) context.callArgs[1] : optimizedDirectory,
                context != null ? (String) context.callArgs[2] : librarySearchPath,
                context != null ? (ClassLoader) context.callArgs[3] : parent);
        // The interceptor gets the finished instance to run the rest of the init body.
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65536, context);
        }
    }

    /**
     * Returns a context only when the interceptor sets flag bit 1; otherwise returns null and the
     * caller's arguments are used unchanged.
     */
    private static InitContext interceptInit(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = dexPath;
            args[1] = optimizedDirectory;
            args[2] = librarySearchPath;
            args[3] = parent;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                return context;
            }
        }
        return null;
    }

    @Override // java.lang.ClassLoader
    public final Class<?> loadClass(String p_className, boolean resolve) throws ClassNotFoundException {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLZ(1048577, this, p_className, resolve)) != null) {
            return (Class) result.objValue;
        }
        Class<?> loadedClass = findLoadedClass(p_className);
        if (loadedClass == null) {
            try {
                // Searching the own dex first lets a plugin's copy of a class win over a class
                // with the same name in the parent.
                loadedClass = findClass(p_className);
            } catch (Throwable e) {
                loadedClass = null;
            }
            if (loadedClass == null) {
                try {
                    if (getParent() != null) {
                        loadedClass = getParent().loadClass(p_className);
                    } else {
                        loadedClass = (Class) getClass().getDeclaredMethod("findBootstrapClassOrNull", String.class).invoke(this, p_className);
                    }
                } catch (Throwable e) {
                    // A failed parent or bootstrap lookup is only logged, leaving loadedClass null
                    // for the fallback below.
                    ErrorLog.record();
                }
            }
        }
        if (resolve) {
            resolveClass(loadedClass);
        }
        // If every step above found nothing, super.loadClass makes one last attempt; if that
        // throws, the failure is logged and null is returned instead of ClassNotFoundException.
        if (loadedClass == null) {
            try {
                return super.loadClass(p_className, resolve);
            } catch (Throwable e) {
                ErrorLog.record();
                return loadedClass;
            }
        }
        return loadedClass;
    }

    /**
     * Looks only in this loader's own dex and never delegates. It returns the already-loaded
     * class, the newly found one, or null; a lookup failure is logged.
     */
    public final Class<?> findLocalClass(String p_className) throws ClassNotFoundException {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(1048576, this, p_className)) != null) {
            return (Class) result.objValue;
        }
        Class cls = null;
        Class<?> loadedClass = findLoadedClass(p_className);
        if (loadedClass == null) {
            try {
                cls = findClass(p_className);
            } catch (Throwable e) {
                ErrorLog.record();
            }
        }
        return cls == null ? loadedClass : cls;
    }
}
