/*
 * Turns the post-compression detector's callbacks into the compressor's final outcome. A qualified
 * result or an error marks the owning FFmpegCompress as finished or failed. It stamps the exit
 * type, error code and stop time into the owner's shared CompressStats and queues that snapshot
 * for onReportStats via postEvent. It then tells the compress listener onSuccess or onFail.
 * Detector progress fills the last five points of the overall 0–100 scale, which EditorCallback
 * leaves free.
 */
package com.baidu.vast.compress.ffmpeg;

import android.util.Log;

import com.baidu.vast.detector.IDetectorListener;

public class DetectorCallback implements IDetectorListener {
    /**
     * Result types passed to onFinished; the 22xx metadata codes below can also arrive there and
     * are forwarded with their own value.
     */
    public static final int DETECT_QUALIFIED = 0;
    public static final int DETECT_TRACK_ABNORMAL = 1;
    public static final int DETECT_META_ABNORMAL = 2;
    public static final int DETECT_NOT_SIMILAR = 3;
    public static final int DETECT_PURE_COLOR = 4;

    /**
     * 基于元数据的错误码
     */
    public static final int DELECT_META_WH_ABNORMAL = 2201;//宽高异常错误码
    public static final int DELECT_META_FRAME_RATE_ABNORMAL = 2202;//帧率相关错误码
    public static final int DELECT_META_DURATION_ABNORMAL = 2203;//时长异常错误码
    public static final int DELECT_META_O_BITRATE_ABNORMAL = 2204;//原视频码率异常错误码
    public static final int DELECT_META_C_BITRATE_ABNORMAL = 2205;//压缩后视频码率异常错误码
    /**
     * All state lives on the owner: status, exit type and stats are written straight into the
     * instance that registered this callback.
     */
    public final FFmpegCompress owner;
    public DetectorCallback(FFmpegCompress owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(int resultType) {
        Log.d("FFmpegCompress", "mDetectorListener onFinished resultType=" + resultType);
        if (resultType == DETECT_QUALIFIED) {
            owner.mStatus = 4;
            owner.mExitType = 2;
            owner.mCompressStats.setKeyStr("exitType", String.valueOf(owner.mExitType));
            owner.mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
            owner.postEvent(3, 0, 0, owner.mCompressStats.getContent());//3: 上报统计
            if (owner.mListener != null) {
                /**
                 * 压后判断完成且通过
                 */
                owner.mListener.onSuccess();
            }
        } else {
            // Codes 1 to 4 become 2101 to 2104, the 22xx codes keep their value, and any other
            // result type reports the generic 1; for example DETECT_NOT_SIMILAR (3) reaches onFail
            // as 2103.
            int error = 1;
            switch (resultType) {
                case DETECT_TRACK_ABNORMAL:
                    error = 2101;
                    break;

                case DETECT_META_ABNORMAL:
                    error = 2102;
                    break;

                case DETECT_NOT_SIMILAR:
                    error = 2103;
                    break;

                case DETECT_PURE_COLOR:
                    error = 2104;
                    break;

                case DELECT_META_WH_ABNORMAL:
                    error = DELECT_META_WH_ABNORMAL;
                    break;

                case DELECT_META_FRAME_RATE_ABNORMAL:
                    error = DELECT_META_FRAME_RATE_ABNORMAL;
                    break;

                case DELECT_META_DURATION_ABNORMAL:
                    error = DELECT_META_DURATION_ABNORMAL;
                    break;
                case DELECT_META_C_BITRATE_ABNORMAL:
                    error = DELECT_META_C_BITRATE_ABNORMAL;
                    break;
                case DELECT_META_O_BITRATE_ABNORMAL:
                    error = DELECT_META_O_BITRATE_ABNORMAL;
                    break;
                default:
                    error = 1;
                    break;
            }

            // -1 is COMPRESS_STATS_ERROR and exit type 1 marks failure, as opposed to 2 for
            // success and 0 for a stop requested by the caller.
            owner.mStatus = -1;
            owner.mExitType = 1;
            owner.mCompressStats.setKeyStr("exitType", String.valueOf(owner.mExitType));
            owner.mCompressStats.setKeyStr("compresssError", String.valueOf(error));
            owner.mCompressStats.setKeyStr("compresssStop", String.valueOf(System.currentTimeMillis()));
            // Stats go through the owner's handler, so onReportStats runs later on its looper
            // thread, while onFail below is called at once on this thread.
            owner.postEvent(3, 0, 0, owner.mCompressStats.getContent());//3: 上报统计

            if (owner.mListener != null) {
                owner.mListener.onFail(error);
            }
        }
    }

    @Override
    public void onProgerss(int percent) {
        if (owner.mListener != null) {
            // A detector percent of 0–100 is squeezed into 95–100 after EditorCallback's 0–95;
            // e.g. 40 gives 95 + (int)2.0 = 97, and 100 gives 100.
            int p = 95 + (int)(percent * 0.05);//判断为5份额
            Log.d("FFmpegCompress", "mDetectorListener onProgerss=" + p);
            owner.mListener.onProgress(p);
        }
    }

    @Override
    public void onError(int error) {
        // A detector error skips the result mapping above and reaches onFail with the detector's
        // own code.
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
}
