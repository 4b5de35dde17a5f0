/*
 * Adds the order value, used as the priority tiebreaker, plus TaskModulesDef constants.
 */
package com.baidu.netdisk.executor.task;

public interface ITaskModules extends TaskModulesDef{
    public int getOrder();

    void setOrder(int order);
}
