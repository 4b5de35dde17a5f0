/*
 * Decides whether the P2P library needs updating by comparing file MD5 values; the list refresh
 * hook does nothing.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class P2PVersionController implements PluginVersionController.SubVersionController {

    public static final String TAG = "P2PSDKVersionController";

    @Override
    public boolean needsUpdate(DynamicPlugin dynamic, DynamicPlugin compare) {
        // An empty or null current MD5 never triggers an update; otherwise any difference does,
        // including a null MD5 on compare. Example: "ab" against "ab" gives false.
        return !TextUtils.isEmpty(dynamic.fileMd5) && !dynamic.fileMd5.equals(compare.fileMd5);
    }

    @Override
    public void refresh(ArrayList<DynamicPlugin> dps) {
    }

}
