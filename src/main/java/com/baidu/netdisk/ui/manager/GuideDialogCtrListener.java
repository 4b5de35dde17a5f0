/*
 * Callbacks for guide visibility changes and cancel clicks.
 */
package com.baidu.netdisk.ui.manager;

public interface GuideDialogCtrListener {
    void onGuideVisibleChanged(boolean isShow);
    
    void onCancelBtnClick();
}
