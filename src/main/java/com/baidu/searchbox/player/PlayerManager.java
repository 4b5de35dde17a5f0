/*
 * Keeps process-wide player settings in static fields: the application context, a debug flag,
 * screen side lengths and the kernel and messenger factories. It also installs the CyberPlayer
 * core. setAppContext should run first, because the install methods read the context through
 * getAppContext and enableDebugMode needs it to measure the screen. The factory getters create
 * default factories on first use unless a setter has already supplied one.
 */
package com.baidu.searchbox.player;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.baidu.android.common.util.DeviceId;
import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.kernel.DefaultKernelFactory;
import com.baidu.searchbox.player.kernel.IKernelFactory;
import com.baidu.searchbox.player.message.DefaultMessengerFactory;
import com.baidu.searchbox.player.message.IMessengerFactory;
import com.baidu.searchbox.player.remote.BDRemotePlayerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Entrance interface provided by player component
 */
public class PlayerManager {

    // switch of debug mode
    public static boolean debugMode;

    // core type
    public static int coreType = 31;

    /**
     * Both stay 0 until enableDebugMode runs with a context set. For example, a 1080x2340 display
     * gives 1080 and 2340 in either orientation.
     */
    public static int shorterScreenSide;
    public static int longerScreenSide;

    public static IKernelFactory kernelFactory;

    public static IMessengerFactory messengerFactory;

    public static Context appContext;

    @PublicMethod
    public static void enableDebugMode(boolean enable) {
        setDebugMode(enable);

        // Without a context, only the flag changes and the screen sides keep their earlier values.
        if (appContext != null) {
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            shorterScreenSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            longerScreenSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    @PublicMethod
    public static void installDefaultCore() {
        installCore(true);
    }

    @PublicMethod
    public static void installCore(boolean toBeRemote) {
        Context appContext = getAppContext();
        // Returns early when the core for the static coreType is already loaded, so repeated calls
        // do not install it again.
        if (CyberPlayerManager.isCoreLoaded(coreType)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("crashpad_install_type", "2");
        try {
            // Passes BDRemotePlayerService only when toBeRemote is true and passes no listener.
            // The context is whatever setAppContext stored, or null if it was never called.
            CyberPlayerManager.install(appContext, DeviceId.getCUID(appContext),
                    null, coreType,
                    toBeRemote ? BDRemotePlayerService.class : null, params,
                    null);
        } catch (Exception exception) {
            // Install failures are only printed, and the caller gets no result or error back.
            exception.printStackTrace();
        }
    }

    @PublicMethod
    public static void installCoreWithListener(boolean toBeRemote, int coreType,
                                               Map<String, String> params,
                                               CyberPlayerManager.InstallListener listener) {
        // This coreType is the parameter, which shadows the static field, so both the check and
        // the install use the caller's value.
        Context appContext = getAppContext();
        if (CyberPlayerManager.isCoreLoaded(coreType)) {
            return;
        }
        try {
            CyberPlayerManager.install(appContext, DeviceId.getCUID(appContext),
                    null, coreType,
                    toBeRemote ? BDRemotePlayerService.class : null, params,
                    listener);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @PublicMethod
    public static void setAppContext(@NonNull Context context) {
        appContext = context;
    }

    @PublicMethod
    public static Context getAppContext() {
        return appContext;
    }

    @PublicMethod
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    @PublicMethod
    public static boolean isDebugMode() {
        return debugMode;
    }

    @NonNull
    @PublicMethod
    public static IMessengerFactory getMessengerFactory() {
        // The default is created once, here, and stays cached until setMessengerFactory replaces
        // it.
        if (messengerFactory == null) {
            messengerFactory = new DefaultMessengerFactory();
        }
        return messengerFactory;
    }

    @PublicMethod
    public static void setMessengerFactory(@NonNull IMessengerFactory factory) {
        messengerFactory = factory;
    }

    @NonNull
    @PublicMethod
    public static IKernelFactory getKernelFactory() {
        if (kernelFactory == null) {
            kernelFactory = new DefaultKernelFactory();
        }
        return kernelFactory;
    }

    @PublicMethod
    public static void setKernelFactory(@NonNull IKernelFactory factory) {
        // Replaces the cached factory for every later getKernelFactory call, including a default
        // that was already created.
        kernelFactory = factory;
    }
}
