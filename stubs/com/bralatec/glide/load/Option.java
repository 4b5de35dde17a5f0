// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load;

/** A named request option with a default value, wrapping Glide's Option. */
public final class Option<T> {
    final com.bumptech.glide.load.Option<T> real;

    private Option(com.bumptech.glide.load.Option<T> real) {
        this.real = real;
    }

    /** An option that is kept in memory only, not in the disk cache key. */
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(com.bumptech.glide.load.Option.memory(key, defaultValue));
    }

    public T getDefaultValue() {
        return real.getDefaultValue();
    }
}
