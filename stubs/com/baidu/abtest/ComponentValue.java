/*
 * Stand-in for the AB-test SDK's switch value (its class is not in the first commit): one
 * component (switch) name and value of an experiment.
 */
package com.baidu.abtest;

public class ComponentValue {
    private final int expId;
    private final String name;
    private final Object value;

    public ComponentValue(int expId, String name, Object value) {
        this.expId = expId;
        this.name = name;
        this.value = value;
    }

    public int getExpId() {
        return expId;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
