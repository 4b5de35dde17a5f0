package com.baidu.netdisk;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.library.P2P;
import com.baidu.netdisk.application.AccountManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Every test's application starts the router afresh, as each start of the app is a new process on a phone. The
 * served ARouter keeps its start in statics (its init flags, the application it starts pages from, its tables), so
 * in one test JVM the app's own init (NetDiskApplication, ARouter.init) would keep the first test's application, and a
 * route link would start its page there. The account component's AccountManager, a static too, keeps the login
 * callback that each application's start adds through the router (LoginRegisterCaller.addLoginCallBack): an earlier
 * test's would finish each sign-in again (a video preload, a config request, ...) ahead of the device's registration.
 * The P2P engine keeps, in a static, the network receiver that it registered with an earlier test's application,
 * which the next start's setAndroidContext would unregister from that application: each start begins with none.
 * Robolectric runs this through META-INF/services before each test's application is created.
 */
public class FreshRouter implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            clearFlag(ARouter.class, "hasInit");
            clearFlag(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit");
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field loginCallBacks = AccountManager.class.getDeclaredField("loginCallBacks");
            loginCallBacks.setAccessible(true);
            ((java.util.List<?>) loginCallBacks.get(AccountManager.getInstance())).clear();
            P2P.adapterListener = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearFlag(Class<?> type, String name) throws ReflectiveOperationException {
        Field flag = type.getDeclaredField(name);
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }
}
