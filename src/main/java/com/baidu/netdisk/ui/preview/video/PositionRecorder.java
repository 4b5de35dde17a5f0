/*
 * Tracks a video's playback position as an integer bounded by the duration, using negative
 * sentinels for states that have no usable position. Callers set the duration and may seed a
 * history position, then move the position through seekTo, stepPos, or a gesture sequence of
 * onGestureBegin, repeated stepScrollPos calls and commitScrollPos. Completion is recorded by
 * replacing the last position with POS_UNSET; onStop, isCompleted and getPosition can trigger it
 * or observe it.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 进度类
 */
public class PositionRecorder {

    public static final String TAG = "PosRecorder";

    // 尚无 duration 时返回, 表示进度还不可用
    public static final int POS_INVALID = -9;
    // 初始状态, 尚未记录任何位置
    public static final int POS_INIT = -99;
    /**
     * Marks playback as finished; the cursor-based methods treat it as sitting at the duration,
     * and getPosition reports it as having no position.
     */
    public static final int POS_UNSET = -1;

    /**
     * Zero means unknown; setDuration ignores non-positive values, so only reset and resetDuration
     * bring it back to zero.
     */
    public int mDuration = 0;

    // 历史播放进度
    public int mHistoryPos = 0;
    // 待处理的位置
    public int mPendingPos = 0;
    // 最后一次播放位置
    // 结束(播放完毕)时设置为 POS_UNSET
    public int mLastPos = POS_INIT;
    // 用户手势滑动时更新
    // 从 onGestureBegin() 起持续更新直至 commitScrollPos(), 完成一次滑动
    public int mScrollPosTemp = 0;

    public PositionRecorder() {
    }

    /**
     * 是否已有 duration
     */
    private boolean hasDuration() {
        return mDuration > 0;
    }

    /**
     * Bounds a position to the range 0 to mDuration; with duration 100, 150 becomes 100 and -99
     * becomes 0.
     */
    private int clampPos(int pos) {
        if (pos > mDuration) {
            pos = mDuration;
        } else if (pos < 0) {
            pos = 0;
        }
        return pos;
    }

    public void onStop() {
        DebugLog.d(TAG, "onStop(): " + toString());
        // With duration 100, stopping at 99 or 100 counts as finished, while the sentinels
        // POS_INIT and POS_UNSET give differences of 199 and 101 and do not.
        if (mDuration > 0 && mDuration - mLastPos <= 1) {  // 距结束不超过 1 时退出, 视为播放完毕
            onPlayCompleted2();
        }
    }

    /**
     * 标记播放完毕
     */
    public void onPlayCompleted2() {
        mLastPos = POS_UNSET;
        DebugLog.d(TAG, "onPlayCompleted(): " + toString());
    }

    public void resetDuration() {
        mDuration = 0;
    }

    public void reset() {
        mDuration = 0;
        mLastPos = POS_INIT;
        mHistoryPos = 0;
        mScrollPosTemp = 0;
        mPendingPos = 0;
    }

    /**
     * 获取当前播放的进度
     */
    public int getPosition() {
        // isCompleted may itself switch mLastPos to POS_UNSET once it has reached the duration, so
        // this read can change state.
        if (!isCompleted()) {
            // A non-negative last position wins, including 0; history is used only while mLastPos
            // holds a negative sentinel and history is positive.
            if (mLastPos >= 0) {
                return mLastPos;
            } else if (mHistoryPos > 0) {
                return mHistoryPos;
            }
        }
        return POS_UNSET;
    }

    /**
     * 标记从头开始
     */
    public void markStart() {
        mLastPos = 0;
    }

    public void setHistoryPos(int pos) {
        mHistoryPos = pos;
        // History seeds the last position only before anything else is recorded; after markStart
        // or a seek, it is kept separately.
        if (mLastPos == POS_INIT) {
            mLastPos = pos;
        }
    }

    public int getLastPos() {
        return mLastPos;
    }

    /**
     * 获取 pendingPos
     */
    public int getPendingPos() {
        return mPendingPos;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        if (duration > 0) {
            mDuration = duration;
            DebugLog.d(TAG, "setDuration: " + duration);
        }
    }

