// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.model;

/** Glide's set of registered loader factories, handed to each factory's build. */
public class MultiModelLoaderFactory {
    private final com.bumptech.glide.load.model.MultiModelLoaderFactory real;

    public MultiModelLoaderFactory(com.bumptech.glide.load.model.MultiModelLoaderFactory real) {
        this.real = real;
    }

    public com.bumptech.glide.load.model.MultiModelLoaderFactory getGlideFactory() {
        return real;
    }
}
