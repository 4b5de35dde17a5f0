/*
 * Callbacks to an image-picking fragment: selection counts changed, and show or hide the bottom
 * bar.
 */
package com.baidu.netdisk.ui.localfile;

public interface ISwanPickLocalImageOPFragment {
    void onSelectedCountChanged(int i, int i2);

    void setBottomBarVisible(boolean z);
}
