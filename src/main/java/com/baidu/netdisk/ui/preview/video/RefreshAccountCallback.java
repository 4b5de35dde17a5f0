package com.baidu.netdisk.ui.preview.video;

/**
 * Told when the account's privileges have been read again.
 */
public interface RefreshAccountCallback {
    void complete();
}
