/*
 * Keeps, per tab and per uk, the lists of video show reports that are waiting to be sent, shared
 * through a lazily created singleton. putItems seeds a list or merges into it, and appendId adds
 * bare ids. recordItem and updateItemState mark matching entries as shown. pollJson serialises
 * entries to JSON and removes them, and destroy empties everything.
 */
package com.baidu.netdisk.videofeed.detail.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.videofeed.detail.data.model.VideoShowReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class VideoDetailStatisticsCache {

    public final static String MAIN_FEED_TAB = "main_feed_tab";

    public final static String VIDEO_DETAIL_TAB = "video_detail_tab";

    /**
     * Two-level index: the outer key is a targetValue such as MAIN_FEED_TAB or VIDEO_DETAIL_TAB,
     * the inner key is uk, and the value is the ordered list of show reports.
     */
    public HashMap<String, HashMap<String, List<VideoShowReport>>> statisticsMap;

    public static VideoDetailStatisticsCache instance;

    public VideoDetailStatisticsCache() {
        statisticsMap = new HashMap<>();
    }

    public final static VideoDetailStatisticsCache getInstance() {
        if(instance == null) {
            synchronized (VideoDetailStatisticsCache.class){
                if(instance == null) {
                    instance = new VideoDetailStatisticsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Merges rather than overwrites. Stored reports with a non-empty id missing from detailIds are
     * appended to detailIds, and detailIds itself then becomes the stored list, so the caller's
     * list is mutated and kept. Example: stored [a,b] with new [b,c] yields stored [b,c,a].
     */
    public void putItems(String targetValue, String uk, List<VideoShowReport> detailIds) {

        // A null or empty input leaves the cache untouched, even when older reports exist.
        if (detailIds != null && !detailIds.isEmpty()) {
            if (statisticsMap.containsKey(targetValue)) {
                HashMap<String, List<VideoShowReport>> types = statisticsMap.get(targetValue);
                if (types != null) {
                    if (types.containsKey(uk)) {
                        for (int i = 0; i < types.get(uk).size(); i++) {
                            if(!TextUtils.isEmpty(types.get(uk).get(i).id) &&
                                    !containId(detailIds, types.get(uk).get(i).id)) {
                                detailIds.add(types.get(uk).get(i));
                            }
                        }
                    }
                } else {
                    createEntry(targetValue, uk, detailIds);
                    return;
                }
                types.put(uk, detailIds);
            } else {
                createEntry(targetValue, uk, detailIds);
            }
        }
    }

    private boolean containId(List<VideoShowReport> items, String showId) {

        if (items != null && !items.isEmpty()) {
            for (VideoShowReport item : items) {
                // showId is never null here, because putItems passes only ids already checked as
                // non-empty.
                if (item != null && showId.equals(item.id)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void createEntry(String targetValue, String uk, List<VideoShowReport> detailIds) {
        HashMap<String, List<VideoShowReport>> types = new HashMap<String, List<VideoShowReport>>();
        types.put(uk, detailIds);
        statisticsMap.put(targetValue, types);
    }

    public void updateItem(VideoShowReport report) {
        updateItemState(report, true);
    }

    /**
     * Adds a report carrying only an id, with no duplicate check, and only when a list already
     * exists for both keys.
     */
    public void appendId(String targetValue, String uk, String id) {
        if (statisticsMap == null) {
            return;
        }

        if (!statisticsMap.containsKey(targetValue)) {
            return;
        }

        HashMap<String, List<VideoShowReport>> types = statisticsMap.get(targetValue);
        if (types == null) {
            return;
        }
        List<VideoShowReport> list = types.get(uk);
        if (list != null) {
            list.add(new VideoShowReport(id));
        }
    }

    /**
     * Looks the list up by report.targetValue and report.extra (used as the uk key), then copies
     * the show flag and timestamp onto every entry whose id matches; unknown keys or ids change
     * nothing.
     */
    public void updateItemState(VideoShowReport report, boolean show) {
        if (!statisticsMap.containsKey(report.targetValue)) {
            return;
        }

        HashMap<String, List<VideoShowReport>> types = statisticsMap.get(report.targetValue);
        if (types == null) {
            return;
        }

        List<VideoShowReport> statisticsList = types.get(report.extra);

        if (statisticsList == null || statisticsList.isEmpty()) {
            return;
        }

        int size = statisticsList.size();

        for (int i = 0; i < size; i++) {
            VideoShowReport item = statisticsList.get(i);
            if (item == null) {
                continue;
            }

            String id = item.id;
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            if (id.equals(report.id)) {
                item.setShow(report.isShow);
                item.showTimestamp = report.showTimestamp;
            }
        }
    }

    /**
     * Drains reports as JSON: each report put into the array is removed from the cached list, so a
     * second call returns only what is left. With onlyShow, reports that are neither shown nor
     * clicked stay behind for later. An empty uk, or a missing tab or list, yields an empty string
     * rather than "[]".
     */
    public String pollJson(String targetValue, String uk, boolean onlyShow) {
        if (TextUtils.isEmpty(uk)) {
            return "";
        }

        HashMap<String, List<VideoShowReport>> types = statisticsMap.get(targetValue);
        if (types == null || types.isEmpty()) {
            return "";
        }

        List<VideoShowReport> videoList = statisticsMap.get(targetValue).get(uk);
        if (videoList == null || videoList.isEmpty()) {
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        Iterator<VideoShowReport> iterator = videoList.iterator();
        while(iterator.hasNext()) {
            VideoShowReport report = iterator.next();
            if(onlyShow && !report.isShow && !report.clicked) {
                continue;
            }
            jsonArray.put(report.toJson());
            iterator.remove();
        }

        return jsonArray.toString();
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in later polls.
     */
    public List<VideoShowReport> getItems(String targetValue, String uk) {
        if (targetValue == null || uk == null) {
            return null;
        }
        if(statisticsMap != null) {
            HashMap<String, List<VideoShowReport>> types = statisticsMap.get(targetValue);
            if (types == null) {
                return null;
            }else {
                return types.get(uk);
            }
        }
        return null;
    }

    /**
     * 将列表中对应 id 的条目标记为已曝光，并记录曝光时间。
     */
    public void recordItem(String targetValue, String uk, String childItemId) {
        VideoShowReport report = new VideoShowReport();
        report.targetValue = targetValue;
        report.extra = uk;
        report.id = childItemId;
        report.showTimestamp = System.currentTimeMillis();
        report.isShow = true;
        updateItem(report);
    }

    /**
     * Empties every tab while the singleton stays alive, so later puts start from an empty cache.
     */
    public void destroy() {
        if(statisticsMap != null && !statisticsMap.isEmpty()) {
            statisticsMap.clear();
        }
    }
}
