/*
 * A FrameLayout overlay for one request cycle that shows loading, failure or empty sub-widgets and
 * stays hidden while the state is NONE. onRequest, onEmpty, onSuccess and onFailed map to LOADING,
 * EMPTY, NONE and FAIL through setState. setState notifies the listener and pushes the new state
 * to each installed sub-widget. The loading widget must be set before setLoadingMessage, and the
 * fail widget before setFailState, setRetryable or onFailed, because those calls use them
 * unchecked.
 */
package com.baidu.netdisk.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
* 加载中或请求失败的默认控件
*
*/
public class DefaultLoadingAndFailWidget extends FrameLayout implements LoadingTrigger {

    public int mState;

    /**
     * 控件加载时展示的View
     */
    public ILoadingViewWidget mLoadingViewWidget;

    /**
     * 控件请求失败需要展示的View
     */
    public ILoadFailViewWidget mFailViewWidget;

    /**
     * 列表为空展示的View
     */
    public ILoadingViewWidget mEmptyViewWidget;

    public LoadingTriggerListener mLoadingTriggerListener;

    public DefaultLoadingAndFailWidget(final Context context) {
        this(context, null);
    }

    public DefaultLoadingAndFailWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultLoadingAndFailWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden to match the initial state NONE (mState defaults to 0). Being clickable
        // makes the visible overlay consume touches instead of passing them to views beneath.
        setVisibility(GONE);
        setClickable(true);
    }

    /**
     * 设置加载是展示正在加载的控件
     * @param loadingViewWidget 正在加载的控件
     */
    public void setLoadingViewWidget(ILoadingViewWidget loadingViewWidget) {
        if (loadingViewWidget != null) {
            // The new widget is synced to the current state here, because updateUIByState only
            // runs on later state changes.
            loadingViewWidget.setupView(mState);
            mLoadingViewWidget = loadingViewWidget;
        }
    }

    /**
     * 设置请求失败时的控件
     * @param loadFailViewWidget 请求失败时展示的控件
     */
    public void setLoadFailViewWidget(ILoadFailViewWidget loadFailViewWidget) {
        if (loadFailViewWidget != null) {
            // 沿用原控件的错误码和重试监听
            if (mFailViewWidget != null) {
                // The replacement receives the old widget's error code and retry listener, so
                // swapping widgets mid-failure keeps the retry behaviour.
                loadFailViewWidget.showFailView(mFailViewWidget.getErrorCode(), mFailViewWidget.getRetryListener());
            }
            mFailViewWidget = loadFailViewWidget;
        }
    }

    /**
     * 设置当结果为空时显示的控件
     * @param emptyViewWidget 结果为空时显示的空布局
     */
    public void setEmptyViewWidget(ILoadingViewWidget emptyViewWidget) {
        if (emptyViewWidget != null) {
            emptyViewWidget.setupView(mState);
            mEmptyViewWidget = emptyViewWidget;
        }
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        // Setting the same state does nothing. The listener runs before mState changes, so
        // getState inside onStateChanged still returns the old state.
        if (mState != state) {
            if (mLoadingTriggerListener != null) {
                mLoadingTriggerListener.onStateChanged(state);
            }
            mState = state;
            updateUIByState();
        }
    }

    @Override
    public void setLoadingTriggerListener(LoadingTriggerListener loadingTriggerListener) {
        mLoadingTriggerListener = loadingTriggerListener;
    }

    /**
     * 设置当前正在加载页面上的提示信息
     * @param tips 正在加载时展示的提示信息
     */
    public void setLoadingMessage(String tips) {
        mLoadingViewWidget.setLoadingMessage(tips);
        // This assigns mState directly instead of calling setState, so the listener is not told
        // about this change to LOADING. The same holds for setFailState.
        mState = LOADING;
        updateUIByState();
    }

    /**
     * 设置页面加载失败时的错误页面
     * @param errorCode 错误代码
     * @param onRetryListener 错误页面上重试按钮的点击监听
     */
    public void setFailState(int errorCode, OnClickListener onRetryListener) {
        mFailViewWidget.showFailView(errorCode, onRetryListener);
        mState = FAIL;
        updateUIByState();
    }

    private void updateUIByState() {
        if (mState == NONE) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Every non-null sub-widget gets the same state, so which one actually shows depends
            // on each widget's own setupView.
            if (mLoadingViewWidget != null) mLoadingViewWidget.setupView(mState);
            if (mFailViewWidget != null) mFailViewWidget.setupView(mState);
            if (mEmptyViewWidget != null) mEmptyViewWidget.setupView(mState);
        }
    }

    @Override
    public void setRetryable(final Retryable retryable) {
        mFailViewWidget.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                retryable.retry();
            }
        });
    }

    @Override
    public void onRequest() {
        setState(LOADING);
    }

    @Override
    public void onEmpty() {
        setState(EMPTY);
    }

    @Override
    public void onSuccess() {
        setState(NONE);
    }

    @Override
    public void onFailed(int errorCode) {
        // The error is recorded before the switch to FAIL, so the fail view already holds its code
        // when updateUIByState makes it visible.
        mFailViewWidget.showError(errorCode);
        setState(FAIL);
    }
}
