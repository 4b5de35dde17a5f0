package com.baidu.netdisk.util.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The context that SafeToast gives a toast's view on API 25: the window manager it hands out drops
 * the BadTokenException thrown when the toast's window token is already gone, instead of crashing.
 */
final class ToastContextWrapper extends ContextWrapper {
    private final Toast toast;

    ToastContextWrapper(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new ToastContextWrapper(getBaseContext().getApplicationContext(), toast);
    }

    @Override
    public Object getSystemService(String name) {
        final Object service = super.getSystemService(name);
        if (!Context.WINDOW_SERVICE.equals(name) || !(service instanceof WindowManager)) {
            return service;
        }
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            // A toast whose window token is gone is dropped instead of crashing.
                            if ("addView".equals(method.getName())
                                    && e.getCause() instanceof WindowManager.BadTokenException) {
                                e.getCause().printStackTrace();
                                return null;
                            }
                            throw e.getCause();
                        }
                    }
                });
    }
}
