// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.model;

/** A bounded cache from a model and size to a value, kept by Glide's ModelCache. */
public class ModelCache<A, B> {
    private final com.bumptech.glide.load.model.ModelCache<A, B> real;

    public ModelCache(long size) {
        real = new com.bumptech.glide.load.model.ModelCache<>(size);
    }

    public B get(A model, int width, int height) {
        return real.get(model, width, height);
    }

    public void put(A model, int width, int height, B value) {
        real.put(model, width, height, value);
    }

    public void clear() {
        real.clear();
    }
}
