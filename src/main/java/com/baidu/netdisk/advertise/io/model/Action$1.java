/*
 * No-op click handler that Action.click uses when no IClickable was assigned.
 */
package com.baidu.netdisk.advertise.io.model;

public class Action$1 implements IClickable {

    public final Action owner;

    public Action$1(Action action) {
        owner = action;
    }

    @Override
    public void click() {
    }

}
