/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import com.baidu.down.loopj.android.http.ByteRange;

import java.util.ArrayList;
import java.util.List;

/** The byte ranges of a file that are on disk. */
public class ProgressInfo {
    private final List<ByteRange> mRanges = new ArrayList<ByteRange>();

    public synchronized void reset(long length) {
        mRanges.clear();
        if (length > 0) {
            add(0, length);
        }
    }

    /** Adds [start, start+length), joining it to the range it continues. */
    public synchronized void add(long start, long length) {
        for (ByteRange r : mRanges) {
            if (r.rangeEnd == start) {
                r.rangeEnd = start + length;
                return;
            }
        }
        ByteRange range = new ByteRange();
        range.rangeStart = start;
        range.rangeEnd = start + length;
        mRanges.add(range);
    }

    public synchronized long getCurrentLength() {
        long total = 0;
        for (ByteRange r : mRanges) {
            total += r.rangeEnd - r.rangeStart;
        }
        return total;
    }

    /** The bytes before pos that were already on disk when a request starts there. */
    public synchronized long getSkippedBytes(long pos) {
        long total = 0;
        for (ByteRange r : mRanges) {
            total += Math.max(0, Math.min(r.rangeEnd, pos) - r.rangeStart);
        }
        return total;
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (ByteRange r : mRanges) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(r.rangeStart).append('-').append(r.rangeEnd);
        }
        return sb.toString();
    }
}
