/*
 * A single callback whose flag tells the listener whether the progress dialog should close.
 */
package com.baidu.netdisk.ui.share;

/**
 * 进度对话框监听器
 * 
 *
 */
public interface IProgressDialogListener {
    void onResult(boolean isCloseDialog);
}
