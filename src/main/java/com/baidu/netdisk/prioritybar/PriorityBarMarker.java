/*
 * Declares an empty marker interface for the prioritybar package.
 */
package com.baidu.netdisk.prioritybar;

public interface PriorityBarMarker {
}
