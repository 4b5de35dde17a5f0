/*
 * Routes content-provider operations to one of several table-specific providers, chosen from the
 * request URI's path. The constructor builds a cloud-file provider and a map of six further
 * providers keyed by path segment, all sharing the same openable and thread-local trigger. addUris
 * registers the URIs of all seven with one shared UriMatcher. Every query, insert, bulkInsert,
 * update, delete and notify call goes through getProvider, which picks the target and forwards the
 * arguments unchanged, or throws UnsupportedOperationException when no provider matches.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileProvider;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.device.devicepush.provider.DeviceProvider;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.cloudunzip.storage.UnzipFilesProvider;
import com.baidu.netdisk.preview.video.db.upgrade.VideoProvider;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskProvider;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewTaskProvider;
import com.baidu.netdisk.transfer.storage.db.tables.UploadTaskProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSystemProvider2 {

    public static final String TAG = "FileSystemProviderDispatcher";

    public static final String CLOUDFILES_SEGMENT = "cloudfiles";

    public CloudFileProvider cloudFileProvider;

    /**
     * Keyed by the path segment each provider serves; getProvider compares both the first and the
     * second URI segment against these keys.
     */
    public Map<String, IContentProvider> providers;
    /**
     * Set true by initProviders, so the map is filled only once per instance.
     */
    public boolean hasInitMap;

    public FileSystemProvider2(final IOpenable openable, final ThreadLocal<Boolean> trigger) {
        providers = new HashMap<String, IContentProvider>();
        hasInitMap = false;

        // Cloud files are kept out of the map and are checked first in getProvider, ahead of any
        // map key.
        cloudFileProvider = new CloudFileProvider(openable, trigger);
        if (!hasInitMap) {
            initProviders(openable, trigger);
        }
     }

    /**
     * Each key is the path segment that routes to its provider; a second put with the same key
     * would replace the earlier provider.
     */
    private void initProviders(final IOpenable openable, final ThreadLocal<Boolean> trigger) {
            hasInitMap = true;
            providers.put("unzip_files", new UnzipFilesProvider(openable, trigger));
            providers.put("video_recorder", new VideoProvider(openable, trigger));
            providers.put("downloadtasks", new DownloadTaskProvider(openable, trigger));
            providers.put("previewtasks", new PreviewTaskProvider(openable, trigger));
            providers.put("uploadtasks", new UploadTaskProvider(openable, trigger));
            providers.put("path_device", new DeviceProvider(openable, trigger));
    }

    public void addUris(final String authority, final UriMatcher uriMatcher) {

        // Cloud-file URIs are registered through a static method, and the mapped providers through
        // their own instance addUris calls.
        CloudFileProvider.addCloudFileUris(authority, uriMatcher);

        for (Map.Entry<String, IContentProvider> entry : providers.entrySet()) {
            KernelLog.d(TAG, "onCreate Key = " + entry.getKey() + ", Value = " + entry.getValue());

            entry.getValue().addUris(authority, uriMatcher);
        }
    }

    private String getRootSegment(final Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private String getSecondSegment(final Uri uri) {
        List<String> segments = uri.getPathSegments();

        // Returns null when there is only one segment, so comparing a map key against it is then
        // false.
        return segments.size() > 1 ? segments.get(1) : null;
    }

    /**
     * Picks the provider for the uri: "cloudfiles" has its own provider, the others
     * are matched on the first or the second path segment.
     */
    private IContentProvider getProvider(final Uri uri) {
        String tableSegment = getRootSegment(uri);
        String path = getSecondSegment(uri);

        if (CLOUDFILES_SEGMENT.equals(tableSegment)) {
            return cloudFileProvider;
        }

        for (Map.Entry<String, IContentProvider> entry : providers.entrySet()) {
            KernelLog.d(TAG, "getContentProvider Key = " + entry.getKey() + ", Value = " + entry.getValue());

            if (entry.getKey().equals(tableSegment)) {
                return entry.getValue();
            } else if (entry.getKey().equals(path)) {
                return entry.getValue();
            }
        }

        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    public Cursor query(
            final int uriMatch, final ContentResolver resolver,
            final SQLiteDatabase database, final Uri uri,
            final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        // Each data operation resolves its provider again from the uri and passes the caller's
        // uriMatch code through untouched.
        return getProvider(uri).query(uriMatch, resolver, database, uri, projection, selection, selectionArgs, sortOrder);
    }

    public int update(
            final int uriMatch, final ContentResolver resolver,
            final SQLiteDatabase database, final Uri uri,
            final ContentValues values, final String selection,
            final String[] selectionArgs) {
        return getProvider(uri).update(uriMatch, resolver, database, uri, values, selection, selectionArgs);
    }

    public Uri insert(final int uriMatch, final ContentResolver resolver,
                      final SQLiteDatabase database, final Uri uri, final ContentValues values) {
        return getProvider(uri).insert(uriMatch, resolver, database, uri, values);
    }

    public int bulkInsert(final int uriMatch, final ContentResolver resolver,
                          final SQLiteDatabase database, final Uri uri, final ContentValues[] values) {
        return getProvider(uri).bulkInsert(uriMatch, resolver, database, uri, values);
    }

    public int delete(
            final int uriMatch, final ContentResolver resolver,
            final SQLiteDatabase database, final Uri uri,
            final String selection, final String[] selectionArgs) {
        return getProvider(uri).delete(uriMatch, resolver, database, uri, selection, selectionArgs);
    }

    public void notifyInsert(final int uriMatch, final ContentResolver resolver, final Uri uri, final ContentValues values) {
        // Notifications use the same routing, so the uri must resolve here just as it did for the
        // matching data call.
        getProvider(uri).notifyInsert(uriMatch, resolver, uri, values);
    }

    public void notifyUpdate(final int uriMatch, final ContentResolver resolver, final Uri uri, final ContentValues values) {
        getProvider(uri).notifyUpdate(uriMatch, resolver, uri, values);
    }

    public void notifyDelete(final int uriMatch, final ContentResolver resolver, final Uri uri) {
        getProvider(uri).notifyDelete(uriMatch, resolver, uri);
    }

    public void close() {
        // Only the cloud-file provider is closed here; the mapped providers are left as they are.
        cloudFileProvider.close();
    }
}
