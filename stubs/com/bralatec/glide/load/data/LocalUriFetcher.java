// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a local Uri through a ContentResolver; subclasses say how to open and close. */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    private final Uri uri;
    private final ContentResolver contentResolver;
    private T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.contentResolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super T> callback) {
        try {
            data = loadResource(uri, contentResolver);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                close(data);
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public abstract T loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void close(T data) throws IOException;
}
