/*
 * Copies entries from a string map onto a CyberPlayer as player options. Each key is checked and
 * forwarded on its own, so absent keys leave the player's defaults. The first group of keys is
 * passed as strings under different option names. The later group is parsed to Long and set under
 * the same name as the map key. One catch wraps all of them, so a value that fails to parse stops
 * every option after it, while the options set before it stay applied.
 */
package com.baidu.netdisk.videofeed.detail.player;

import com.baidu.cyberplayer.sdk.CyberPlayer;

import java.util.Map;

/**
 * Video player options.
 */
public class VideoPlayerOptions {

    /**
     * Map keys that applyOptions renames before setting; for example opt_buffer_size becomes
     * max-buffer-size and opt_enable_pcdn becomes pcdn-enable.
     */
    public static final String OPT_IS_LIVE_VIDEO = "opt_is_live_video";
    public static final String OPT_ENABLE_FILECACHE = "opt_enable_filecache";
    public static final String OPT_FILE_MIN_SIZE = "opt_file_min_size";
    public static final String OPT_FILE_MAX_SIZE = "opt_file_max_size";
    public static final String OPT_ENABLE_PCDN = "opt_enable_pcdn";
    public static final String OPT_PCDN_TYPE = "opt_pcdn_type";
    public static final String OPT_PCDN_NETHANDLE = "opt_pcdn_nethandle";
    public static final String OPT_ENABLE_P2P = "opt_enable_p2p";
    public static final String OPT_BUFFER_SIZE = "opt_buffer_size";

    /**
     * Map keys that are also used as the option name, with their values parsed as Long.
     */
    public static final String VPP = "vpp";
    public static final String QBR = "qbr";
    public static final String CNR = "cnr";
    public static final String AIE = "aie";
    public static final String FRC = "frc";
    public static final String CADE = "cade";
    public static final String GLOBAL = "global";
    public static final String AIE_HUE = "aie-hue";
    public static final String AIE_LTM = "aie-ltm";
    public static final String VENDOR_QTI_EXT_VPP_MODE = "vendor-qti-ext-vpp-mode";
    public static final String VENDOR_QTI_EXT_VPP_AIE_MODE = "vendor-qti-ext-vpp-aie-mode";
    public static final String VENDOR_QTI_EXT_VPP_AIE_CADE_LEVEL =
            "vendor-qti-ext-vpp-aie-cade-level";
    public static final String VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_GAIN =
            "vendor-qti-ext-vpp-aie-ltm-sat-gain";
    public static final String VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_OFFSET =
            "vendor-qti-ext-vpp-aie-ltm-sat-offset";
    public static final String VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_STR =
            "vendor-qti-ext-vpp-aie-ltm-ace-str";
    public static final String VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_HIGH =
            "vendor-qti-ext-vpp-aie-ltm-ace-brightness-high";
    public static final String VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_LOW =
            "vendor-qti-ext-vpp-aie-ltm-ace-brightness-low";
    public static final String MEDIACODEC_NEED_SURFACE = "mediacodec-need-surface";

    /**
     * VIDEO_TYPE is forwarded under the option name is-feed-video.
     */
    public static final String VIDEO_TYPE = "video_type";
    public static final String MIX_LIVE_TYPE = "mix_live_type";

