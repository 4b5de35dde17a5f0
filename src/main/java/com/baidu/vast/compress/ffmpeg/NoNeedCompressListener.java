/*
 * Handles the editor's report that the input needs no compression. The listener is told at once,
 * and the outcome is recorded as a successful exit with a noNeedCompress flag in the stats, which
 * are then queued for onReportStats.
 */
package com.baidu.vast.compress.ffmpeg;

import com.baidu.vast.edit.IVastEditor;
import com.baidu.vast.utils.VastLog;

public class NoNeedCompressListener implements IVastEditor.INoNeedCompressListener {
    public final FFmpegCompress owner;
    public NoNeedCompressListener(FFmpegCompress owner) {
        this.owner = owner;
    }

    @Override
    public void onNoNeedCompress(IVastEditor vastEditor, int reason) {
        VastLog.d("FFmpegCompress", "INoNeedCompressListener reason is" + reason);
        if (owner.mListener != null) {
            owner.mListener.onNoNeedCompress();//不需要压缩回调
        }

        // mStatus is left unchanged here; exit type 2 is the same success value the other
        // callbacks use.
        owner.changeState(2);
        owner.mExitType = 2;
        owner.mCompressStats.setKeyStr("noNeedCompress", "true");
        owner.mCompressStats.setKeyStr("exitType", String.valueOf(owner.mExitType));
        owner.mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
        owner.postEvent(3, 0, 0, owner.mCompressStats.getContent());//3: 上报统计
    }
}
