/*
 * Single callback that receives an int when the current position changes.
 */
package com.baidu.netdisk.ui.localfile.baseui;

public interface ICurrentPositionSelectedListener {
    void onCurrentPositionSelectedListener(int i);
}
