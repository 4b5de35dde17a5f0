/*
 * Stand-in for the P2P SDK's task operations (start, pause, delete, stop) and their native codes.
 */
package com.baidu.library;

public enum Operation {
    START(0),
    PAUSE(1),
    DELETE(2),
    STOP(3);

    public final int value;

    Operation(int value) {
        this.value = value;
    }
}
