/*
 * Plain holder for a start and end position of a byte range.
 */
package com.baidu.down.loopj.android.http;

public class ByteRange {
    public long rangeEnd;
    public long rangeStart;
}
