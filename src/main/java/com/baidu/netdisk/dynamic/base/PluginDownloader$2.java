/*
 * Comparator that sorts plugins from highest to lowest extInfo priority.
 */
package com.baidu.netdisk.dynamic.base;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.Comparator;

public class PluginDownloader$2 implements Comparator<DynamicPlugin> {
    public final PluginDownloader downloader;

    public PluginDownloader$2(PluginDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public int compare(DynamicPlugin o1, DynamicPlugin o2) {
        return comparePriority(o1, o2);
    }

    // 按优先级从高到低排序
    public int comparePriority(DynamicPlugin o1, DynamicPlugin o2) {
        // A null plugin or a null extInfo counts as priority 0.
        int o1Priority = 0;
        if (o1 != null) {
            if (o1.extInfo != null) {
                o1Priority = o1.extInfo.priority;
            }
        }
        int o2Priority = 0;
        if (o2 != null) {
            if (o2.extInfo != null) {
                o2Priority = o2.extInfo.priority;
            }
        }

        // Returning o2 minus o1 puts higher priorities first: priorities 3 and 5 give 5 - 3 = 2,
        // so the priority-5 plugin sorts ahead.
        return o2Priority - o1Priority;
    }
}
