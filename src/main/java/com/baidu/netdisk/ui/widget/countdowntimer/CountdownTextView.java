/*
 * Shows a live countdown to an end timestamp given in seconds, ticking once per second on a
 * java.util.Timer background thread. setCountdownTime splits the remaining seconds into the day,
 * hour, minute and second fields, which the timer task then counts down with borrowing. Those
 * fields are the state shared between the timer thread and the handler. Each tick posts a message
 * to CountdownHandler, which formats the fields into text on the handler's thread, and a final
 * message fires the listener once all four reach zero. stop clears the timer, pending messages and
 * fields, and setCountdownTime calls it first so a new countdown replaces the old one.
 */
package com.baidu.netdisk.ui.widget.countdowntimer;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时显示控件，每秒刷新剩余的天、时、分、秒。
 */
public class CountdownTextView extends AppCompatTextView {
    public static final String TAG = "CountdownTextView";
    /**
     * Above this many remaining days the text shows only the day count, without hours, minutes or
     * seconds.
     */
    public static final int SHOW_TIME_UPPER_LIMIT_DAY = 99;
    /**
     * Timer period in milliseconds, so there is one tick per second.
     */
    public static final int PERIOD = 1000;
    public static final int UNIT_HOUR_TO_SECOND = 3600;
    public static final int UNIT_DAY_TO_HOUR = 24;
    public static final int UNIT_MINUTE_TO_SECOND = 60;

    public static final int MSG_UPDATE_VIEW = 1;
    public static final int MSG_COUNT_END = 2;

    public OnCountdownListener mListener;
    /**
     * Receives tick and end messages from the Timer thread, so that setText and the listener call
     * run on the handler's thread instead.
     */
    public CountdownHandler mHandler = new CountdownHandler(this);
    public Timer mCountDownTimer = null;

    /**
     * Remaining time split into units. timeCalc and the timer task write them, the handler and
     * getLeftSeconds read them, and stop resets them to zero.
     */
    public long day;
    public long hour;
    public long minute;
    public long second;

    static class CountdownHandler extends WeakReferenceHandler<CountdownTextView> {

        public CountdownHandler(CountdownTextView owner) {
            super(owner);
        }

