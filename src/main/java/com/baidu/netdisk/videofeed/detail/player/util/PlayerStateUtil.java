/*
 * Turns integer play states and player modes into log text and answers yes-or-no questions about a
 * state. The code treats 0 as idle, 1 as preparing, 2 as prepared, 3 as playing, 4 as pause, 5 as
 * completed and -1 as error.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

public final class PlayerStateUtil {

    public PlayerStateUtil() {

    }

    public static String playStateText(int playState) {
        String stateText;
        switch (playState) {
            // The default label shares the idle branch, so any unlisted code, such as 7, prints
            // "playState: idle".
            default:
            case 0:
                stateText = "idle";
                break;
            case 1:
                stateText = "preparing";
                break;
            case 2:
                stateText = "prepared";
                break;
            case 3:
                stateText = "playing";
                break;
            case 4:
                stateText = "pause";
                break;
            case -1:
                stateText = "error";
                break;
        }
        return String.format("playState: %s", stateText);
    }

    public static String playerModeText(int playerMode) {

        String modeText;
        switch (playerMode) {
            // Only 16 and 256 have names here. Any other mode, such as 0 or a combined value like
            // 272, reads as normal.
            case 16:
                modeText = "full screen";
                break;
            case 256:
                modeText = "tiny screen";
                break;
            default:
                modeText = "normal";
                break;
        }

        return String.format("playerState: %s", modeText);
    }

    public static boolean isIdle(int playState) {
        return playState == 0;
    }

    public static boolean isPaused(int playState) {
        return playState == 4;
    }

    public static boolean isError(int playState) {
        return playState == -1;
    }

    public static boolean isCompleted(int playState) {
        return playState == 5;
    }

    // Not error, idle, preparing or completed.
    public static boolean isActive(int playState) {
        // So prepared (2), playing (3) and pause (4) count as active, and so does any unrecognised
        // code such as 7.
        return playState != -1 && playState != 0
                && playState != 1 && playState != 5;
    }
}
