/*
 * Tab-switch callback that refreshes edit mode and reports whether switching is allowed.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 *
 * 该类用于切换tab时更新编辑状态.
 *
 */
public interface ITabChangeEditModeListener {

    public void updateEditMode();

    public void canChangeTab(boolean canChange);
}
