/*
 * Present for an activity's views: hides them all or toggles speed-up content.
 */
package com.baidu.netdisk.ui.preview.common;

public interface IActivtyViewPresent extends IPresent {
    void hideAllActivityView();

    void showSpeedUpContent(boolean show);
}
