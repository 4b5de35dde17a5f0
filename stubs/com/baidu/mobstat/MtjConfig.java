/*
 * Stand-in for the mobile-statistics SDK's settings types.
 */
package com.baidu.mobstat;

public final class MtjConfig {

    public enum FeedTrackStrategy {
        TRACK_ALL,
        TRACK_SINGLE,
        TRACK_NONE
    }

    private MtjConfig() {
    }
}
