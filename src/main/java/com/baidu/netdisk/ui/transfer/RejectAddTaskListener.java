/*
 * An add-task listener for Processor whose onAddTask always returns false, refusing every task
 * offered to it.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.transfer.base.Processor;

public class RejectAddTaskListener implements Processor.OnAddTaskListener {
    public static final String TAG = "OnAddTaskListener";

    @Override
    public boolean onAddTask() {
        return false;
    }
}
