package com.baidu.netdisk.platform.lifecycle

/***
 * Simple abstract class to provide a basis for all our parse-enabled
 * custom list implementations. You'd need to extend this class into your own
 * implementation.
 */
public abstract class AbstractCursorList<U> {

    /**
     * Returns the size of this collection
     */
    public abstract fun count(): Int

    /***
     * Returns the object held in [position] from this list.
     * @param position The position of the object to retrieve
     */
    public abstract fun get(position: Int): U

    /**
     * Closes the object (if closable)
     */
    public abstract fun close(): Unit
}
