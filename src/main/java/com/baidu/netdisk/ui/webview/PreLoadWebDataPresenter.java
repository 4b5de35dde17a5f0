/*
 * Starts background pre-loading of web data for the signed-in account and hands each outcome back
 * to a view. Both public methods call the same IPreLoadWebData.startPreLoad with the account's
 * getBduss and getUid values, but each passes a different result receiver. That receiver decides
 * which view callback fires: fetchWebDataFinish for pre-pulled page data, or
 * fetchInterfaceProxyFinish for interface-proxy calls. The two receivers are created once in the
 * constructor and reused for every request. Results are dropped when the view's activity is null
 * or finishing.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

public class PreLoadWebDataPresenter {
    public static final String TAG = "PreLoadWebDataPresenter";

    public IPreLoadWebDataView mView;

    public Context mContext;

    public IPreLoadWebData mPreLoadWebData;

    /**
     * 预拉webview数据的结果接收对象
     */
    public PrePullWebDataResultReceiver mPrePullWebDataReceiver;

    public InterfaceProxyResultReceiver mInterfaceProxyReceiver;

    /**
     * Must run on a thread that has a Looper, because each no-argument Handler binds to the
     * calling thread's Looper and throws if there is none. The context is whatever the view's
     * activity is at construction time.
     */
    public PreLoadWebDataPresenter(IPreLoadWebDataView preLoadView, IPreLoadWebData webDataSource) {
        this.mView = preLoadView;
        mContext = mView.getActivity();
        this.mPreLoadWebData = webDataSource;
        mPrePullWebDataReceiver = new PrePullWebDataResultReceiver(this, new Handler(), null);
        mInterfaceProxyReceiver = new InterfaceProxyResultReceiver(this, new Handler(), null);
    }

    /**
     * In the two source slots after the account values, this passes service and page, while
     * prePullInterfaceProxy passes rdssUrl and service in the same slots.
     */
    public void prePullWebData(String service, String page, boolean validateSign) {
        KernelLog.d(TAG, "pre pull url::" + service);
        mPreLoadWebData.startPreLoad(mContext, mPrePullWebDataReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(),
                service, page, validateSign);
    }

    public void prePullInterfaceProxy(String rdssUrl, String service, boolean validateSign) {
        KernelLog.d(TAG, "pre pull url::" + rdssUrl);
        mPreLoadWebData.startPreLoad(mContext, mInterfaceProxyReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(),
                rdssUrl, service, validateSign);
    }

    private static class InterfaceProxyResultReceiver extends BaseResultReceiver<PreLoadWebDataPresenter> {


        public InterfaceProxyResultReceiver(@NonNull PreLoadWebDataPresenter owner, @NonNull Handler handler, ResultCallback resultCallback) {
            super(owner, handler, resultCallback);
        }

        @Override
        public boolean onInterceptResult(@NonNull PreLoadWebDataPresenter delegate, int resultCode, @Nullable Bundle resultData) {
            return super.onInterceptResult(delegate, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull PreLoadWebDataPresenter delegate, @Nullable Bundle resultData) {
            super.onSuccess(delegate, resultData);
            // A result that arrives after the screen has closed, or while it is closing, is
            // ignored so a dead view is never updated.
            Activity activity = delegate.mView.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Both values stay empty strings only when no bundle arrives. A bundle missing either
            // key yields null for that value, since Bundle.getString returns null for an absent
            // key. The URL is read from the RESULT_SUCCESS key.
            String result = "";
            String url = "";
            if (resultData != null) {
                result = resultData.getString("com.baidu.netdisk.RESULT");
                url = resultData.getString("com.baidu.netdisk.RESULT_SUCCESS");
            }
            delegate.mView.fetchInterfaceProxyFinish(url, result);
        }

        @Override
        public boolean onFailed(@NonNull PreLoadWebDataPresenter delegate, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            return super.onFailed(delegate, errorType, resultCode, resultData);
        }

    }

    /**
     * Follows the same flow as InterfaceProxyResultReceiver, with the same activity check and
     * bundle keys, but reports to fetchWebDataFinish instead.
     */
    private static class PrePullWebDataResultReceiver extends BaseResultReceiver<PreLoadWebDataPresenter> {


        public PrePullWebDataResultReceiver(@NonNull PreLoadWebDataPresenter owner, @NonNull Handler handler, ResultCallback resultCallback) {
            super(owner, handler, resultCallback);
        }

        @Override
        public boolean onInterceptResult(@NonNull PreLoadWebDataPresenter delegate, int resultCode, @Nullable Bundle resultData) {
            return super.onInterceptResult(delegate, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull PreLoadWebDataPresenter delegate, @Nullable Bundle resultData) {
            super.onSuccess(delegate, resultData);
            // Skips delivery when the activity is null or finishing, so that later results never
            // reach a closed screen.
            Activity activity = delegate.mView.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            String result = "";
            String url = "";
            if (resultData != null) {
                // Reads from the same keys as the interface-proxy receiver, so a missing key gives
                // null here as well.
                result = resultData.getString("com.baidu.netdisk.RESULT");
                url = resultData.getString("com.baidu.netdisk.RESULT_SUCCESS");
            }
            delegate.mView.fetchWebDataFinish(url, result);

        }

        @Override
        public boolean onFailed(@NonNull PreLoadWebDataPresenter delegate, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            return super.onFailed(delegate, errorType, resultCode, resultData);
        }

    }

}
