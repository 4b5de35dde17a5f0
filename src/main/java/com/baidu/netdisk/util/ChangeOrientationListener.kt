/*
 * Callback that receives the orientation bucket a detector has just applied.
 */
package com.baidu.netdisk.util

/**
 * 屏幕方向切换监听接口
 */
public interface ChangeOrientationListener {
    fun changeOrientation(curOrientation: Int)
}
