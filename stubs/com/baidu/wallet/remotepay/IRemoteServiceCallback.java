/*
 * Stand-in for the wallet SDK's remote-pay callback (an AIDL interface): the calls a remote
 * payment's binder makes back to the caller. No remote payment service is behind it.
 */
package com.baidu.wallet.remotepay;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {

    void onPayEnd(int flag, String resultJsonString) throws RemoteException;

    boolean isHideLoadingDialog() throws RemoteException;

    void startActivity(String packageName, String clsName, int requestCode, Bundle arg) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteServiceCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
