/*
 * Bundles the common inputs for a service call: an application-level context, an optional result
 * receiver, and the account's uid and bduss. The first two constructors take a snapshot of the
 * current account from AccountApiInvoker at construction time. The third takes both values from
 * the caller. Every constructor substitutes the BaseApplication instance for a null context.
 */
package com.baidu.netdisk.base.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;

/**
 * @Description:服务参数基类
 */
public class BasicParam {
    public static final String TAG = "BasicParam";

    public Context mContext;

    @SuppressWarnings("WeakerAccess")
    public ResultReceiver mResultReceiver;

    @SuppressWarnings("WeakerAccess")
    public String mUid;
    
    @SuppressWarnings("WeakerAccess")
    public String mBduss;

    /**
     * @param context  如为空，则为BaseApplication.getInstance()
     */
    public BasicParam(Context context) {
        if (context == null) {
            mContext = BaseApplication.getInstance();
        } else {
            // Keeping the application context rather than the one passed in stops this object from
            // holding a short-lived context such as an Activity.
            mContext = context.getApplicationContext();
        }

        mResultReceiver = null;
        // The uid and bduss are read once, here, so a later account switch is not reflected in
        // this object.
        mUid = AccountApiInvoker.getUid();
        mBduss = AccountApiInvoker.getBduss();
    }

    /**
     * 用于各种服务
     *
     * @param context        如为空，则为BaseApplication.getInstance()
     * @param resultReceiver 回调
     */
    public BasicParam(Context context, ResultReceiver resultReceiver) {
        if (context == null) {
            mContext = BaseApplication.getInstance();
        } else {
            mContext = context.getApplicationContext();
        }

        mResultReceiver = resultReceiver;
        mUid = AccountApiInvoker.getUid();
        mBduss = AccountApiInvoker.getBduss();
    }

    /**
     * @param context        如果为空，则为BaseApplication.getInstance()
     * @param resultReceiver 回调
     * @param uid            当前用户uid
     */
    public BasicParam(Context context, ResultReceiver resultReceiver, String uid, String bduss) {
        if (context == null) {
            mContext = BaseApplication.getInstance();
        } else {
            mContext = context.getApplicationContext();
        }

        mResultReceiver = resultReceiver;
        // The values are stored as given, with no check against the logged-in account. Null stays
        // null.
        mUid = uid;
        mBduss = bduss;
    }

    public Context getContext() {
        return mContext;
    }

}
