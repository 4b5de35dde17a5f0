/*
 * Stand-in for the AB-test SDK's environment switch: which entry the statistics go to.
 */
package com.baidu.abtest;

public enum Environment {
    ONLINE,
    QA
}
