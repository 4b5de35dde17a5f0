/*
 * Lazily creates one Handler on the main looper, shared by all callers.
 */
package com.baidu.netdisk.statistics;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {

    public static volatile Handler sHandler;

    public MainHandlerHolder(){

    }

    public static Handler getHandler(){
        if (sHandler == null){
            // The recheck under the lock keeps racing threads from creating two Handlers.
            synchronized (MainHandlerHolder.class){
                if (sHandler == null){
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }
}
