package com.baidu.netdisk.preview.video;

/**
 * The player's enumerations: the kind of video, the errors of getting its play info, the
 * resolutions and qualities it plays at, the speeds and the decoding modes.
 */
public class VideoPlayerConstants {

    public enum VideoType {
        TYPE_UNKNOW, TYPE_NORMAL, TYPE_FEED
    }

    /**
     * G2: the account has just got the audio/video card, so the page shown for it asks to open
     * the video again. getErrorCode is the error's code on the error page (its position here).
     */
    public enum VideoInfoError {
        UNKNOW_ERROR, NO_NETWORK, NO_SERVER_PATH, GET_ONLINE_PLAY_INFO_ERROR, FORBIDDEN_PLAY_VIDEO,
        ERROR_CONNECT, G2;

        public int getErrorCode() {
            return ordinal();
        }
    }

    /** Ordered from the lowest to the highest, as the callers compare ordinals. */
    public enum VideoPlayResolution {
        RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_720P, RESOLUTION_1080P, RESOLUTION_ORIGIN
    }

    public enum VideoPlayResolutionUI {
        MAST_RESOLUTION_UI_480P, MAST_RESOLUTION_UI_720P, MAST_RESOLUTION_UI_1080P, MAST_RESOLUTION_UI_2K,
        MAST_RESOLUTION_UI_4K
    }

    public enum VideoPlayQuality {
        ORIGINAL, SMOOTH
    }

    public enum SpeedUpRate {
        ZERO_POINT_SEVEN_FIVE, NORMAL, ONE_POINT_TWO_FIVE, ONE_POINT_FIVE, DOUBLE, TRIPLE
    }

    public enum SpeedUpStatus {
        NORMAL_VIDEO_FREE, NORMAL_VIDEO_ALL_FREE_USED, ONLINE_SPEED_ENABLE_VIDEO, OFFLINE_VIDEO
    }

    public enum VideoDecodeMode {
        HW_DECODE, SW_DECODE
    }

    /** The video plug-in's state: ready, to be installed, downloading, upgrading, or too old. */
    public enum VideoPluginStatus {
        INSTALLED, IGNORE, DOWNLOADING, UPGRADING, TO_UPGRAD
    }
}
