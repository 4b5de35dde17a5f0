/*
 * Integer constants running from 0 to 23, plus helpers that pack up to four values into one int,
 * one byte per value. packTwo and packThree delegate to packFour and pass zero for the higher
 * bytes they lack.
 */
package com.baidu.netdisk.ui.share.type;

public class FileType2 {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int SEARCH = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int OTHER = 17;
    public static final int TYPE_18 = 18;
    /**
     * TYPE_19 through NOVEL are chained by +1 from TYPE_18, so NOVEL is 23.
     */
    public static final int TYPE_19 = TYPE_18 + 1;
    public static final int TYPE_20 = TYPE_19 + 1;
    public static final int TYPE_21 = TYPE_20 + 1;
    public static final int TYPE_22 = TYPE_21 + 1;
    public static final int NOVEL = TYPE_22 + 1;

    public static int packThree(final int a1, final int a2, final int a3) {
        return packFour(a1, a2, a3, 0);
    }

    public static int packTwo(final int a1, final int a2) {
        return packThree(a1, a2, 0);
    }

    // 按字节打包：a1 为最低字节，a4 为最高字节
    public static int packFour(final int a1, final int a2, final int a3, final int a4) {
        // For example, packFour(1, 2, 0, 0) = 1 + 512 = 513. The parts are added without masking,
        // so an argument above 255 spills into the next byte's bits.
        return (((a1) + ((a2) << 8) + ((a3) << 16) + ((a4) << 24)));
    }

}
