/*
 * Contract turning text into compressed bytes, plus compression type codes.
 */
package com.baidu.netdisk.stats.upload.compress;

public interface ICompress {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ZIP = 1;

    byte[] compress(String content);
}
