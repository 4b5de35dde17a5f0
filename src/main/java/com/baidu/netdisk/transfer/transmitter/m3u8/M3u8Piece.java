/*
 * Plain data record for one piece of a block: its source URL, checksum, byte range and length.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

public class M3u8Piece {
    public static final String TAG = "M3u8Piece";
    public String fileName;
    public int index;
    public int time;
    public String url;
    public String checksum;
    public long startOffset;
    public long endOffset;
    public long length;

    @Override
    public String toString() {
        // Prints only index and time, which keeps the block's printed item list short.
        return "M3u8Piece index:" + index + "  time :" + time ;
    }
}
