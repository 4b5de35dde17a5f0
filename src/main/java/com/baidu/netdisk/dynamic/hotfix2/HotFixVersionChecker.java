/*
 * Decides whether a local hotfix patch needs replacing by comparing its file MD5 with the guide
 * plugin's; refresh does nothing.
 */
package com.baidu.netdisk.dynamic.hotfix2;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

/**
 * @description titan hotfix 补丁插件版本检查器
 */
public class HotFixVersionChecker implements PluginVersionController.SubVersionController {
    public static final String TAG = "TitanHotFixPatchVersionController";

    /**
     * An empty local MD5 never triggers an update; otherwise both arguments must be non-null.
     */
    @Override
    public boolean needsUpdate(DynamicPlugin localPatch, DynamicPlugin guidePlugin) {
        // localPatch 的 fileMd5 不为空且与 guidePlugin 的 fileMd5 不一致时需要更新
        return !TextUtils.isEmpty(localPatch.fileMd5) &&
                !localPatch.fileMd5.equals(guidePlugin.fileMd5);
    }

    @Override
    public void refresh(ArrayList<DynamicPlugin> plugins) {
        //      暂不实现
    }
}
