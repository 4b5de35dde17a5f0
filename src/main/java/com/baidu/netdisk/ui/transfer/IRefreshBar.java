/*
 * Callback telling a bar whether its list view has become empty.
 */
package com.baidu.netdisk.ui.transfer;

public interface IRefreshBar {
    void onSetListViewEmpty(boolean isEmpty);
}
