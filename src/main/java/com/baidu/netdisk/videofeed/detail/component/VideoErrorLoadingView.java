/*
 * Shows a loading animation over the video player while it loads, and after a playback error
 * either retries on its own or shows a no-network mask with a restart button. Player callbacks
 * drive it. onLoadStateChanged toggles the spinner, onError retries or shows the mask, and some
 * play states, completion and the first frame hide the mask or reset the retry counter. Both child
 * views come from ViewStubs that are inflated lazily the first time they are needed. mRetryTimes
 * is shared by onError and click2Retry and limits how many retries happen in a row. An optional
 * listener receives spinner shown and hidden events and error-shown events.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;
import com.baidu.netdisk.videofeed.detail.util.FeedFormatUtils;
import com.baidu.netdisk.videofeed.detail.util.NetworkUtils2;

public class VideoErrorLoadingView extends NormalControlComponentView implements View.OnClickListener {

    public static final String TAG = "error_load";
    /**
     * Time between a restart (manual or automatic) and the network check and replay, so the
     * restart spinner stays on screen at least this long.
     */
    public static final int RETRY_DELAY_TIME = 600; //milliseconds
    /**
     * retryPlay allows this many increments of mRetryTimes before it returns false; the counter
     * returns to 0 on the first frame, on completion, or when a retry starts while the restart
     * button is visible.
     */
    public static final int MAX_RETRY_TIMES = 5;

    public LottieAnimationView mLoadingProgressBar;
    public ViewStub mLoadingProgressbarStub;

    public ViewGroup mMaskNoWifi;
    public ViewStub mMaskNoWifiStub;

    /**
     * Number of retries since the last reset; isNeedAutoRetry compares it against MAX_RETRY_TIMES.
     */
    public int mRetryTimes;

    public TextView mRestartButton;
    public LottieAnimationView mRestartLoadingView;

    /**
     * Set by onError just before it simulates a restart click, so onClick can pass "automatic" to
     * click2Retry; onClick then clears it, so later taps count as manual.
     */
    public boolean mIsAutoRetry;
    /**
     * Wall-clock time in milliseconds when the spinner was last shown; -1 means nothing is
     * pending, so onLoadingHidden fires at most once per show.
     */
    public long mShowLoadingTime = -1;
    public OnErrorLoadViewListener mListener;

    public VideoErrorLoadingView(Context context) {
        super(context);
    }

    public VideoErrorLoadingView(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoErrorLoadingView(Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        findViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_error_load_view;
    }

    private void findViews() {
        mMaskNoWifiStub = findViewById(R.id.mask_no_wifi_stub);
        mLoadingProgressbarStub = findViewById(R.id.loading_progressbar_stub);
        // Swallows clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * A ViewStub can only be inflated once, so a non-null mMaskNoWifi marks the stub as done and
     * later calls return early. The animation is set inside a post, and the null check inside the
     * runnable covers the delay before it runs.
     */
    private void inflateNoWifiView() {
        if (mMaskNoWifi != null) {
            return;
        }
        View view = mMaskNoWifiStub.inflate();
        mMaskNoWifi = view.findViewById(R.id.mask_no_wifi);
        mMaskNoWifi.setOnClickListener(this);

        mRestartButton = view.findViewById(R.id.restart_button);
        mRestartButton.setOnClickListener(this);

        mRestartLoadingView = view.findViewById(R.id.loading_restart_view);
        mRestartLoadingView.post(new Runnable() {
            @Override
            public void run() {
                if (mRestartLoadingView != null) {
                    FeedFormatUtils.setAnimationSafely(mRestartLoadingView,
                            "video_view_loading.json");
                }
            }
        });

    }

    /**
     * Same one-time lazy inflation as inflateNoWifiView, here keyed on mLoadingProgressBar.
     */
    private void inflateLoadingViewIfNeed() {
        if (mLoadingProgressBar == null) {
            View inflate = mLoadingProgressbarStub.inflate();
            mLoadingProgressBar = inflate.findViewById(R.id.loading_progressbar);
            mLoadingProgressBar.post(() -> FeedFormatUtils.setAnimationSafely(mLoadingProgressBar,
                    "video_view_loading.json"));

        }
    }

    /**
     * Only the restart button starts a retry; clicks on the mask itself reach this method and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.restart_button) {
            click2Retry(mIsAutoRetry);
            mIsAutoRetry = false;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Play states 0, 1, 3 and 4 hide the error mask; any other state leaves it as it is.
        if (playState == 0 || playState == 1 || playState == 3 || playState == 4) {
            hideErrorView("onPlayStateChanged:" + playState);
        }
    }

    @Override
    public void onLoadStateChanged(int loadState) {
        super.onLoadStateChanged(loadState);
        // Only load state 1 shows the spinner; every other value hides it.
        if (loadState == 1) {
            showLoadingProgressBar("loading_start");
        } else {
            hideLoadingProgressBar("loading_end:" + mCurPlayState);
        }
    }

    @Override
    public void onFirstFrame() {//首帧时才重置
        super.onFirstFrame();
        resetRetryPlayTimes();
    }

    @Override
    public void onCompletion(boolean isRePlay) {
        super.onCompletion(isRePlay);
        setVisibility(GONE);
        hideErrorView("onCompleted");
        resetRetryPlayTimes();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);

        PlayerLog.i(TAG, "onError:" + getTitle());

        // Inflating first makes sure mRestartButton exists before the simulated click. The
        // container must be visible for that click to take effect. Once mRetryTimes reaches
        // MAX_RETRY_TIMES, retryPlay returns false and the mask is shown instead.
        inflateNoWifiView();
        setVisibility(View.VISIBLE); // parentView可见,才能触发click
        if (retryPlay()) {
            if (mRestartButton != null) {
                PlayerLog.i(TAG, "onError:2" + getTitle());
                mIsAutoRetry = true;
                mRestartButton.callOnClick();
            }

        } else {
            PlayerLog.i(TAG, "onError:1" + getTitle());
            showErrorView();
        }
    }

    /**
     * Empty override, so the parent's visibility handling is not run; callbacks in this class set
     * visibility directly.
     */
    @Override
    public void handleVisibility(int visibility) {

    }

    private void showLoadingProgressBar(String fromWhere) {

        inflateLoadingViewIfNeed();

        PlayerLog.i(TAG, "showLoadingProgressBar");
        if (mLoadingProgressBar != null) {
            // Raises this view above its siblings so the spinner is drawn over the player.
            bringToFront();
            mLoadingProgressBar.setVisibility(VISIBLE);
            mLoadingProgressBar.playAnimation();
            setVisibility(VISIBLE);
            mShowLoadingTime = System.currentTimeMillis();
            if (mListener != null) {
                mListener.onLoadingShown(fromWhere);
            }
        }
    }

    private void hideLoadingProgressBar(String fromWhere) {
        PlayerLog.i(TAG, "hideLoadingProgressBar:" + fromWhere);
        // Acts only while the spinner is visible. If the error mask is showing and the spinner is
        // not, the container is not set to GONE here.
        if (mLoadingProgressBar != null && mLoadingProgressBar.getVisibility() == VISIBLE) {
            if (mShowLoadingTime > 0) {
                if (mListener != null) {
                    mListener.onLoadingHidden(fromWhere, mShowLoadingTime);
                }
                mShowLoadingTime = -1;
            }
            mLoadingProgressBar.setVisibility(INVISIBLE);
            mLoadingProgressBar.cancelAnimation();
            setVisibility(View.GONE);
        }
    }

    private void click2Retry(boolean isAutoRetry) {
        PlayerLog.i(TAG, "click2Retry:" + isAutoRetry);

        inflateNoWifiView();

        // A visible button means the error mask was up, so a retry started from it begins with a
        // fresh count of 0.
        if (mRestartButton != null && mRestartButton.getVisibility() == VISIBLE) {
            // 重试播放
            resetRetryPlayTimes();
        }

        if (mRestartLoadingView != null) {
            mRestartLoadingView.setVisibility(VISIBLE);
            mRestartLoadingView.playAnimation();
            // After the delay, no network shows the mask again and a toast. With a network, replay
            // is tagged auto_retry or click_retry, or the mask comes back if retryPlay has run
            // out.
            mRestartLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils2.isNetworkAvailable(BaseApplication.mContext)) {
                        showErrorView();
                        if (mRestartLoadingView != null) {
                            mRestartLoadingView.cancelAnimation();
                            mRestartLoadingView.setVisibility(GONE);
                        }
                        ToastHelper.showAppResToast(R.string.wifi_diff);
                    } else {
                        if (retryPlay()) {
                            String fromWhere = "click_retry";
                            if (isAutoRetry) {
                                fromWhere = "auto_retry";
                            }
                            mControlWrapper.replay(false, fromWhere);
                        } else {
                            showErrorView();
                        }
                    }
                }
            }, RETRY_DELAY_TIME);
        }

        // The button is hidden at once and only comes back through showErrorView.
        if (mRestartButton != null) {
            mRestartButton.setVisibility(GONE);
        }
    }

    public void showErrorView() {
        PlayerLog.i(TAG, "showErrorView:" + getTitle() + "<>" + getVisibility());
        // This runs first because hideLoadingProgressBar sets the container to GONE; the final
        // setVisibility(VISIBLE) undoes that.
        hideLoadingProgressBar("show_error_view");
        inflateNoWifiView();

        bringToFront();

        if (mMaskNoWifi != null) {
            mMaskNoWifi.setVisibility(VISIBLE);
        }

        if (mRestartButton != null) {
            mRestartButton.setVisibility(VISIBLE);
        }

        if (mRestartLoadingView != null) {
            mRestartLoadingView.setVisibility(GONE);
        }

        // parentView可见,才能触发click
        setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onErrorViewShown();
        }
    }

    private void hideErrorView(String fromWhere) {
        PlayerLog.i(TAG, "hideErrorView:" + fromWhere + "<>" + getTitle());
        if (mMaskNoWifi != null) {
            mMaskNoWifi.setVisibility(GONE);
        }

        if (mRestartButton != null) {
            mRestartButton.setVisibility(GONE);
        }

        if (mRestartLoadingView != null) {
            mRestartLoadingView.setVisibility(GONE);
        }

        setVisibility(View.GONE);
    }

    private void resetRetryPlayTimes() {
        if (mRetryTimes != 0) {
            mRetryTimes = 0;
        }
    }

    /**
     * Besides answering, this hides the mask and uses up one retry. Example: with mRetryTimes at 4
     * it returns true and the count becomes 5; the next call returns false.
     */
    final boolean retryPlay() {
        boolean isNeedAutoRetry = isNeedAutoRetry();
        PlayerLog.i(TAG, "retryPlay:" + isNeedAutoRetry);
        if (isNeedAutoRetry) {
            if (mMaskNoWifi != null) {
                mMaskNoWifi.setVisibility(GONE);
            }
            mRetryTimes++;
            return true;
        }
        return false;
    }

    public boolean isNeedAutoRetry() {
        return mRetryTimes < MAX_RETRY_TIMES;

    }

    /**
     * Used only for log lines; returns an empty title when no control wrapper is attached.
     */
    private String getTitle() {
        return mControlWrapper != null ?
                mControlWrapper.getVideoInfo().getTitle() : "";
    }

    public void setOnErrorLoadViewListener(OnErrorLoadViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for measuring load time and counting error displays; loadingTime is the start
     * timestamp, not a duration.
     */
    public interface OnErrorLoadViewListener {
        void onLoadingShown(String fromWhere);

        void onLoadingHidden(String fromWhere, long loadingTime);

        void onErrorViewShown();
    }
}
