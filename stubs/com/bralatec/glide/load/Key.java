// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load;

/** A cache key; it is Glide's own Key, so Glide's caches take it as it is. */
public interface Key extends com.bumptech.glide.load.Key {
}
