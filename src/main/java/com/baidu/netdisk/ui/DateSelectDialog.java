/*
 * Shows a bottom-anchored date picker dialog and reports the picked date to an OnDateSetListener.
 * Callers configure it through Builder, which by default limits the range to the MIN_DATE–MAX_DATE
 * span and may override the start, end and current calendars. Builder.show constructs the dialog,
 * which first clears any bound the current date falls outside, then inflates the layout, wires the
 * buttons and shows it. A done click reports the picked date as a yyyy-MM-dd string and as a
 * Calendar. A long-date click reports only the localized long-date string. Every handled click,
 * cancel included, dismisses the dialog.
 */
package com.baidu.netdisk.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.widget.DatePickView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择弹窗
 *
 */

public class DateSelectDialog implements View.OnClickListener {
    public static final String TAG = "DateSelectDialog";
    /**
     * Mode that reveals the long-date row and makes its button clickable; NORMAL_TIME_SELECTED
     * leaves it hidden.
     */
    public static final int TIME_SELECTED_WITH_LONG_DATE = 101;
    public static final int NORMAL_TIME_SELECTED = 100;
    public Dialog mDialog;
    public DatePickView mDatePicker;
    public Calendar mCurrentCalendar;
    public Calendar mStartCalendar;
    public Calendar mEndCalendar;
    public Context mContext;
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public int mSelectedMode = NORMAL_TIME_SELECTED;
    public OnDateSetListener mListener = null;

    /**
     * Nulls a bound when the current date falls outside it. For example, a start later than the
     * current date is dropped. initDatePicker applies a range only when both bounds survive, so
     * losing either one leaves the picker without a range.
     */
    private void checkCalendar() {
        // 校验起始时间不能晚于当前时间
        if (mStartCalendar != null
                && (mCurrentCalendar.getTime().getTime() < mStartCalendar.getTime().getTime())) {
            mStartCalendar = null;
        }
        // 校验结束时间不能早于当前时间
        if (mEndCalendar != null
                && (mCurrentCalendar.getTime().getTime() > mEndCalendar.getTime().getTime())) {
            mEndCalendar = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A click on cancel_button matches neither branch and only reaches the dismiss below.
        if (id == R.id.done_button) {
            String dateStr = mDateFormat.format(mDatePicker.getDate().getTime());
            if (mListener != null) {
                mListener.onDateSelected(dateStr);
                // Both callbacks fire on done, string first, and only when a listener is set.
                // Without a listener the click just closes the dialog.
                mListener.onCalendarSelected(mDatePicker.getDate());
            }
        } else if (id == R.id.long_date) {
            // 长期要选择
            String longDateStr = mContext.getResources().getString(R.string.long_date);
            if (mListener != null) {
                // onCalendarSelected is not called here because the long-date choice has no
                // calendar value.
                mListener.onDateSelected(longDateStr);
            }
        }
        mDialog.dismiss();
    }

    private DateSelectDialog(Context context, int selectedMode, Calendar startCalendar,
                             Calendar endCalendar, Calendar currentCalendar, boolean enableLongDate, OnDateSetListener listener) {
        mContext = context;
        mSelectedMode = selectedMode;
        mStartCalendar = startCalendar;
        mEndCalendar = endCalendar;
        if (currentCalendar == null) {
            mCurrentCalendar = Calendar.getInstance();
        } else {
            mCurrentCalendar = currentCalendar;
        }
        mListener = listener;
        // Must run before initContentView, because initDatePicker reads the bounds that
        // checkCalendar may clear.
        checkCalendar();
        initContentView(enableLongDate);
    }

    private void initContentView(boolean enableLongDate) {
        mDialog = new Dialog(mContext, R.style.BaiduNetDiskDialogTheme);
        // Inflated without a parent, so the view has no layout params until setContentView adds it
        // to the dialog.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.date_picker_with_long_date, null);

        initDatePicker(contentView, enableLongDate);

        contentView.findViewById(R.id.done_button).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        if (mSelectedMode == TIME_SELECTED_WITH_LONG_DATE) {
            contentView.findViewById(R.id.long_date_content).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.long_date).setOnClickListener(this);
        }

        mDialog.setContentView(contentView);
        // Read after setContentView, when the dialog has given the view layout params, then
        // widened to the full screen width.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        // Taps outside the dialog do not dismiss it, so it closes through the button clicks.
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initDatePicker(View contentView, boolean enableLongDate) {
        // 时间选择
        mDatePicker = (DatePickView) contentView.findViewById(R.id.date_picker);
        if (enableLongDate) {
            // Loop display is turned on only when the Builder enabled the long-date option.
            mDatePicker.enableLoopDisplay();
        }
        if (mStartCalendar != null && mEndCalendar != null) {
            mDatePicker.setDateRange(mStartCalendar, mEndCalendar);
        }
        // The picker's initial date is the current calendar, which the constructor set to now when
        // none was supplied.
        mDatePicker.setDate(mCurrentCalendar);
    }

    private Dialog show() {
        // Avoids calling show on a dialog that is already visible.
        if (!isShowing()) {
            mDialog.show();
        }
        return mDialog;
    }

    public boolean isShowing() {
        return (mDialog != null) && mDialog.isShowing();
    }

    public static class Builder {
        public static final String MIN_DATE = "1970年01月01日";
        public static final String MAX_DATE = "2100年12月31日";
        public Context mContext;
        @SuppressLint("SimpleDateFormat")
        public SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        public Calendar mCurrentCalendar;
        public Calendar mStartCalendar;
        public Calendar mEndCalendar;
        public OnDateSetListener mListener = null;
        public boolean longDate = false;
        public int mSelectedMode = NORMAL_TIME_SELECTED;

        /**
         * Parses the default bounds with the Chinese-format pattern. If parsing fails, the error
         * is only logged; the start may keep the time of creation and the end may stay null, and
         * then initDatePicker skips the range.
         */
        public Builder(Context context) {
            mContext = context;
            try {
                mStartCalendar = Calendar.getInstance();
                mStartCalendar.setTime(mDateFormat.parse(MIN_DATE));
                mEndCalendar = Calendar.getInstance();
                mEndCalendar.setTime(mDateFormat.parse(MAX_DATE));
            } catch (ParseException parseException) {
                KernelLog.e(TAG, "unSupport init time:");
            }
        }

        /**
         * A null argument keeps the previous value, so the default bounds cannot be cleared
         * through these setters.
         */
        public Builder setStartCalendar(Calendar calendar) {
            if (calendar != null) {
                mStartCalendar = calendar;
            }
            return this;
        }

        public Builder setEndCalendar(Calendar calendar) {
            if (calendar != null) {
                mEndCalendar = calendar;
            }
            return this;
        }

        public Builder setCurrentCalendar(Calendar calendar) {
            if (calendar != null) {
                mCurrentCalendar = calendar;
            }
            return this;
        }

        /**
         * Sets both the loop-display flag and the long-date mode, so one call enables the picker
         * looping and the long-date button together.
         */
        public Builder enableLongDate() {
            longDate = true;
            mSelectedMode = TIME_SELECTED_WITH_LONG_DATE;
            return this;
        }

        public Builder setListener(OnDateSetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current fields and returns the shown
         * Dialog.
         */
        public Dialog show() {
            return new DateSelectDialog(mContext, mSelectedMode, mStartCalendar, mEndCalendar,
                    mCurrentCalendar, longDate, mListener).show();
        }
    }

    public interface OnDateSetListener {
        void onDateSelected(String date);

        void onCalendarSelected(Calendar calendar);
    }
}
