// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.model;

import com.bralatec.glide.load.Key;
import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

/** Turns a model into the data of a load (a cache key and a fetcher), as in Glide. */
public interface ModelLoader<Model, Data> {

    /** The cache key of a load and the fetcher of its data. */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.alternateKeys = alternateKeys;
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
