/*
 * Stand-in for the elastic-thread SDK's settings: queue priorities and weights, the thread count
 * of each executor cell, and the load thresholds that open and close the dredge executors.
 */
package com.baidu.searchbox.elasticthread;

public final class ElasticThreadConfig {
    private static final Object LOCK = new Object();

    /** Queue i holds the tasks of priority queuePriorities[i]; 0 is the most urgent. */
    public static int[] queuePriorities = {0, 1, 2, 3};
    /** How much a millisecond of waiting in queue i weighs in the load. */
    public static double[] queueWeights = {1000.0, 10.0, 1.0, 0.1};

    public static int highCellId = 3;
    public static int midCellId = 2;
    public static int lowCellId = 1;

    public static int normalExecutorConfig = 2;
    public static int secondaryExecutorConfig = 2;
    public static int disasterExecutorConfig = 4;

    public static double upgradeLoadThreshold = 10.0;
    public static double urgentUpgradeLoadThreshold = 100.0;
    public static double downgradeLoadThreshold = 1.0;
    public static long upgradeDelayMillis = 1000L;
    public static long downgradeDelayMillis = 5000L;
    public static long drainDelay = 60 * 1000L;

    private static volatile boolean ready;
    private static volatile boolean recordingDisabled;

    private ElasticThreadConfig() {
    }

    public static Object getLock() {
        return LOCK;
    }

    public static void init() {
        ready = false;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isRecordingDisabled() {
        return recordingDisabled;
    }

    public static void setRecordingDisabled(boolean disabled) {
        recordingDisabled = disabled;
    }
}
