/*
 * Decides whether a plugin of this kind needs updating by comparing the file MD5 values of two
 * plugin records; the list refresh hook does nothing.
 */
package com.baidu.netdisk.dynamic.flutter;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class FlutterVersionController implements PluginVersionController.SubVersionController {

    public static final String TAG = "FlutterAppVersionController";

    @Override
    public boolean needsUpdate(DynamicPlugin plugin, DynamicPlugin newPlugin){
        // An empty or null current MD5 never triggers an update. Otherwise any difference triggers
        // one, including a null new MD5: "ab" against "cd" gives true.
        return !TextUtils.isEmpty(plugin.fileMd5) && !plugin.fileMd5.equals(newPlugin.fileMd5);
    }

    @Override
    public void refresh(ArrayList<DynamicPlugin> dynamicPlugins) {

    }

}
