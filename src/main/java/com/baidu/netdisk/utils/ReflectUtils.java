/*
 * Wraps Java reflection to look up constructors, methods and fields by name and use them.
 * invokeMethod and createInstanceByName chain the lower helpers. getParamTypes turns the arguments
 * into their runtime classes, getMethod2 or getConstructor2 finds a public member with exactly
 * those types, and invokeReflectMethod or newInstance runs it. The field helpers read or write by
 * name, and most of them open non-public fields with setAccessible. isCalledFrom inspects the
 * current call stack.
 */
package com.baidu.netdisk.utils;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class ReflectUtils {

    public static Object newInstance(Constructor c, Object... initargs)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        if (c == null) {
            throw new IllegalArgumentException("Constructor can not be null");
        }
        return c.newInstance(initargs);
    }

    /**
     * Types come from getClass() of each argument, so a null argument throws NullPointerException
     * and primitives appear as wrappers. invokeMethod(obj, "f", 1) looks for f(Integer) and won't
     * find f(int), and a subclass argument won't match a parameter declared as its supertype. Null
     * or empty input gives an empty array.
     */
    public static Class<?>[] getParamTypes(Object... paramObjs) {
        Class<?>[] paramTypes = new Class[0];
        if (paramObjs == null || paramObjs.length <= 0) {
            return paramTypes;
        }

        paramTypes = new Class[paramObjs.length];
        for (int i = 0; i < paramTypes.length; i++) {
            paramTypes[i] = paramObjs[i].getClass();
        }
        return paramTypes;
    }

    public static Constructor getConstructor2(String classname, Class<?>... cls) throws ClassNotFoundException,
            NoSuchMethodException {
        if (TextUtils.isEmpty(classname)) {
            throw new IllegalArgumentException("className can not be null");
        }
        Class<?> c = Class.forName(classname);
        return c.getConstructor(cls);
    }

    /**
     * getMethod sees only public methods, inherited ones included, and needs the parameter types
     * to match exactly.
     */
    public static Method getMethod2(Object obj, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        return obj.getClass().getMethod(methodName, parameterTypes);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeReflectMethod(Object obj, Method m, Object... args) throws NoSuchMethodException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Turning off the access check lets a public method of a non-public class be called.
        // Exceptions thrown by the target arrive wrapped in InvocationTargetException.
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return (T) m.invoke(obj, args);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPublicFieldValue(Object obj, String fieldName) throws IllegalAccessException,
            IllegalArgumentException, NoSuchFieldException {
        return (T) obj.getClass().getField(fieldName).get(obj);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDeclaredFieldValue(Object obj, String fieldName) throws NoSuchFieldException,
            IllegalAccessException, IllegalArgumentException {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = obj.getClass().getDeclaredField(fieldName);
        f.setAccessible(true);
        return (T) f.get(obj);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getStaticFieldValue(Class<?> c, String fieldName) throws NoSuchFieldException,
            IllegalAccessException, IllegalArgumentException {
        Field f = c.getDeclaredField(fieldName);
        f.setAccessible(true);
        // For a static field the object argument to get is ignored, so passing the Class works.
        return (T) f.get(c);
    }

    public static void setDeclaredFieldValue(Object obj, String fieldName, Object value) throws IllegalAccessException,
            IllegalArgumentException, NoSuchFieldException {
        Field f = obj.getClass().getDeclaredField(fieldName);
        f.setAccessible(true);
        f.set(obj, value);
    }

    @SuppressWarnings("unchecked")
    public static void setEnumFieldValue(Object obj, String enumValue, String fieldName) throws NoSuchFieldException,
            IllegalAccessException, IllegalArgumentException {
        // Only a public field is found. enumValue must be the exact constant name, otherwise
        // Enum.valueOf throws IllegalArgumentException.
        Field f = obj.getClass().getField(fieldName);
        f.setAccessible(true);
        f.set(obj, (Enum.valueOf((Class<Enum>) f.getType(), enumValue)));
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Object obj, String methodName, Object... arguments) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        final Method m = getMethod2(obj, methodName, getParamTypes(arguments));

        return (T) invokeReflectMethod(obj, m, arguments);
    }

    public static Object createInstanceByName(String className, Object... initargs) throws NoSuchMethodException,
            ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className can not be null");
        }

        // The lookup uses the runtime-class matching of getParamTypes, so each argument must have
        // exactly the declared parameter type.
        final Constructor constructor = getConstructor2(className, getParamTypes(initargs));
        if (constructor == null) {
            throw new IllegalStateException("\u6ca1\u6709\u5bf9\u5e94\u7684\u6784\u9020\u5668");
        }

        return newInstance(constructor, initargs);
    }

    public static final boolean isCalledFrom(Class clazz, String methodName) {
        // The new Throwable captures the current stack, including this method's own frame, and
        // frames at every depth are checked.
        final StackTraceElement[] elements = new Throwable().getStackTrace();
        final int length = elements.length;
        for (int i = 0; i < length; i++) {
            final StackTraceElement element = elements[i];
            // Matching uses only the class name and the method name. Overloads can't be told
            // apart, and a nested or anonymous class, whose name differs, won't match clazz.
            if (element.getClassName().equals(clazz.getName()) && element.getMethodName().equals(methodName)) {
                return true;
            }
        }
        return false;
    }

}
