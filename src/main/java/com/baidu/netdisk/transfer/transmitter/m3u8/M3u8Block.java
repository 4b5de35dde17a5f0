/*
 * Plain data holder for one block of an m3u8 download, grouping its ordered pieces with size,
 * checksum, offsets and local path; its toString prints the list through each piece's own
 * toString.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

import java.util.ArrayList;

/**
 * 对应m3u8的m3u8文件。
 * 每个子m3u8文件是一个ts文件块。
 */
public class M3u8Block {
    public static final String TAG = "M3u8Block";
    public int index;
    public long blockSize;
    public String fileName;
    public String md5;
    /**
     * 当前文件块，所需用来下载的ts文件片段。
     */
    public ArrayList<M3u8Piece> items;
    /**
     * 当前m3u8文件块，所包含的文件个数。
     */
    public int blockCount;
    /**
     * 当前文件块，包含的文件块的起始偏移。
     */
    public long startOffset;
    /**
     * 本地存储路径。
     */
    public String localPath;
    /**
     * 文件块，结束偏移。
     */
    public long endOffset;

    public M3u8Block() {
        // Starts with an empty list, so pieces can be appended without a null check.
        items = new ArrayList<>();
    }

    @Override
    public String toString() {

        return "fileName:" + fileName + "  blockSize :" + blockSize + "  index :" + index + " \n   items :" + items + "\n";
    }
}
