/*
 * Task priority levels 0 to 2; default and standard both equal middle (1), and getBasePriority
 * gives the level before any upgrade.
 */
package com.baidu.netdisk.executor.task;

public interface IPriority{

    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_MIDDLE = 1;
    public static final int PRIORITY_HIGH = 2;

    public static final int PRIORITY_DEFAULT = 1;
    public static final int PRIORITY_STANDARD = PRIORITY_DEFAULT;


    int getPriority();

    void setPriority(int basePriority);

    int getBasePriority();
}
