package com.baidu.netdisk.kernel.android.ext;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.lang.ref.WeakReference;

/**
 * Implements the {@link ResultReceiver} pattern. but use the WeakReference.
 * 
 * @param <T>
 *            reference type
 */
public abstract class WeakRefResultReceiver<T> extends ResultReceiver {
    public static final String TAG = "WeakRefResultReceiver";

    public WeakReference<T> mReference;
    public String mCache;

    /**
     * constructor
     * 
     * @param reference
     *            reference object
     * @param handler
     *            handler
     */
    public WeakRefResultReceiver(T reference, Handler handler) {
        super(handler);
        mReference = new WeakReference<T>(reference);
        // The reference must be non-null here. Its toString() is kept as a plain string so the
        // warning below can still name the target after it has been collected.
        mCache = reference.toString();
    }

    /**
     * onReceiveResult is final, so subclasses can react only through the hook methods below, and
     * the reference check always runs first.
     */
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // The target may have been garbage collected since construction. In that case no hook runs
        // at all, not even onResult.
        T reference = mReference.get();
        DebugLog.d(TAG, "reference:" + reference);
        if (reference == null) {
            DebugLog.w(TAG, "reference is null:" + mCache + "," + getClass().getSimpleName());
            return;
        }
        // onResult always sees the raw code first, even when onInterceptResult then stops the
        // dispatch.
        onResult(reference, resultCode, resultData);

        // let the subclass intercept the result before it is dispatched
        if (!onInterceptResult(reference, resultCode, resultData)) {
            // Dispatch happens only when onInterceptResult returns false, which is the default.
            dispatchResult(reference, resultCode, resultData);
        }
    }

    // result codes: 1 success, 3 operating, 2 failed
    private void dispatchResult(@NonNull T reference, int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            onHandlerSuccessResult(reference, resultData);
        } else if (resultCode == 3) {
            onHandlerOperatingResult(reference, resultData);
        } else if (resultCode == 2) {
            onHandlerFailedResult(reference, resultData);
        } else {
            // Any code outside 1, 2 and 3, such as 0 or -1, lands here.
            onHandlerOtherResult(reference, resultCode, resultData);
        }
    }

    /**
     * Handle the success result.
     * 
     * @param reference the instance of the target
     * @param resultData the result
     */
    public void onHandlerSuccessResult(@NonNull T reference, @Nullable Bundle resultData) {
    }

    /**
     * Handle the other result which the event is handled,but not in the three status above.
     * 
     * @param reference the instance of the target
     * @param resultCode resultCode
     * @param resultData the result
     */
    public void onHandlerOtherResult(@NonNull T reference, int resultCode, @Nullable Bundle resultData) {
    }

    /**
     * Handle the failed result.
     * 
     * @param reference the instance of the target
     * @param resultData the result
     */
    public void onHandlerFailedResult(@NonNull T reference, @Nullable Bundle resultData) {
    }

    /**
     * Handle the operating result.
     * 
     * @param reference the instance of the target
     * @param resultData the result
     */
    public void onHandlerOperatingResult(@NonNull T reference, @Nullable Bundle resultData) {
    }

    /**
     * Intercept th result received. Avoid to dispatch automatically when the subclass has been intercepted the result.
     * 
     * @param reference the instance of the target
     * @param resultCode resultCode
     * @param resultData the result
     * @return true if the subclass intercept the result. else false
     */
    public boolean onInterceptResult(@NonNull T reference, int resultCode, @Nullable Bundle resultData) {
        // By default nothing is intercepted.
        return false;
    }

    /**
     * Override this method to get the origin result bundle and reference before dispatching the result depending on the
     * result code.
     * 
     * @param reference the instance of the target
     * @param resultCode resultCode
     * @param resultData the result
     */
    @Deprecated
    public void onResult(@NonNull T reference, int resultCode, Bundle resultData) {

    }
}
