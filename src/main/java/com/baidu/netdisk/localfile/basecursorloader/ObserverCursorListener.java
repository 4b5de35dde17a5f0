/*
 * Callback for listeners that want to be told when a cursor changes.
 */
package com.baidu.netdisk.localfile.basecursorloader;

/**
 * Cursor更新监听回调接口
 */
public interface ObserverCursorListener {
    void onCursorChanged();
}
