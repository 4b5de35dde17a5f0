/*
 * Callable task whose call() runs the shared BaseTask lifecycle and returns the task itself rather
 * than a computed value; errors from performExecute are logged, not thrown.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.Callable;

public abstract class BaseCallable extends BaseTask implements Callable {
    public static final String TAG = "BaseCallable";
	
	@Override
    public Object call() throws Exception {
        return executeTask();
    }

    public BaseCallable(String name){
        super(name);
	}
	
	public BaseCallable(int basePriority, int order, boolean upgradeable, String name) {
        super(basePriority, order, upgradeable, name);
	}

    public final BaseTask executeTask() {
        return execute2();
    }


}
