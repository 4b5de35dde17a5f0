/*
 * Declares four factory methods on the provider class named in @Caller, and none holds any state
 * of its own. Three take no arguments and each returns a fresh plugin interface: a helper, a
 * manager and a provider helper. The fourth builds a launch listener around the caller's inputs.
 */
package com.baidu.netdisk.main.caller;

import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.dynamic.IDynamicPluginHelper;
import com.baidu.netdisk.dynamic.IDynamicPluginManager;
import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;

@Caller("com.baidu.netdisk.dynamic.main.provider.DyncmicCreateObjectApi")
@Keep
public interface DyncmicCreateObjectApiGen {

    @CompApiMethod
    IDynamicPluginHelper createDynamicPluginHelper();

    @CompApiMethod
    IDynamicPluginManager createDynamicPluginManager();

    @CompApiMethod
    IDynamicPluginProviderHelper createDynamicPluginProviderHelper();

    /**
     * The activity is typed as a plain Object, not an Android Activity. An existing
     * ILaunchPluginListener is passed in together with a Handler and a plugin business string, and
     * a listener of the same type comes back.
     */
    @CompApiMethod
    ILaunchPluginListener createLaunchPluginListener(Object activity, Handler handler, String pluginBusiness, ILaunchPluginListener listener);

}
