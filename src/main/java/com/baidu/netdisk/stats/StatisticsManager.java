/*
 * Builds one statistics channel per StatisticsType, each configured with its own file, job name,
 * batch size and retry settings, and keeps them both in named fields and in a concurrent map.
 * getInstance lazily creates the singleton with double-checked locking, and releaseInstance
 * detaches it and clears its channel references. getChannel looks a channel up and hands it the
 * shared static TaskExecutor if the channel has none yet. flushAll asks each registered channel to
 * flush. The constructor and every method first offer the call to the interceptor in $ic and
 * return early when it handles it.
 */
package com.baidu.netdisk.stats;

import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计管理器，管理各种统计渠道
 */
public class StatisticsManager {
    /**
     * When non-null, each method below first calls it; a non-null InterceptResult, or the flag bit
     * in the constructor, replaces the normal body.
     */
    public static Interceptable $ic;

    public static final String TAG = "NetdiskStatsEngine";

    /**
     * Each channel uses a triple of constants: a file name, a value passed to setPath and a value
     * passed to setJobName, paired up per StatisticsType in the constructor.
     */
    public static final String statisticsFile = "netdiskstatistics.ini";

    public static final String oldSuccessAction = "NetdiskStatsOld";

    public static final String oldStatsName = "old_stats";

    public static final String multiFieldsFile = "netdiskstatisticsmutilfields.ini";

    public static final String newSuccessAction = "NetdiskStatsNewSuecss";

    public static final String newStatsName = "new_stats";

    public static final String videoStatisticsFile = "video_statistics.ini";

    public static final String videoSuccessAction = "NetdiskStatsVideoSuccess";

    public static final String videoStutterName = "video_stutter";

    public static final String jsonStatisticsFile = "json_statistics.ini";

    public static final String jsonSuccessAction = "NetdiskStatsJsonSuccess";

    public static final String jsonStutterName = "json_stutter";

    public static final String advertiseFile = "advertise_statistics.ini";

    public static final String advertiseSuccessAction = "NetdiskStatsAdvertiseSuccess";

    public static final String adStatsName = "ad_stats";

    public static final String speedUploadFile = "netdiskstatisticsspeedupload.ini";

    public static final String speedUploadSuccessAction = "netdiskstatisticsspeeduploadSuccess";

    public static final String speedStatsName = "speed_stats";

    public static final String transmitFile = "netdiskstatisticstransmit.ini";

    public static final String transmitSuccessAction = "netdiskstatisticstransmitSuccess";

    public static final String transmitStatsName = "transmit_stats";

    public static final String monitorFile = "netdiskstatisticsmonitor.ini";

    public static final String monitorSuccessAction = "netdiskstatisticsmonitorSuccess";

    public static final String monitorStatsName = "monitor_stats";

    /**
     * The same channel objects are also stored in channels; releaseInstance sets all eight of
     * these fields to null.
     */
    public StatisticsChannel oldStats;

    public StatisticsChannel newStats;

    public StatisticsChannel mtjStats;

    public StatisticsChannel speedStats;

    public StatisticsChannel videoStats;

    public StatisticsChannel jsonStats;

    public StatisticsChannel monitorStats;

    public StatisticsChannel transmitStats;

    // 单例
    public static volatile StatisticsManager instance;

    public transient FieldHolder $fh;

    /**
     * Read by getChannel and flushAll; ConcurrentHashMap lets lookups and iteration run from
     * different threads without an explicit lock.
     */
    public ConcurrentHashMap<StatisticsType, StatisticsChannel> channels;

    /**
     * Static, so one executor is shared by every manager instance and is kept after
     * releaseInstance.
     */
    public static TaskExecutor taskExecutor;

