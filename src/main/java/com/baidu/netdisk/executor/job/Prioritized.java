/*
 * Contract for objects exposing an int priority settable from a Priority2.
 */
package com.baidu.netdisk.executor.job;

public interface Prioritized {

    int getPriority();

    void setPriority(Priority2 priority2);
}
