package com.baidu.netdisk.ui.preview.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * The tip shown while the player switches between video and audio-only playback: an icon and
 * "switching", an error with a close button when the switch fails, and gone once it succeeded.
 */
public class VideoToAudioTipsView extends LinearLayout {

    /** Told when the switch succeeded, when the tip is closed and when the tip is tapped. */
    public interface VideoToAudioTipsListener {
        void onSwitchSuccess();

        void onClose();

        void onClick();
    }

    private final ImageView mIconView;
    private final TextView mTextView;
    private final ImageView mCloseView;
    private VideoToAudioTipsListener mTipsListener;

    public VideoToAudioTipsView(Context context) {
        this(context, null);
    }

    public VideoToAudioTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#B3000000"));
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        mIconView = new ImageView(context);
        addView(mIconView, new LayoutParams(dp(24), dp(24)));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setPadding(dp(6), 0, dp(6), 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCloseView = new ImageView(context);
        mCloseView.setImageResource(R.drawable.video_stop);
        mCloseView.setVisibility(GONE);
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mTipsListener != null) {
                    mTipsListener.onClose();
                }
            }
        });
        addView(mCloseView, new LayoutParams(dp(16), dp(16)));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsListener != null) {
                    mTipsListener.onClick();
                }
            }
        });
    }

    public void setTipsListener(VideoToAudioTipsListener listener) {
        mTipsListener = listener;
    }

    /** Shows "switching" with the icon of the mode being switched to. */
    public void onConverting(int iconRes, boolean showClose) {
        mIconView.setImageResource(iconRes);
        mTextView.setText(R.string.video_to_audio_tips_converting);
        mCloseView.setVisibility(showClose ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    /** The switch failed: the error stays until closed. */
    public void onError() {
        mTextView.setText(R.string.video_to_audio_tips_error);
        mCloseView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** The switch succeeded: the tip goes away. */
    public void onSuccessEnd() {
        setVisibility(GONE);
        if (mTipsListener != null) {
            mTipsListener.onSwitchSuccess();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
