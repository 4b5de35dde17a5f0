// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

/** Request priority, as in Glide. */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    public com.bumptech.glide.Priority toGlide() {
        return com.bumptech.glide.Priority.valueOf(name());
    }
}
