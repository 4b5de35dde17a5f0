// Stand-in for the bundled copy of Glide (com.bralatec.glide): a task's place in the loader's queue.
package com.bralatec.glide.load.engine;

/** A task that the loader's priority queue orders: its priority, then its order. */
public interface IPriority {
    int getPriority();

    int getOrder();
}
