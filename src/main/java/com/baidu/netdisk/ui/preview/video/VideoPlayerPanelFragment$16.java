/*
 * Maps enum constants to small case numbers for switch statements. Each array has one slot per
 * constant and is indexed by ordinal: resolutions 360P through ORIGIN get 1 to 5 in that order,
 * and qualities ORIGINAL and SMOOTH get 1 and 2. Any slot not assigned stays 0.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;

// Ordinal lookup tables for switches over the video resolution and quality enums.
public class VideoPlayerPanelFragment$16 {
    /**
     * Sized from values().length when the class loads, so every ordinal has a slot even if
     * constants are added later.
     */
    public static final int[] $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution;
    public static final int[] $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayQuality;

    static {
        $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution = new int[VideoPlayerConstants.VideoPlayResolution.values().length];
        // If the enum has no such constant at run time, the NoSuchFieldError is swallowed and only
        // that slot stays 0; the rest of the table still fills in.
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution[VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution[VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution[VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution[VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayResolution[VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayQuality = new int[VideoPlayerConstants.VideoPlayQuality.values().length];
        try {
            // Built separately from the resolution table, so one enum's layout never affects the
            // other's numbering.
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayQuality[VideoPlayerConstants.VideoPlayQuality.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$netdisk$preview$video$VideoPlayerConstants$VideoPlayQuality[VideoPlayerConstants.VideoPlayQuality.SMOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
