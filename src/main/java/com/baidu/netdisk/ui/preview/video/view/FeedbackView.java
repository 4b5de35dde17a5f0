package com.baidu.netdisk.ui.preview.video.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * The player's feedback bar, shown over the bottom of the screen: a message, and in control mode a
 * "report" button that asks the callback to send a stall or failure report. It adds itself to the
 * activity's content view the first time it is shown.
 */
public class FeedbackView extends LinearLayout {

    /**
     * Told when the bar with its report button is shown, when report is tapped and when the report
     * (or a toast-only message) is done, so the bar can be hidden.
     */
    public interface FeedbackViewCallBack {
        void onReportFinished();

        void onFeedbackShown();

        void onReport();
    }

    public FeedbackViewCallBack mFeedbackViewCallBack;

    private final Activity mActivity;
    private final TextView mContentView;
    private final TextView mReportView;

    public FeedbackView(Activity activity) {
        super(activity);
        mActivity = activity;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#B3000000"));
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);

        mContentView = new TextView(activity);
        mContentView.setTextColor(Color.WHITE);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mReportView = new TextView(activity);
        mReportView.setTextColor(Color.parseColor("#FF06A7FF"));
        mReportView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mReportView.setText(R.string.video_feedback_report);
        mReportView.setPadding(dp(12), 0, 0, 0);
        mReportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedbackViewCallBack != null) {
                    mFeedbackViewCallBack.onReport();
                }
                mReportView.setVisibility(GONE);
                mContentView.setText(R.string.video_feedback_report_sent);
                if (mFeedbackViewCallBack != null) {
                    mFeedbackViewCallBack.onReportFinished();
                }
            }
        });
        addView(mReportView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFeedbackViewCallBack(FeedbackViewCallBack callBack) {
        mFeedbackViewCallBack = callBack;
    }

    public void setContent(String content) {
        mContentView.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /** Shows the message alone, without the report button. */
    public void showFeedbackOnlyToast() {
        mReportView.setVisibility(GONE);
        showBar();
    }

    /** Shows the message with the report button. */
    public void showFeedbackControl() {
        mReportView.setVisibility(VISIBLE);
        showBar();
        if (mFeedbackViewCallBack != null) {
            mFeedbackViewCallBack.onFeedbackShown();
        }
    }

    public void hideFeedbackView() {
        setVisibility(GONE);
    }

    private void showBar() {
        if (getParent() == null && mActivity != null && !mActivity.isFinishing()) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.LEFT);
                params.leftMargin = dp(12);
                params.bottomMargin = dp(72);
                content.addView(this, params);
            }
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
