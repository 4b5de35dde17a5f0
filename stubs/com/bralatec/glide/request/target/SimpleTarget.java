// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request.target;

/** A target with no view: the result at the given size (the original size by default). */
public abstract class SimpleTarget<R> extends BaseTarget<R> {
    public final int width;
    public final int height;

    public SimpleTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
