/*
 * Unbounded linked blocking queue whose take returns null, after printing the stack trace, when
 * the underlying take throws NullPointerException, so callers can receive null.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.LinkedBlockingQueue;

public class LinkedBlockingQueuePlus<E> extends LinkedBlockingQueue<E> {
    public LinkedBlockingQueuePlus() {
        super();
    }

    @Override
    public E take() throws InterruptedException {
        try {
            return super.take();
        } catch (NullPointerException e) {
        	e.printStackTrace();
            return null;
        }
    }
}
