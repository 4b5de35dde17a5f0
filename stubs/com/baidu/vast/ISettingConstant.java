// Stand-in for the vast video player SDK's settings constants com.baidu.vast.ISettingConstant (no
// registry serves it). Each enum carries the int the player takes (valueOf()) and maps an int back
// (getEnum, the first constant for an unknown value). The numbers are the stand-in's own.
package com.baidu.vast;

public interface ISettingConstant {

    enum DecodeMode {
        DECODE_SW(0),
        DECODE_HW(1),
        DECODE_MHW_AUTO(2);

        private final int value;

        DecodeMode(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static DecodeMode getEnum(int value) {
            for (DecodeMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum HardDecodeErrorType {
        HARD_DECODE_ERROR_UNKNOWN(0),
        HARD_DECODE_ERROR_INIT(1),
        HARD_DECODE_ERROR_DECODE(2);

        private final int value;

        HardDecodeErrorType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static HardDecodeErrorType getEnum(int value) {
            for (HardDecodeErrorType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum MediaMsgType {
        MEDIA_MSG_UNKNOWN(0),
        MEDIA_MSG_START(1),
        MEDIA_MSG_SUCCESS(2),
        MEDIA_MSG_FAILED(3);

        private final int value;

        MediaMsgType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static MediaMsgType getEnum(int value) {
            for (MediaMsgType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum SuperResolutionMode {
        SUPER_RESOLUTION_OFF(0),
        SUPER_RESOLUTION_ON(1);

        private final int value;

        SuperResolutionMode(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static SuperResolutionMode getEnum(int value) {
            for (SuperResolutionMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum ResolutionType {
        RESOLUTION_TYPE_DEFAULT(0),
        RESOLUTION_TYPE_TARGET(1);

        private final int value;

        ResolutionType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static ResolutionType getEnum(int value) {
            for (ResolutionType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum PlayNetworkMode {
        NETWORK_UNKNOWN(0),
        NETWORK_WIFI(1),
        NETWORK_MOBILE(2);

        private final int value;

        PlayNetworkMode(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static PlayNetworkMode getEnum(int value) {
            for (PlayNetworkMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum LogLevel {
        LT_DEBUG(0),
        LT_INFO(1),
        LT_WARNING(2),
        LT_ERROR(3);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static LogLevel getEnum(int value) {
            for (LogLevel item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum MediaFromEnum {
        MEDIA_FROM_NORMAL(0),
        MEDIA_FROM_LOCAL(1),
        MEDIA_FROM_DLINK(2),
        MEDIA_FROM_FEED(3),
        MEDIA_FROM_HISTORY(4),
        MEDIA_FROM_TRANSMIT(5),
        MEDIA_FROM_WAP(6),
        MEDIA_FROM_CLOUDP2P(7),
        MEDIA_FROM_VIDEO_SERVICE(8);

        private final int value;

        MediaFromEnum(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static MediaFromEnum getEnum(int value) {
            for (MediaFromEnum item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum MediaSourceEnum {
        NETDISK_SOURCE(0),
        AD_SOURCE(1),
        AUDIO_FILE_SOURCE(2),
        LIVE_PHOTO_SOURCE(3);

        private final int value;

        MediaSourceEnum(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static MediaSourceEnum getEnum(int value) {
            for (MediaSourceEnum item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum OutputFileType {
        FILETYPE_MPEG4(0);

        private final int value;

        OutputFileType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static OutputFileType getEnum(int value) {
            for (OutputFileType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum VideoCodecType {
        VIDEOCODEC_H264(0),
        VIDEOCODEC_HEVC(1);

        private final int value;

        VideoCodecType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static VideoCodecType getEnum(int value) {
            for (VideoCodecType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum VideoCodecProfile {
        PROFILE_BASELINE(0),
        PROFILE_MAIN(1),
        PROFILE_HIGH(2);

        private final int value;

        VideoCodecProfile(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static VideoCodecProfile getEnum(int value) {
            for (VideoCodecProfile item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum VideoCodecLevel {
        LEVEL2(0),
        LEVEL21(1),
        LEVEL22(2),
        LEVEL3(3),
        LEVEL31(4),
        LEVEL32(5),
        LEVEL4(6),
        LEVEL41(7),
        LEVEL42(8),
        LEVEL5(9),
        LEVEL51(10),
        LEVEL52(11);

        private final int value;

        VideoCodecLevel(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static VideoCodecLevel getEnum(int value) {
            for (VideoCodecLevel item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    enum EditorMode {
        COMPRESS_MODE(0),
        CONVERT_MODE(1);

        private final int value;

        EditorMode(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public static EditorMode getEnum(int value) {
            for (EditorMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return values()[0];
        }
    }

    /** How a VastView fits the video into itself. */
    enum VastViewSizeMode {
        VastViewSizeMode_WFullHFull, VastViewSizeMode_CenterBestFit, VastViewSizeMode_Center169,
        VastViewSizeMode_Center34, VastViewSizeMode_CenterOrigin, VastViewSizeMode_CenterCrop
    }
}
