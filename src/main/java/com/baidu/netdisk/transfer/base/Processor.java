/*
 * Abstract unit of work started by execute; the setters store an OnProcessListener and an
 * OnAddTaskListener in public fields for subclasses to use, and either may stay null.
 */
package com.baidu.netdisk.transfer.base;

public abstract class Processor {
    public static final String TAG = "LoadProcessor";
    public OnProcessListener processListener;
    public OnAddTaskListener addTaskListener;

    public interface OnAddTaskListener {
        boolean onAddTask();
    }

    public Processor() {

    }

    public void setProcessListener(OnProcessListener listener) {
        this.processListener = listener;
    }

    public void setAddTaskListener(OnAddTaskListener listener) {
        this.addTaskListener = listener;
    }

    public abstract void execute();
}
