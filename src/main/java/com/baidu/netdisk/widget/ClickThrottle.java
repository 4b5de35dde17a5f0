/*
 * Throttles clicks in two independent ways: isTooFrequent keeps a sliding window of the last count
 * click times and checks it against interval, while isFastDoubleClick compares each click with the
 * last accepted one.
 */
package com.baidu.netdisk.widget;

/**
 * 用于处理快速连点
 */
public class ClickThrottle {

    public static final long DEFAULT_INTERVAL = 500;
    public static final int DEFAULT_COUNT = 1;
    public long interval = DEFAULT_INTERVAL;
    public int count = DEFAULT_COUNT;
    public long[] timestamps;
    public long mLastClickTime;

    public ClickThrottle() {
        this(DEFAULT_INTERVAL);
    }

    /**
     * With this constructor or the no-argument one, timestamps stays null, so isTooFrequent always
     * returns false.
     */
    public ClickThrottle(long interval) {
        this.interval = interval;
    }

    public ClickThrottle(long interval, int count) {
        this.interval = interval;
        this.count = count;
        this.timestamps = new long[this.count];
    }

    /**
     * Records a click; returns true when the last {@code count} clicks all happened within {@code interval} ms.
     */
    public boolean isTooFrequent() {
        if (timestamps != null && timestamps.length > 0) {
            // Drops the oldest time so the newest can go in the last slot. Example: count 3,
            // interval 500, clicks at 1000, 1200 and 1400 leave slot 0 at 1000, and 1000 >= 900
            // gives true.
            System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
            long time = System.currentTimeMillis();
            timestamps[timestamps.length - 1] = time;
            // A zero slot means fewer than count clicks have been recorded so far.
            if (timestamps[0] == 0) {
                return false;
            }
            return timestamps[0] >= time - interval;
        }
        return false;
    }

    /**
     * 判断快速双击事件。
     * 如果两次双击时间间隔小于interval将返回true，否则返回false。
     * @return true快速双击 false正常双击
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // A zero or negative gap counts as not fast. mLastClickTime moves only on accepted clicks,
        // so taps in a burst are measured from the last accepted tap.
        if (0 < timeD && timeD < interval) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

}
