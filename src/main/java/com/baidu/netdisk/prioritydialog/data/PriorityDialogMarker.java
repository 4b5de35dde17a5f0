/*
 * Declares an empty interface with no members.
 */
package com.baidu.netdisk.prioritydialog.data;

public interface PriorityDialogMarker {
}
