/*
 * Binder interface with one call that hands the service a callback binder plus one string. It uses
 * the same Stub/Proxy pattern as ICallback. The Proxy sends the callback's binder and the string.
 * The Stub turns the binder back into an ICallback through ICallback.Stub.asInterface and then
 * calls the abstract setCallback. Results then flow back through that ICallback.
 */
package com.baidu.netdisk.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设置接口回调
 */
public interface INetdiskManager extends IInterface {
    void setCallback(ICallback listener, String accessToken) throws RemoteException;

    abstract class Stub extends Binder implements com.baidu.netdisk.open.INetdiskManager {

        public static final String DESCRIPTOR = "com.baidu.netdisk.open.INetdiskManager";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR);
        }

        public static com.baidu.netdisk.open.INetdiskManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.baidu.netdisk.open.INetdiskManager))) {
                return ((com.baidu.netdisk.open.INetdiskManager) iin);
            }
            return new com.baidu.netdisk.open.INetdiskManager.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Only transaction code defined, and both sides must use the same value.
         */
        public static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR);
                    // A null binder comes out as a null listener, because asInterface returns null
                    // for null. A binder from another process is wrapped in an ICallback proxy.
                    com.baidu.netdisk.open.ICallback listener = com.baidu.netdisk.open.ICallback.Stub
                            .asInterface(data.readStrongBinder());
                    // The interface declares this second argument as accessToken, while Stub and
                    // Proxy call it clientId. Either way it travels as a plain string read right
                    // after the binder.
                    String clientId = data.readString();
                    this.setCallback(listener, clientId);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements com.baidu.netdisk.open.INetdiskManager {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR;
            }

            @Override
            public void setCallback(com.baidu.netdisk.open.ICallback listener, String clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(com.baidu.netdisk.open.INetdiskManager.Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder, matching the null check on the
                    // receiving side.
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    data.writeString(clientId);
                    mRemote.transact(Stub.TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