        @Override
        public void onMessage(CountdownTextView owner, Message msg) {
            // Returns without work when no owner is passed in, so such a message changes nothing.
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_VIEW :
                    // The largest nonzero unit picks the format: over 99 days shows only days,
                    // then days plus time, then hours, then just minutes and seconds. For example,
                    // 0 days, 0 hours, 5 minutes and 3 seconds takes the last branch with "05" and
                    // "03".
                    if (owner.day > SHOW_TIME_UPPER_LIMIT_DAY) {
                        owner.setText(owner.getResources().getString(R.string
                                        .float_advertise_countdown_with_day_without_time,
                                owner.day));
                    } else if (owner.day > 0) {
                        owner.setText(owner.getResources().getString(R.string
                                        .float_advertise_countdown_with_day,
                                owner.day,
                                owner.fillZero(owner.hour),
                                owner.fillZero(owner.minute),
                                owner.fillZero(owner.second)));
                    } else if (owner.hour > 0) {
                        owner.setText(owner.getResources().getString(R.string
                                        .float_advertise_countdown_without_day,
                                owner.fillZero(owner.hour),
                                owner.fillZero(owner.minute),
                                owner.fillZero(owner.second)));
                    } else {
                        owner.setText(owner.getResources().getString(R.string
                                        .float_advertise_countdown_without_day_hour,
                                owner.fillZero(owner.minute),
                                owner.fillZero(owner.second)));
                    }
                    break;
                case MSG_COUNT_END :
                    if (owner.mListener != null) {
                        owner.mListener.onEnd();
                    }
                    break;
                default :
                    break;
            }
        }
    }

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设定倒计时的结束时间
     *
     * @param endTime 结束时间戳（秒）
     */
    public void setCountdownTime(final long endTime) {
        // Cancels any running countdown and zeroes the fields first, so a new end time replaces
        // the old one rather than running beside it.
        stop();
        // An end time already reached or passed hides the view and starts no timer, so no tick or
        // end message is sent.
        if (endTime <= TimeUtils.getTime() / 1000) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        timeCalc(endTime);

        mCountDownTimer = new Timer();
        // A delay of 0 makes the first tick run at once, so the first text shown is already one
        // second below the value timeCalc computed.
        mCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Borrows from the next unit when seconds hit zero; setting 60 and then
                // decrementing below yields 59. Example: 0 days, 1 hour, 0 minutes, 0 seconds
                // becomes 0 hours, 59 minutes, 59 seconds.
                if (second == 0) {
                    second = 60;
                    if (minute > 0) {
                        minute--;
                    } else if (minute == 0) {
                        if (hour > 0) {
                            minute = 59;
                            hour--;
                        } else if (hour == 0 && day > 0) {
                            minute = 59;
                            hour = 23;
                            day--;
                        }
                    }
                }
                second--;

                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
                }

                if (DebugLog.isDebuggable()) {
                    DebugLog.v(TAG, String.format("剩余%s天%s:%s:%s",
                            day, hour, minute, second));
                }

                // Once every unit is zero, the timer cancels itself from inside its own task, so
                // no further tick runs after the end message.
                if (day == 0 && hour == 0 && minute == 0 && second == 0) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_COUNT_END);
                    }
                }
            }
        }, 0, PERIOD);
    }

    private String fillZero(long value) {
        if (value < 10) {
            // Pads single digits to two characters: 7 becomes "07", while 12 is returned
            // unchanged.
            return String.format("%s%s", 0, value);
        }
        return String.valueOf(value);
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        DebugLog.i(TAG, "倒计时 stop .");
        if (mHandler != null) {
            // Drops queued update and end messages, so a stopped countdown neither repaints nor
            // notifies the listener afterwards.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.purge();
            mCountDownTimer = null;
        }

        // Zeroing the fields makes getLeftSeconds return 0 after stopping.
        second = 0;
        minute = 0;
        hour = 0;
        day = 0;
    }

    /**
     * 彻底销毁
     */
    public void destroy() {
        DebugLog.i(TAG, "倒计时 destroy .");
        stop();
        // Beyond what stop does, drops the listener so this view no longer references it.
        mListener = null;
    }

    /**
     * 时间计算
     */
    private void timeCalc(long endTime) {
        long leftTime = endTime - TimeUtils.getTime() / 1000;
        // Leaves the fields as they are when time has already run out; callers reach here after
        // stop has zeroed them.
        if (leftTime <= 0) {
            return;
        }
        // Splits the remaining seconds: 90061 gives 1 day (90061 / 86400), 1 hour (25 % 24), 1
        // minute (61 / 60) and 1 second (61 % 60).
        day = leftTime / (UNIT_HOUR_TO_SECOND * UNIT_DAY_TO_HOUR);
        hour = leftTime / UNIT_HOUR_TO_SECOND % UNIT_DAY_TO_HOUR;
        minute = leftTime % UNIT_HOUR_TO_SECOND / UNIT_MINUTE_TO_SECOND;
        second = leftTime % UNIT_HOUR_TO_SECOND % UNIT_MINUTE_TO_SECOND;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        mListener = listener;
    }

    public long getLeftSeconds() {
        // Rebuilds the total seconds from the current fields as the inverse of timeCalc, so 1 day,
        // 1 hour, 1 minute and 1 second gives 90061.
        return day * UNIT_HOUR_TO_SECOND * UNIT_DAY_TO_HOUR + hour * UNIT_HOUR_TO_SECOND +
                minute * UNIT_MINUTE_TO_SECOND + second;
    }

    public interface OnCountdownListener {

        /**
         * Called on the handler's thread once the countdown reaches zero.
         */
        void onEnd();
    }
}
