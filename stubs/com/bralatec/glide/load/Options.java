// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load;

/** The options of one load, read through Glide's Options. */
public final class Options {
    private final com.bumptech.glide.load.Options real;

    public Options(com.bumptech.glide.load.Options real) {
        this.real = real == null ? new com.bumptech.glide.load.Options() : real;
    }

    /** The value set for the option, or its default. */
    public <T> T get(Option<T> option) {
        T value = real.get(option.real);
        return value != null ? value : option.getDefaultValue();
    }

    public <T> Options set(Option<T> option, T value) {
        real.set(option.real, value);
        return this;
    }
}
