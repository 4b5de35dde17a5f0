// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.data;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DataSource;

/** Fetches the data of one model for a load, as in Glide. */
public interface DataFetcher<T> {

    /** Told when the data is ready or could not be had. */
    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    void loadData(Priority priority, DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();
}
