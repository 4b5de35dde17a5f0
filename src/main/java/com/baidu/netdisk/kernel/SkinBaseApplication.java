/*
 * Application base whose onCreate only calls the superclass; selfCreateOperation logs, counts a
 * dark-skin start through StatsApiInvoker when ThemeSkinUtils reports the skin is not light, then
 * initialises the ThemeSkinLoader singleton with this application.
 */
package com.baidu.netdisk.kernel;

import androidx.multidex.MultiDexApplication;

import com.baidu.netdisk.kernel.component.caller.StatsApiInvoker;
import com.baidu.netdisk.kernel.KernelLog;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class SkinBaseApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * onCreate does not invoke this, so it runs only when some caller calls it explicitly.
     */
    public void selfCreateOperation() {
        KernelLog.d("SkinBaseApplication", "SkinBaseApplication selfCreateOperation");
        if (!ThemeSkinUtils.isLightSkin(this)) {
            StatsApiInvoker.mutilFields2UpdateCount("skin_start_by_dark");
        }
        ThemeSkinLoader.getInstance().init(this);
    }
}