    /**
     * Builds all eight channels; NEW is created first because the OLD and MTJ channels are given
     * newStats.
     */
    private StatisticsManager() {
        if ($ic != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            $ic.invokeUnInit(65536, newInitContext);
            // When the interceptor sets bit 0x1 it runs its own body instead, and the channel
            // setup below does not run, so channels stays null.
            if ((newInitContext.flag & 0x1) != 0) {
                int i = newInitContext.flag & 0x2;
                newInitContext.thisArg = this;
                $ic.invokeInitBody(65536, newInitContext);
                return;
            }
        }

        channels = new ConcurrentHashMap<StatisticsType, StatisticsChannel>();

        // Background follows DebugLog.isDebuggable(), so that option depends on whether the build
        // is debuggable; timeout 0, priority 1 and batch size 100 match the old channel.
        FileStatInfo newStatInfo = new FileStatInfo.FileStatInfoBuilder().setFileName(multiFieldsFile).setTimeout(0)
                .setPriority(1).setRetryCount(30).setRetry(false).setSourceType(StatisticsType.NEW.getType())
                .setJobName(newStatsName).setBackground(DebugLog.isDebuggable()).setBatchSize(100).setPath(newSuccessAction)
                .build();

        newStats = new NetdiskStatsNew(newStatInfo);
        channels.put(StatisticsType.NEW, newStats);

        // OldStatsLogger receives newStats as its first argument, so it depends on the NEW channel
        // already existing.
        oldStats =
                new OldStatsLogger(
                        newStats,
                        new FileStatInfo.FileStatInfoBuilder().setFileName(statisticsFile).setRetryCount(30)
                                .setRetry(false).setSourceType(StatisticsType.OLD.getType()).setTimeout(0)
                                .setPriority(1).setJobName(oldStatsName).setBatchSize(100)
                                .setBackground(DebugLog.isDebuggable()).setPath(oldSuccessAction).build());
        channels.put(StatisticsType.OLD, oldStats);

        // Unlike the other infos, this one sets no file name, job name or path.
        FileStatInfo mtjStatInfo =
                new FileStatInfo.FileStatInfoBuilder().setRetryCount(30).setRetry(false)
                        .setSourceType(StatisticsType.OLD.getType()).setPriority(1).setBatchSize(100)
                        .setBackground(DebugLog.isDebuggable()).setTimeout(0).build();
        mtjStats = new MazuLogger(newStats, mtjStatInfo);

        channels.put(StatisticsType.MTJ, mtjStats);

        // 速度统计
        FileStatInfo speedStatInfo =
                new FileStatInfo.FileStatInfoBuilder().setFileName(speedUploadFile).setTimeout(0).setPriority(1)
                        .setRetryCount(30).setRetry(true).setSourceType(StatisticsType.SPEED.getType())
                        .setJobName(speedStatsName).setBackground(DebugLog.isDebuggable()).setBatchSize(30)
                        .setPath(speedUploadSuccessAction).build();
        // The remaining channels are plain FileStatsChannel instances with batch size 30 that
        // differ in file and retry count: 30 for speed, 1 for video, 10 for monitor, 5 for
        // transmit and 10 for json.
        speedStats = new FileStatsChannel(speedStatInfo);
        channels.put(StatisticsType.SPEED, speedStats);

        // 视频的卡顿源统计
        FileStatInfo videoStatInfo =
                new FileStatInfo.FileStatInfoBuilder().setFileName(videoStatisticsFile).setTimeout(0).setPriority(1)
                        .setRetryCount(1).setRetry(true).setSourceType(StatisticsType.VIDEO.getType())
                        .setJobName(videoStutterName).setBackground(DebugLog.isDebuggable()).setBatchSize(30)
                        .setPath(videoSuccessAction).build();
        videoStats = new FileStatsChannel(videoStatInfo);
        channels.put(StatisticsType.VIDEO, videoStats);

        FileStatInfo monitorStatInfo =
                new FileStatInfo.FileStatInfoBuilder().setFileName(monitorFile).setTimeout(0).setPriority(1)
                        .setRetryCount(10).setRetry(true).setSourceType(StatisticsType.MONITOR.getType())
                        .setJobName(monitorStatsName).setBackground(DebugLog.isDebuggable()).setBatchSize(30)
                        .setPath(monitorSuccessAction).build();

        monitorStats = new FileStatsChannel(monitorStatInfo);
        channels.put(StatisticsType.MONITOR, monitorStats);

        FileStatInfo transmitStatInfo =
                new FileStatInfo.FileStatInfoBuilder().setFileName(transmitFile).setTimeout(0).setPriority(1)
                        .setRetryCount(5).setRetry(false).setSourceType(StatisticsType.TRANSMIT.getType())
                        .setJobName(transmitStatsName).setBackground(DebugLog.isDebuggable()).setBatchSize(30)
                        .setPath(transmitSuccessAction).build();

        // Transmit is the only FileStatsChannel here with retry set to false; speed, video,
        // monitor and json set it to true.
        transmitStats = new FileStatsChannel(transmitStatInfo);
        channels.put(StatisticsType.TRANSMIT, transmitStats);

        // json格式卡顿统计
        FileStatInfo jsonStatInfo = new FileStatInfo.FileStatInfoBuilder().setFileName(jsonStatisticsFile)
                .setTimeout(0).setPriority(1).setRetryCount(10).setRetry(true).setSourceType(StatisticsType.JSON.getType())
                .setJobName(jsonStutterName).setBackground(DebugLog.isDebuggable()).setBatchSize(30)
                .setPath(jsonSuccessAction).build();
        jsonStats = new FileStatsChannel(jsonStatInfo);
        channels.put(StatisticsType.JSON, jsonStats);
    }


