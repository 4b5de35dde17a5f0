// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide;

import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.load.model.ModelLoaderFactory;

/** The loaders Glide picks from, by model and data class (Glide's Registry). */
public class Registry {
    private final com.bumptech.glide.Registry real;

    public Registry(com.bumptech.glide.Registry real) {
        this.real = real;
    }

    /** The factory's loaders are tried before the ones already registered. */
    public <Model, Data> Registry prepend(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        real.prepend(modelClass, dataClass, new Adapters.Factory<>(factory));
        return this;
    }

    /** The factory's loaders take the place of all registered for the two classes. */
    @SuppressWarnings("unchecked")
    public <Model, Data> Registry replace(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        if (modelClass == GlideUrl.class) {
            // Glide's pipeline makes its own GlideUrl models; they are turned into this one's.
            real.replace(com.bumptech.glide.load.model.GlideUrl.class, dataClass,
                    new Adapters.UrlFactory<>((ModelLoaderFactory<GlideUrl, Data>) factory));
        } else {
            real.replace(modelClass, dataClass, new Adapters.Factory<>(factory));
        }
        return this;
    }
}
