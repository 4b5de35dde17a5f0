/*
 * Binder interface for reporting results or errors back to the caller. Stub is the receiving side:
 * onTransact unpacks each transaction code and calls the matching abstract method. Proxy is the
 * sending side: it writes the interface token and arguments into a Parcel and calls transact.
 * asInterface returns the local object when the binder lives in the same process, and otherwise
 * wraps the binder in a Proxy.
 */
package com.baidu.netdisk.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 接口回调
 */
public interface ICallback extends IInterface {
    void onResult(String url, String localPath, List<FileInfo> fileInfoList) throws RemoteException;
    void onError(String url, int errorCode) throws RemoteException;

    /**
     * Subclasses implement onResult and onError, and instances are handed to the remote side as
     * binders.
     */
    abstract class Stub extends Binder implements ICallback {

        public static final String DESCRIPTOR = "com.baidu.netdisk.open.ICallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.baidu.netdisk.open.ICallback
         * interface, generating a proxy if needed.
         */
        public static ICallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICallback))) {
                return ((ICallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION and must match between Stub and Proxy.
         * Changing the order would route calls to the wrong method.
         */
        public static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR, so only parcels
                    // written by a matching Proxy get past this point.
                    data.enforceInterface(DESCRIPTOR);
                    final String url = data.readString();
                    final String localPath = data.readString();
                    // Reads the list in the format writeTypedList produced, rebuilding each
                    // element through FileInfo.CREATOR.
                    final List<FileInfo> fileInfo = data.createTypedArrayList(FileInfo.CREATOR);
                    this.onResult(url, localPath, fileInfo);
                    // Tells the Proxy that no exception occurred, so its readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    final int errorCode = data.readInt();
                    this.onError(url, errorCode);
                    reply.writeNoException();
                    return true;
                }
                default:{
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side wrapper. Each call obtains fresh Parcels and recycles them in finally, even
         * when transact throws.
         */
        private static class Proxy implements com.baidu.netdisk.open.ICallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(String url, String localPath, List<FileInfo> fileInfoList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(localPath);
                    // Must be written after the token and both strings, in the order Stub's
                    // onTransact reads them back.
                    data.writeTypedList(fileInfoList);
                    // Flags 0 makes a synchronous call: the caller blocks until the remote
                    // onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String url, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
