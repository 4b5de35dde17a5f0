/*
 * Pull-to-refresh header that reacts to the RefreshTrigger callbacks. onStart refreshes the
 * last-update text and records the header height. onMove switches between the pull and release
 * labels and drives the circle progress as a percentage of that height. onRefresh swaps the circle
 * for the rotating icon. onComplete saves the current time under mKeyOfRefreshTime in
 * PersonalConfig and hides both indicators. The key is the shared state that links saving the time
 * to displaying it, and it must be set through setKeyOfRefreshCompleteTime before any time is
 * stored.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.businessplatform.R;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.utils.DateFormatUtils;

/**
 * 下拉刷新的头部
 *
 */
public class RefreshHeaderView extends FrameLayout implements RefreshTrigger {
    public TextView headerText;
    public TextView lastUpdateTime;
    public RotateImageView headerProgress;

    public String refreshingLabel;
    public String pullLabel;
    public String releaseLabel;
    /**
     * Header height recorded in onStart; it stays zero until then, and onMove skips the progress
     * update while it is zero.
     */
    public int mHeight;

    public PullDownCircleProgressBar mCircleProgress;

    /**
     * PersonalConfig key for the last completion time; while it is empty, saveUpdateTime stores
     * nothing.
     */
    public String mKeyOfRefreshTime;

    public RefreshHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshHeaderView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Labels come from XML attributes, and any one that is missing or empty falls back to a
        // default string resource below.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshHeaderView, defStyleAttr, 0);

        try {
            pullLabel = a.getString(R.styleable.RefreshHeaderView_pullLabel);
            refreshingLabel = a.getString(R.styleable.RefreshHeaderView_refreshingLabel);
            releaseLabel = a.getString(R.styleable.RefreshHeaderView_releaseLabel);
        } finally {
            a.recycle();
        }

        if (TextUtils.isEmpty(pullLabel)) {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        }
        if (TextUtils.isEmpty(refreshingLabel)) {
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        }
        if (TextUtils.isEmpty(releaseLabel)) {
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        }
        // Inflation must come before the findViewById calls, which look up children of the
        // inflated layout.
        inflate(context, R.layout.business_pull_to_refresh_header, this);

        headerText = (TextView) findViewById(R.id.pull_to_refresh_text);
        headerProgress = (RotateImageView) findViewById(R.id.pull_to_refresh_progress);
        lastUpdateTime = (TextView) findViewById(R.id.pull_to_refresh_updated_at);
        mCircleProgress = (PullDownCircleProgressBar) findViewById(R.id.progress_pulldown_circle);

    }

    /**
     * 维护最新刷新完成时间
     *
     * @param time 时间
     */
    private void saveUpdateTime(String time) {
        // Without a key there is nowhere to store the time, so the call does nothing.
        if (TextUtils.isEmpty(mKeyOfRefreshTime))
            return;
        PersonalConfig.getInstance().putString(mKeyOfRefreshTime, time);
        PersonalConfig.getInstance().commit();
    }

    /**
     * 从资源中读取字符串
     *
     * @param resId 资源id
     * @return 字符串
     */
    private String getStringByRes(int resId) {
        return this.getResources().getString(resId);
    }

    /**
     * 设置刷新时间的key，并更新时间显示
     *
     * @param key 刷新时间key
     */
    public void setKeyOfRefreshCompleteTime(String key) {
        mKeyOfRefreshTime = key;
        if (null != lastUpdateTime) {
            // Updating the text right away lets a newly set key show its stored time without
            // waiting for the next onStart.
            setHeaderTimeDisplay();
        }
    }

    private void setHeaderTimeDisplay() {
        if (PersonalConfig.getInstance().has(mKeyOfRefreshTime)) {
            String updateTimeStr = PersonalConfig.getInstance().getString(mKeyOfRefreshTime);
            // The stored time string is substituted into the format resource.
            String timeText = String.format(getStringByRes(R.string.pull_to_refresh_last_update_time), updateTimeStr);
            lastUpdateTime.setText(timeText);
        } else {
            lastUpdateTime.setText(getStringByRes(R.string.pull_to_refresh_no_last_update_time));
        }
    }

    /**
     * 根据下拉的进行设置
     *
     * @param progress 百分比
     */
    public void setCircleProgress(int progress) {
        if (null != mCircleProgress) {
            // While pulling, the circle is shown and the rotating icon hidden; refreshing reverses
            // this.
            headerProgress.setVisibility(GONE);
            mCircleProgress.setVisibility(VISIBLE);
            mCircleProgress.setMainProgress(progress);
        }
    }


    public void refreshing() {
        headerProgress.setVisibility(VISIBLE);
        headerText.setText(refreshingLabel);
        headerProgress.startRotate();
        mCircleProgress.setVisibility(GONE);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalOffset) {
        setHeaderTimeDisplay();
        mHeight = headerHeight;
    }

    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
        if (!finished) {
            // The pull label stays until the drag passes the header height: with mHeight 200,
            // moved 200 keeps the pull text and 201 shows the release text.
            if (moved <= mHeight) {
                headerText.setText(pullLabel);
            } else {
                headerText.setText(releaseLabel);
            }
            if (0 != mHeight) {
                // Progress is the integer percentage of the header height: moved 150 with mHeight
                // 200 gives 75, and dragging past the height gives more than 100.
                setCircleProgress((Math.abs(moved) * 100) / mHeight);
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshing();
    }

    @Override
    public void onComplete() {
        // The time is saved before the indicators hide, so the next onStart displays it.
        saveUpdateTime(DateFormatUtils.getCurrentTimeString());
        headerProgress.stopRotate();
        mCircleProgress.setVisibility(GONE);
        headerProgress.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        // Only the label is restored here; indicator visibility stays as onComplete left it.
        headerText.setText(pullLabel);
    }

    @Override
    public void onRelease() {

    }
}
