package com.baidu.netdisk.util.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 接收 service 发回的结果，按结果码分派：1 成功、2 失败、3 进行中；
 * 只弱引用接收者（界面等），接收者已回收时丢弃结果
 */
public class BaseResultReceiver<T> extends ResultReceiver {

    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int OPERATING = 3;

    public static final String RESULT = "com.baidu.netdisk.RESULT";
    public static final String ERROR = "com.baidu.netdisk.ERROR";
    public static final String ERROR_NETWORK = "com.baidu.netdisk.ERROR_NETWORK";
    public static final String ERROR_INFO = "com.baidu.netdisk.ERROR_INFO";

    private final WeakReference<T> mReference;

    @Nullable
    private final ResultCallback mCallback;

    public BaseResultReceiver(@NonNull T reference) {
        this(reference, null, null);
    }

    /** A null reference is held like a collected one: results are then dropped. */
    public BaseResultReceiver(@Nullable T reference, @Nullable Handler handler, @Nullable ResultCallback callback) {
        super(handler);
        mReference = new WeakReference<>(reference);
        mCallback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        T reference = mReference.get();
        if (reference == null) {
            return;
        }
        Bundle data = resultData == null ? new Bundle() : resultData;
        if (onInterceptResult(reference, resultCode, data)) {
            return;
        }
        switch (resultCode) {
            case SUCCESS:
                onSuccess(reference, data);
                if (mCallback != null) {
                    mCallback.onSuccess(data);
                }
                finish(data);
                break;
            case FAILED:
                ErrorType errorType = getErrorType(data);
                int errorCode = data.getInt(ERROR, 0);
                if (!onFailed(reference, errorType, errorCode, data) && mCallback != null) {
                    mCallback.onFailed(errorType, errorCode, data);
                }
                finish(data);
                break;
            case OPERATING:
                onOperating(reference, data);
                if (mCallback != null) {
                    mCallback.onProcessing(data);
                }
                break;
            default:
                break;
        }
    }

    private void finish(Bundle data) {
        if (mCallback != null) {
            mCallback.dismissProgress();
            mCallback.onResult(data);
            mCallback.onComplete(data);
        }
    }

    /**
     * 失败类别：网络错误优先，其次是携带账号封禁信息的错误，其余为服务端错误
     */
    @NonNull
    public static ErrorType getErrorType(@NonNull Bundle resultData) {
        if (resultData.getBoolean(ERROR_NETWORK, false)) {
            return ErrorType.NETWORK_ERROR;
        }
        if (resultData.containsKey(ERROR_INFO)) {
            return ErrorType.ACCOUNT_BAN_ERROR;
        }
        return ErrorType.SERVER_ERROR;
    }

    /**
     * 返回 true 时结果不再分派
     */
    public boolean onInterceptResult(@NonNull T reference, int resultCode, Bundle resultData) {
        return false;
    }

    public void onSuccess(@NonNull T reference, @Nullable Bundle resultData) {
    }

    /**
     * 返回 true 表示已处理；返回 false 时交给 ResultCallback 提示
     */
    public boolean onFailed(@NonNull T reference, @NonNull ErrorType errorType, int errorCode,
            @NonNull Bundle resultData) {
        return false;
    }

    public void onOperating(@NonNull T reference, @Nullable Bundle resultData) {
    }
}
