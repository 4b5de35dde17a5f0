/*
 * Turns the asynchronous OnGetIdResultCallback into a blocking call. The caller invokes
 * waitResult, which waits on a one-shot latch until onResult or onError counts it down or the
 * timeout passes. Each callback stores either a SuccessResult or an ErrorResult and sets the
 * success flag, which waitResult returns; the caller then reads getResult or getError.
 */
package com.baidu.helios.clouds.cuidstore;

import android.os.Bundle;

import com.baidu.helios.OnGetIdResultCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultWaiter<T> implements OnGetIdResultCallback<T> {
    /**
     * Volatile so the waiting thread sees the value written by the callback thread.
     */
    public volatile boolean success;
    public CountDownLatch latch;
    public SuccessResult<T> result;
    public ErrorResult error;

    public ResultWaiter() {
        success = false;
        latch = new CountDownLatch(1);
        result = null;
        error = null;
    }

    /**
     * The timeout is in milliseconds. After a timeout with no error recorded, an ErrorResult with
     * timedOut set is created, so getError is non-null; an interrupt leaves error unchanged and
     * returns the current flag.
     */
    public boolean waitResult(int timeout) {
        try {
            boolean released = latch.await(timeout, TimeUnit.MILLISECONDS);

            if (!released && null == error) {
                error = new ErrorResult();
                error.timedOut = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        return success;
    }

    public SuccessResult<T> getResult() {
        return result;
    }

    public ErrorResult getError() {
        return error;
    }

    @Override
    public void onError(int code, Throwable cause, Bundle extra) {
        // A later callback overwrites the earlier record and the flag; countDown on a latch
        // already at zero has no effect.
        error = new ErrorResult();
        error.errorCode = code;
        error.cause = cause;
        error.extra = extra;

        success = false;
        latch.countDown();
    }

    @Override
    public void onResult(T result, Bundle extra) {
        this.result = new SuccessResult<T>();
        this.result.result = result;
        this.result.extra = extra;

        success = true;
        latch.countDown();
    }

    public static class SuccessResult<T> {
        public T result;
        public Bundle extra;
    }

    /**
     * timedOut is set only by waitResult; errorCode, cause and extra are set only by onError.
     */
    public static class ErrorResult {
        public int errorCode;
        public Throwable cause;
        public Bundle extra;
        public boolean timedOut;
    }
}
