/*
 * Stand-in for the UBC statistics SDK's two-value policy of an id (limit unit and count); a value
 * of 1 sets its flag.
 */
package com.baidu.ubc;

public class UbcItemPolicy {
    private final String id;
    private final int firstValue;
    private final int secondValue;

    public UbcItemPolicy(String id, int firstValue, int secondValue) {
        this.id = id;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public String getId() {
        return id;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public boolean isFirstFlagSet() {
        return firstValue == 1;
    }

    public boolean isSecondFlagSet() {
        return secondValue == 1;
    }
}
