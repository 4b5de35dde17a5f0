/*
 * Read callback receiving each value of type T together with an int flag.
 */
package com.baidu.netdisk.socket.view;

/**
 * socket 读到数据时回调
 */
public interface IReadSocket<T> {

    void onDataRead(T t, int flag);
}
