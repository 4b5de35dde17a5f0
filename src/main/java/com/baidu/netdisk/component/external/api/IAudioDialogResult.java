/*
 * Receives the button events of a dialog: cancel, ok, and a second confirmation step.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.IAudioDialogResult")
@Keep
public interface IAudioDialogResult {
    void onCancelBtnClick();
    void onOkBtnClick();
    void onSecondConfirmClick();
}
