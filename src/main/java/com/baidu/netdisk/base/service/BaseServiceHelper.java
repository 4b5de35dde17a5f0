package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * The base of the service helpers that start the scheduler service with a request; the error
 * handling and the Intent come from ServiceErrorHandler.
 */
public class BaseServiceHelper extends ServiceErrorHandler {

    /** False (and the receiver told of a network failure) when the request can't be sent now. */
    public static boolean checkNetworkState(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    /** Starts the scheduler service with the request. */
    public static void startService(Context context, Intent intent) {
        startService(getInstance(), context, intent);
    }
}
