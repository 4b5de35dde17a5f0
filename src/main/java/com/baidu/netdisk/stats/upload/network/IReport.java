/*
 * Contract for sending upload data, either as bytes or as plain text.
 */
package com.baidu.netdisk.stats.upload.network;

public interface IReport {
    public static final int MODE_BYTES = 1;
    public static final int MODE_PLAIN = 0;

    boolean reportBytes(byte[] data, String extra);

    boolean reportString(String content, String extra);
}
