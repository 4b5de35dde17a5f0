// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.module;

import android.content.Context;

import com.bralatec.glide.Glide;
import com.bralatec.glide.GlideBuilder;
import com.bralatec.glide.Registry;

/**
 * A module declared in the manifest (meta-data with the value "GlideModule"): it sets options
 * before Glide is built and registers its loaders after.
 */
public interface GlideModule {
    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide, Registry registry);
}
