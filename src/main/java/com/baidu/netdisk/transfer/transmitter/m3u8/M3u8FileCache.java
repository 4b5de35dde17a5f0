/*
 * Pairs a URL with a file path, both stored exactly as passed and left public.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

public class M3u8FileCache {
    public static final String TAG = "M3u8FileCache";
    public String url;
    public String filePath;

    public M3u8FileCache(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}
