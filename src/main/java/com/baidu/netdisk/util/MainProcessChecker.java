/*
 * Lazily creates one shared instance through double-checked locking on a volatile field. It works
 * out once whether the current process is the main one, using the Context from the first call
 * only; later calls return the cached answer.
 */
package com.baidu.netdisk.util;

import android.content.Context;

import com.baidu.netdisk.component.base.provider.MultiProcessLogicFactory;

/**
 * 判断是否是主进程
 */
public class MainProcessChecker {

    public static volatile MainProcessChecker instance;
    public boolean mainProcess;

    public static MainProcessChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (MainProcessChecker.class) {
                if (instance == null) {
                    instance = new MainProcessChecker(context);
                }
            }
        }
        return instance;
    }

    private MainProcessChecker(Context context) {
        init(context);
    }

    private void init(Context context) {
        int multiProcessType = new MultiProcessLogicFactory(null).getMainProcessId(context);
        // A negative id from the factory counts as main; for example, -1 gives true. Otherwise the
        // current pid must equal it.
        mainProcess = multiProcessType < 0 || android.os.Process.myPid() == multiProcessType;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

}
