/*
 * Stand-in for the mobile-statistics SDK's marker: activities that implement it are left out of
 * the automatic page statistics.
 */
package com.baidu.mobstat;

public interface IIgnoreAutoEvent {
}