    public void setPendingPos(int pos) {
        mPendingPos = pos;
    }

    /**
     * 存储最后一次播放位置
     */
    public void setLastPos(int pos) {
        // Zero, negative values and a value equal to the duration are ignored, so this call never
        // marks completion; with duration 100, 100 is dropped and 99 is kept.
        if (pos > 0) {
            if (pos != mDuration) {
                mLastPos = pos;
            }
        }
        DebugLog.d(TAG, toString());
    }

    /**
     * 跳转到指定位置
     * @return 返回可能的pos
     *          -9: 进度还未设置
     *          lastPos
     */
    public int seekTo(int progress) {
        if (!hasDuration()) {
            return POS_INVALID;
        }
        // A seek to or past the end stores mDuration, which the next isCompleted call turns into
        // POS_UNSET.
        int pos = clampPos(progress);
        mLastPos = pos;
        DebugLog.d(TAG, toString());
        return pos;
    }

    /**
     * 响应手势操作开始, 进度跳转
     * 保存当前位置
     */
    public void onGestureBegin() {
        // After completion the gesture starts from the end; if nothing was recorded yet, the
        // POS_INIT value -99 is copied and is clamped to 0 only at commit.
        mScrollPosTemp = (mLastPos == POS_UNSET ? mDuration : mLastPos);
        DebugLog.d(TAG, toString());
    }

    /**
     * 手势滑动时更新滑动结果位置
     * @param forward forward - true, backward - false
     * @return 返回可能的 Temp pos, 不一定成功
     */
    //手势 快进、后退时
    public int stepScrollPos(boolean forward, int gap) {
        if (mDuration <= 0) {
            return mScrollPosTemp;
        }

        if (forward) {
            // A forward step must stay below duration minus 1, or it is dropped whole: with
            // duration 100 and temp 95, a gap of 5 would reach 100, so temp stays 95.
            if (mScrollPosTemp + gap < mDuration - 1) {
                mScrollPosTemp += gap;
            }
        } else {
            // A backward step that would go below 0 is dropped rather than clamped: temp 3 with
            // gap 5 stays 3.
            if (mScrollPosTemp - gap >= 0) {
                mScrollPosTemp -= gap;
            }
        }
        DebugLog.d(TAG, toString());
        return mScrollPosTemp;
    }

    /**
     * 手势滑动完成, 确定要跳转到的位置
     * @return 成功提交到的 pos
     *          -9: 进度还未设置
     *          lastPos
     */
    public int commitScrollPos() {
        if (!hasDuration()) {
            return POS_INVALID;
        }
        int pos = clampPos(mScrollPosTemp);
        mLastPos = pos;
        DebugLog.d(TAG, toString());
        return pos;
    }

    /**
     * 非手势操作, 进度跳转
     * @param forward forward - true, backward - false
     * @return -9: 进度还未设置
     *          !=-9: 成功提交到的pos
     */
    public int stepPos(boolean forward, int gap) {
        // Uses the same step rule as stepScrollPos, applied to the committed position; the result
        // is computed before the duration check, and nothing is stored when there is no duration.
        int cursor = (mLastPos == POS_UNSET ? mDuration : mLastPos);
        int pos;
        if (forward) {
            pos = cursor + gap < mDuration - 1 ? cursor + gap : cursor;
        } else {
            pos = cursor - gap >= 0 ? cursor - gap : cursor;
        }

        if (!hasDuration()) {
            return POS_INVALID;
        }
        // Clamping covers a POS_INIT cursor: -99 stepped forward by 10 gives -89, which is stored
        // as 0.
        mLastPos = clampPos(pos);
        DebugLog.d(TAG, toString());
        return mLastPos;
    }

    public boolean isCompleted() {
        // Any last position at or beyond the duration is converted to POS_UNSET here, so this
        // query has a side effect.
        if (mDuration > 0 && mDuration <= mLastPos) {
            onPlayCompleted2();
        }
        return mLastPos == POS_UNSET;
    }

    @Override
    public String toString() {
        return "mLastPos: " + mLastPos + ", mHistoryPos: " + mHistoryPos + ", mScrollPosTemp: " + mScrollPosTemp + ", mDuration: " + mDuration;
    }
}
