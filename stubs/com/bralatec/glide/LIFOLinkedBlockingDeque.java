// Stand-in for the bundled copy of Glide (com.bralatec.glide): a last-in, first-out blocking queue.
package com.bralatec.glide;

import java.util.concurrent.LinkedBlockingDeque;

/** A blocking deque whose offer/add/put go to the front, so take() returns the newest element. */
public class LIFOLinkedBlockingDeque<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean add(E e) {
        super.addFirst(e);
        return true;
    }

    @Override
    public void put(E e) throws InterruptedException {
        super.putFirst(e);
    }
}
