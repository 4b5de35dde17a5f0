/*
 * Caller-side interface for one clipboard operation; ClipBoardProviderHelper obtains an
 * implementation of it from CommunicationManager's API factory.
 */
package com.baidu.netdisk.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.clipboard.provider.ClipBoardProvider")
@Keep
public interface ClipBoardProviderGen {

    /**
     * 获取剪切板内容
     */
    @CompApiMethod
    void fetchClipBoard();
}