    /**
     * 取得singleton
     */
    public static StatisticsManager getInstance() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(65537, null);
            if (invokeV != null) {
                return (StatisticsManager) invokeV.objValue;
            }
        }

        // Fast path without locking; because the field is volatile, other threads see a fully
        // constructed manager.
        if (instance != null) {
            return instance;
        }

        // Checking again inside the lock means two threads that both passed the first check create
        // only one manager.
        synchronized (StatisticsManager.class) {
            if (instance == null) {
                instance = new StatisticsManager();
            }
        }
        return instance;
    }

    /**
     * 释放实例对象
     */
    public static void releaseInstance() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(65538, null);
            if (invokeV != null) {
                return;
            }
        }

        if (instance == null) {
            return;
        }
        // The swap happens under the class lock, so a concurrent getInstance either sees the old
        // instance or builds a new one; the second null check covers another release that cleared
        // it first.
        StatisticsManager target = null;
        synchronized (StatisticsManager.class) {
            target = instance;
            instance = null;
        }
        if (target == null) {
            return;
        }
        // Fields are cleared after the lock is released, so callers still holding this manager see
        // null fields and an empty map.
        target.newStats = null;
        target.oldStats = null;
        target.mtjStats = null;
        target.speedStats = null;
        target.videoStats = null;
        target.monitorStats = null;
        target.transmitStats = null;
        target.jsonStats = null;
        // Once the map is empty, getChannel on this released manager always misses and redirects
        // to the current singleton.
        target.channels.clear();
    }


    public void setTaskExecutor(TaskExecutor executor) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(1048578, this, executor);
            if (invokeL != null) {
                return;
            }
        }

        // Only a call made while the static field is null takes effect; later calls are ignored.
        if (taskExecutor == null) {
            taskExecutor = executor;
        }
    }

    /**
     * 根据标记取得相应标记的Channel
     */
    public StatisticsChannel getChannel(StatisticsType type) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(1048577, this, type);
            if (invokeL != null) {
                return (StatisticsChannel) invokeL.objValue;
            }
        }

        // The executor is attached lazily: a channel whose own taskExecutor is still null gets the
        // static one on each lookup, so a channel fetched before setTaskExecutor picks it up on a
        // later lookup.
        StatisticsChannel channel = channels.get(type);
        if (channel != null && channel.taskExecutor == null) {
            channel.setTaskExecutor(taskExecutor);
        }

        // On a miss, getInstance is called and the lookup repeated on that instance when it is a
        // different object; otherwise null is returned.
        if(channel == null){
            StatisticsManager manager = getInstance();
            return manager != this ? manager.getChannel(type) : null;
        }
        return channel;
    }

    /**
     * 刷新所有通道
     */
    public void flushAll() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(1048576, this);
            if (invokeV != null) {
                return;
            }
        }

        // Iterating the keySet of a ConcurrentHashMap does not fail on concurrent changes; the
        // null check covers a key removed, for example by releaseInstance clearing the map,
        // between keySet and get.
        for (StatisticsType statisticsType : channels.keySet()) {
            StatisticsChannel statsChannel = channels.get(statisticsType);
            if (statsChannel != null) {
                statsChannel.flush();
            }
        }
    }
}
