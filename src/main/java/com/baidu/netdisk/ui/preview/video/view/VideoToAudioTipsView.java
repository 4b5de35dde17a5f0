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
import com.baidu.netdisk.ui.lottie.NetdiskLottieView;

/**
 * The tip shown while the player switches between video and audio-only playback: an icon and
 * "switching", an error with a close button when the switch fails, and gone once it succeeded.
 */
public class VideoToAudioTipsView extends LinearLayout {

    /** The player's side of the tip's buttons: retry, switch, cancel and close. */
    public interface IVideoToAudioTips {
        void onRetryPlayAudio();

        void onSwitchPlayType(boolean autoSwich);

        void onCancel();

        /** finished: false while the switch was still running when the tip was closed. */
        void onClose(boolean finished);
    }

    /** What the tip shows. */
    public enum ViewState {
        CONVERTING, ERROR, SUCCESS
    }

    /** Told when the switch succeeded, when the tip is closed and when the tip is tapped. */
    public interface VideoToAudioTipsListener {
        void onSwitchSuccess();

        void onClose();

        void onClick();
    }

    private final NetdiskLottieView mIconView;
    private final TextView mTextView;
    private final ImageView mCloseView;
    private final TextView mCancelView;
    private final TextView mConfirmView;
    public ViewState currentSate = ViewState.SUCCESS;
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

        mIconView = new NetdiskLottieView(context);
        mIconView.setId(R.id.lottie_loading);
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
        mCancelView = textButton(context, R.string.cancel);
        mConfirmView = textButton(context, R.string.ok);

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

    /** The tip's cancel, close and confirm buttons then answer to tips. */
    public void setVideoToAudioTips(final IVideoToAudioTips tips) {
        final TipsCloseClickListener close = new TipsCloseClickListener(this, tips);
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close.onClick(v);
                if (mTipsListener != null) {
                    mTipsListener.onClose();
                }
            }
        });
        mCancelView.setOnClickListener(new TipsCancelClickListener(tips));
        mConfirmView.setOnClickListener(new TipsConfirmClickListener(this, tips));
    }

    private TextView textButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextColor(Color.parseColor("#FF06A7FF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setPadding(dp(6), 0, dp(6), 0);
        button.setVisibility(GONE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Shows "switching" with the icon of the mode being switched to. */
    public void onConverting(int iconRes, boolean showClose) {
        mIconView.setImageResource(iconRes);
        mTextView.setText(R.string.video_to_audio_tips_converting);
        mCloseView.setVisibility(showClose ? VISIBLE : GONE);
        mCancelView.setVisibility(VISIBLE);
        mConfirmView.setVisibility(GONE);
        currentSate = ViewState.CONVERTING;
        setVisibility(VISIBLE);
    }

    /** The switch failed: the error stays until closed. */
    public void onError() {
        mTextView.setText(R.string.video_to_audio_tips_error);
        mCloseView.setVisibility(VISIBLE);
        mCancelView.setVisibility(GONE);
        mConfirmView.setVisibility(VISIBLE);
        currentSate = ViewState.ERROR;
        setVisibility(VISIBLE);
    }

    /** The switch succeeded: the tip goes away. */
    public void onSuccessEnd() {
        currentSate = ViewState.SUCCESS;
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
