package com.baidu.netdisk.plugins;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * A plug-in's callback handed to the app's pages (picking a folder, playing a video): the binder
 * the plug-in listens on and an id naming it. onResult sends the plug-in a JSON result; the id
 * (toString) also names the local broadcast a page answers on.
 */
public class PluginCallbackInfo implements Parcelable {

    /** The interface token of a result sent to the plug-in's binder. */
    public static final String DESCRIPTOR = "com.baidu.netdisk.plugins.PluginCallbackInfo";

    public static final int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

    private final String mCallbackId;
    private final IBinder mCallback;

    public PluginCallbackInfo(String callbackId, IBinder callback) {
        mCallbackId = callbackId;
        mCallback = callback;
    }

    protected PluginCallbackInfo(Parcel in) {
        mCallbackId = in.readString();
        mCallback = in.readStrongBinder();
    }

    /**
     * Sends result (JSON) from pluginId to the plug-in's binder and waits for it to be taken;
     * nothing is sent when the plug-in gave no binder.
     */
    public void onResult(String pluginId, String result) throws RemoteException {
        if (mCallback == null) {
            return;
        }
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(pluginId);
            data.writeString(result);
            mCallback.transact(TRANSACTION_ON_RESULT, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String toString() {
        return mCallbackId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCallbackId);
        dest.writeStrongBinder(mCallback);
    }

    public static final Creator<PluginCallbackInfo> CREATOR = new Creator<PluginCallbackInfo>() {
        @Override
        public PluginCallbackInfo createFromParcel(Parcel in) {
            return new PluginCallbackInfo(in);
        }

        @Override
        public PluginCallbackInfo[] newArray(int size) {
            return new PluginCallbackInfo[size];
        }
    };
}
