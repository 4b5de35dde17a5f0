// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load;

/** Where a loaded resource came from, as in Glide. */
public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

    public static DataSource of(com.bumptech.glide.load.DataSource source) {
        return source == null ? null : valueOf(source.name());
    }

    public com.bumptech.glide.load.DataSource toGlide() {
        return com.bumptech.glide.load.DataSource.valueOf(name());
    }
}
