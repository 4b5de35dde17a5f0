/*
 * Holds a named priority level from LOW (1) to CONCURRENT (4). When mutable, it can be stepped one
 * level up or down; immutable instances ignore both steps.
 */
package com.baidu.netdisk.executor.job;

public class Priority2 {
    public static final String DEFAULT_NAME = "anonymity";
    public static final int LOW = 1;
    public static final int MIDDLE = 2;
    public static final String TAG = "Priority";
    public boolean mutable;
    public String name;
    /**
     * Every constructor chains to the first one, which overwrites this default.
     */
    public int value = 2;
    public static final int HIGH = 3;
    public static final int CONCURRENT = 4;

    public Priority2(String str, int i, boolean z) {
        this.name = str;
        this.value = i;
        this.mutable = z;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void increase() {
        if (!this.mutable) {
            return;
        }
        // Steps up one level, e.g. MIDDLE 2 becomes HIGH 3; CONCURRENT and values outside 1 to 3
        // stay unchanged.
        switch (this.value) {
            case 1:
                this.value = 2;
                return;
            case 2:
                this.value = 3;
                return;
            case 3:
                this.value = 4;
                return;
            default:
                return;
        }
    }

    public void decrease() {
        if (!this.mutable) {
            return;
        }
        // Mirror of increase, e.g. 4 becomes 3; LOW and out-of-range values stay unchanged.
        switch (this.value) {
            case 2:
                this.value = 1;
                return;
            case 3:
                this.value = 2;
                return;
            case 4:
                this.value = 3;
                return;
            default:
                return;
        }
    }

    /**
     * Uses the default name and makes the priority immutable.
     */
    public Priority2(int i) {
        this(DEFAULT_NAME, i, false);
    }

    public Priority2(int i, boolean z) {
        this(DEFAULT_NAME, i, z);
    }

    @Override
    public String toString() {
        return "Priority name=" + this.name + ", value=" + this.value;
    }
}
