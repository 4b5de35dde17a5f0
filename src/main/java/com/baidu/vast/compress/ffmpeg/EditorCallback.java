/*
 * Bridges the editor's lifecycle callbacks to the compress listener of the owning FFmpegCompress.
 * A successful encode either hands off to the detector, whose DetectorCallback then reports the
 * final result, or finishes the job at once. Failures and progress are relayed with the same
 * status and stats bookkeeping.
 */
package com.baidu.vast.compress.ffmpeg;

import android.util.Log;

import com.baidu.vast.edit.IEditorListener;

public class EditorCallback implements IEditorListener {
    public final FFmpegCompress owner;
    public EditorCallback(FFmpegCompress owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        Log.d("FFmpegCompress", "mEditorListener onStart");
        if (owner.mListener != null) {
            owner.mListener.onStart();
        }
    }

    @Override
    public void onSuccess() {
        Log.d("FFmpegCompress", "mEditorListener onSuccess");
        // With detection on, success is deferred: the detector is given the input and output paths
        // at frequency and severity 5, and the outcome arrives through
        // DetectorCallback.onFinished.
        if (owner.mEnableDetectComressFile && owner.mDetector != null) {
            Log.d("FFmpegCompress", "mEditorListener onSuccess startDetect");
            owner.mDetector.setFilename(owner.mOption.getInputFilePath(), owner.mOption.getOutputFilePath());
            owner.mDetector.setDetectFrequency(5);
            owner.mDetector.setDetectSeverity(5);
            owner.mDetector.startDetect();
            owner.mCompressStats.setKeyStr("compresDetectStart", String.valueOf(System.currentTimeMillis()));
        } else if (owner.mListener != null) {
            /**
             * 如果不关心压后判断，则直接返回成功
             */
            owner.mStatus = 4;
            // Status 4 is COMPRESS_STATS_FINISHED and exit type 2 is success; this branch,
            // including its stats post, runs only when a listener is set.
            owner.mListener.onSuccess();
            owner.mExitType = 2;
            owner.mCompressStats.setKeyStr("exitType", String.valueOf(owner.mExitType));
            owner.mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
            owner.postEvent(3, 0, 0, owner.mCompressStats.getContent());//3: 上报统计
        }
    }

    @Override
    public void onStop() {
        // The listener's onStop is not sent from here; stopCompressVideo delivers it through the
        // owner's handler.
        Log.d("FFmpegCompress", "mEditorListener onStop");
    }

    @Override
    public void onFail(int error) {
        Log.d("FFmpegCompress", "mEditorListener onFail error=" + error);

        owner.mStatus = -1;
        owner.mExitType = 1;
        owner.mCompressStats.setKeyStr("exitType", String.valueOf(owner.mExitType));
        owner.mCompressStats.setKeyStr("compresssError", String.valueOf(error));
        owner.mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
        owner.postEvent(3, 0, 0, owner.mCompressStats.getContent());//3: 上报统计

        if (owner.mListener != null) {
            owner.mListener.onFail(error);
        }
    }

    @Override
    public void onProgress(int percent) {
        if (owner.mListener != null) {
            /**
             * 如果，打开了压后判断，则压缩进度为95份额，判断进度为5份额
             */

            if (owner.mEnableDetectComressFile && owner.mDetector != null) {
                // Encoding fills 0–95 when the detector will run afterwards, e.g. 50 becomes 47
                // and 100 becomes 95; otherwise it reports the full 0–100.
                percent = (int)(percent * 0.95);
            }
            Log.d("FFmpegCompress", "mEditorListener onProgress percent=" + percent);
            owner.mListener.onProgress(percent);
        }
    }

    @Override
    public void onReportStats(String statsData) {
        if (owner.mListener != null) {
            // Editor stats go straight to the listener on the calling thread, unlike the
            // compressor's own stats, which pass through postEvent.
            owner.mListener.onReportStats(statsData);
        }
    }
}
