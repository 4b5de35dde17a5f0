/*
 * Holds integer codes as public static constants: a small unprefixed group (LOCAL through AD) and
 * a larger group prefixed TYPE_, all plain ints with no grouping enforced by the type system.
 */
package com.baidu.searchbox.player;

/**
 * Constants of player
 */
public class PlayerConstants {

    /**
     * LOCAL and OTHER are the only negative values among these constants.
     */
    public static final int LOCAL = -2;
    public static final int OTHER = -1;
    public static final int NOVEL = 3;
    public static final int SEARCH = 6;
    public static final int AD = 23;

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_SHORT_VIDEO = 5;
    public static final int TYPE_AUDIO = 7;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_FEED = 9;
    public static final int TYPE_TOPIC = 10;
    public static final int TYPE_COMMENT = 11;
    public static final int TYPE_PLAYLIST = 12;
    public static final int TYPE_HISTORY = 13;
    public static final int TYPE_FAVORITE = 14;

    public static final int TYPE_PAY = 21;
    public static final int TYPE_LIVE_ROOM = 22;
    public static final int TYPE_MINI = 24;

    /**
     * TYPE_WEB has the same value as TYPE_IMAGE, so an equality check matches either one and a
     * switch cannot use both as case labels.
     */
    public static final int TYPE_WEB = 8;

    public static final int TYPE_SHARE = 45;

    public static final int TYPE_DOWNLOAD = 44;

    public static final int TYPE_CHANNEL = 47;

    public static final int TYPE_RECOMMEND = 48;
    public static final int TYPE_NEWS = 43;
    public static final int TYPE_EXTERNAL = 50;
}
