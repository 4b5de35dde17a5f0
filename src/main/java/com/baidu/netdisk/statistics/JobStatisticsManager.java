/*
 * Queues timing items from any thread and, once more than MAX_ITEM_COUNT are pending, merges them
 * by key and reports one statistics record per key. addItem appends to a copy-on-write list;
 * reportStatistics snapshots that list, folds the snapshot into itemMap, removes only the
 * snapshot's items so later additions survive, reports each map entry and then clears the map.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class JobStatisticsManager {

    // 最大的item个数，大于这个值才统计
    public static final int MAX_ITEM_COUNT = 200;

    public static final String TAG = "JobStatistics";

    public static final CopyOnWriteArrayList<StatisticsItem> itemList = new CopyOnWriteArrayList<>();

    public static final ConcurrentHashMap<String, StatisticsItem> itemMap = new ConcurrentHashMap<>();

    public static void addItem(StatisticsItem item) {
        itemList.add(item);
    }

    public static void reportStatistics() {
        // With exactly 200 queued items this returns without reporting; the 201st item triggers
        // it.
        if (itemList.size() > MAX_ITEM_COUNT) {

            long startTime = System.currentTimeMillis();

            long trueCount = 0;
            List<StatisticsItem> merged = new ArrayList<>(itemList);
            for (StatisticsItem item : merged) {
                if (itemMap.containsKey(item.key)) {
                    // The first item seen for a key is stored itself, so later items add onto its
                    // fields; e.g. totals 5 and 7 give 12, and count rises by one per merged item,
                    // not by that item's own count.
                    itemMap.get(item.key).totalCost += item.totalCost;
                    itemMap.get(item.key).maxCost += item.maxCost;
                    itemMap.get(item.key).minCost += item.minCost;
                    itemMap.get(item.key).count++;
                } else {
                    itemMap.put(item.key, item);
                }
                trueCount += item.count;
            }
            KernelLog.i(TAG, " sStatisticsItemList count = " + trueCount + " sStatisticsItemList size " + itemList.size());
            // Removes by element, so items added while merging stay queued for the next report.
            itemList.removeAll(merged);
            // 遍历上报
            trueCount = 0;
            for (Map.Entry<String, StatisticsItem> entry : itemMap.entrySet()) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("thread_excute_time", true,
                        String.valueOf(entry.getValue().key), String.valueOf(entry.getValue().totalCost),
                        String.valueOf(entry.getValue().maxCost), String.valueOf(entry.getValue().minCost),
                        String.valueOf(entry.getValue().count));
                trueCount += entry.getValue().count;
            }
            KernelLog.i(TAG, " sItemMap count " + trueCount + " sItemMap size = " + itemMap.size());
            itemMap.clear();
            KernelLog.i(TAG, " cost time = " + (System.currentTimeMillis() - startTime));
        }
    }
}
