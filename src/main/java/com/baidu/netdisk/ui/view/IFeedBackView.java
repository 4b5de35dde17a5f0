/*
 * View contract that toggles whether a feedback tip is visible.
 */
package com.baidu.netdisk.ui.view;

public interface IFeedBackView extends IBaseView {

    public void showFeedBackTip(boolean visible);
}