    /**
     * 设置预览视的options.
     */
    public static void applyOptions(CyberPlayer cyberPlayer, Map<String, String> vppInfo) {
        // A null map sets nothing; an empty map also sets nothing, because every option is guarded
        // by containsKey.
        if (vppInfo == null) {
            return;
        }

        try {
            if (vppInfo.containsKey(VIDEO_TYPE)) {
                // containsKey is true for a key mapped to null, so setOption can receive a null
                // value here.
                cyberPlayer.setOption("is-feed-video", vppInfo.get(VIDEO_TYPE));
            }
            if (vppInfo.containsKey(OPT_IS_LIVE_VIDEO)) {
                cyberPlayer.setOption("is_live_video", vppInfo.get(OPT_IS_LIVE_VIDEO));
            }

            if (vppInfo.containsKey(OPT_ENABLE_FILECACHE)) {
                cyberPlayer.setOption("enable_filecache", vppInfo.get(OPT_ENABLE_FILECACHE));
            }

            if (vppInfo.containsKey(OPT_BUFFER_SIZE)) {
                cyberPlayer.setOption("max-buffer-size", vppInfo.get(OPT_BUFFER_SIZE));
            }

            if (vppInfo.containsKey(OPT_FILE_MIN_SIZE)) {
                // String.valueOf turns a null value into the text "null", unlike the other string
                // options, which pass null through.
                cyberPlayer.setOption("file-min-size", String.valueOf(vppInfo.get
                        (OPT_FILE_MIN_SIZE)));
            }
            if (vppInfo.containsKey(OPT_FILE_MAX_SIZE)) {
                cyberPlayer.setOption("file-max-size",
                        String.valueOf(vppInfo.get(OPT_FILE_MAX_SIZE)));
            }
            if (vppInfo.containsKey(OPT_ENABLE_PCDN)) {
                // The pcdn and p2p values are forwarded as text, without parsing.
                cyberPlayer.setOption("pcdn-enable", vppInfo.get(OPT_ENABLE_PCDN));
            }

            if (vppInfo.containsKey(OPT_PCDN_TYPE)) {
                cyberPlayer.setOption("pcdn-type", vppInfo.get(OPT_PCDN_TYPE));
            }

            if (vppInfo.containsKey(OPT_PCDN_NETHANDLE)) {
                cyberPlayer.setOption("pcdn-nethandle", vppInfo.get(OPT_PCDN_NETHANDLE));
            }

            if (vppInfo.containsKey(OPT_ENABLE_P2P)) {
                cyberPlayer.setOption("p2p-enable", vppInfo.get(OPT_ENABLE_P2P));
            }

            if (vppInfo.containsKey(VPP)) {
                // Long.valueOf parses decimal text: "1" becomes 1L, while "on", "" or a null value
                // throws NumberFormatException.
                cyberPlayer.setOption(VPP, Long.valueOf(vppInfo.get(VPP)));
            }

            if (vppInfo.containsKey(GLOBAL)) {
                cyberPlayer.setOption(VPP, Long.valueOf(vppInfo.get(GLOBAL)));
            }

            // Vendor-prefixed keys are set under their own full names.
            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_MODE)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_MODE, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_MODE)));
            }

            if (vppInfo.containsKey(CADE)) {
                cyberPlayer.setOption(CADE, Long.valueOf(vppInfo.get(CADE)));
            }

            if (vppInfo.containsKey(QBR)) {
                cyberPlayer.setOption(QBR, Long.valueOf(vppInfo.get(QBR)));
            }

            if (vppInfo.containsKey(CNR)) {
                cyberPlayer.setOption(CNR, Long.valueOf(vppInfo.get(CNR)));
            }

            // The aie key and its related keys below are each set independently; setting one does
            // not require the others.
            if (vppInfo.containsKey(AIE)) {
                cyberPlayer.setOption(AIE, Long.valueOf(vppInfo.get(AIE)));
            }

            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_MODE)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_MODE, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_MODE)));
            }

            if (vppInfo.containsKey(AIE_HUE)) {
                cyberPlayer.setOption(AIE_HUE, Long.valueOf(vppInfo.get(AIE_HUE)));
            }

            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_CADE_LEVEL)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_CADE_LEVEL, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_CADE_LEVEL)));
            }

            if (vppInfo.containsKey(AIE_LTM)) {
                cyberPlayer.setOption(AIE_LTM, Long.valueOf(vppInfo.get(AIE_LTM)));
            }

            // Any text that is not a whole decimal number, such as "0.5", fails to parse and ends
            // the remaining options.
            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_GAIN)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_GAIN, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_GAIN)));
            }

            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_OFFSET)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_OFFSET, Long.valueOf(vppInfo
                        .get(VENDOR_QTI_EXT_VPP_AIE_LTM_SAT_OFFSET)));
            }

            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_STR)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_STR, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_STR)));
            }

            // The brightness high and low values are sent separately, and nothing here checks how
            // they compare to each other.
            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_HIGH)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_HIGH, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_HIGH)));
            }

            if (vppInfo.containsKey(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_LOW)) {
                cyberPlayer.setOption(VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_LOW, Long.valueOf(vppInfo.get
                        (VENDOR_QTI_EXT_VPP_AIE_LTM_ACE_BRIGHTNESS_LOW)));
            }

            if (vppInfo.containsKey(FRC)) {
                cyberPlayer.setOption(FRC, Long.valueOf(vppInfo.get(FRC)));
            }
            // This is the last option tried, so it is skipped whenever any earlier numeric value
            // fails to parse.
            if (vppInfo.containsKey(MEDIACODEC_NEED_SURFACE)) {
                cyberPlayer.setOption(MEDIACODEC_NEED_SURFACE, Long.valueOf(vppInfo.get
                        (MEDIACODEC_NEED_SURFACE)));
            }
        } catch (NumberFormatException e) {
            // The exception is only printed and not rethrown. For example, "abc" under cnr leaves
            // the options up to qbr applied and skips cnr and every option after it.
            e.printStackTrace();
        }
    }

}
