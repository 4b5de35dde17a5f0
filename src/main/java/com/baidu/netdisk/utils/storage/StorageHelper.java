package com.baidu.netdisk.utils.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The device's storage volumes: the built-in (primary, "internal") shared storage and a removable
 * card (secondary, "external"), found from the app's external files directories. The instance
 * methods isMounted/getDirectory/getPath/needsRelocation describe the removable card; devices with
 * their own card layout subclass them (see {@link #getStorageManager}).
 */
public class StorageHelper {

    public static final String TAG = "StorageHelper";

    private static volatile StorageHelper sInstance;

    public Context mContext;

    private File mSecondaryRoot;

    public StorageHelper() {
    }

    public StorageHelper(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        File[] dirs = mContext.getExternalFilesDirs(null);
        if (dirs != null) {
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] != null) {
                    mSecondaryRoot = volumeRoot(dirs[i]);
                    break;
                }
            }
        }
    }

    /** ".../Android/data/<package>/files" lies under its volume's root. */
    private static File volumeRoot(File appDir) {
        String path = appDir.getAbsolutePath();
        int index = path.indexOf("/Android/");
        return index > 0 ? new File(path.substring(0, index)) : appDir;
    }

    public static StorageHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StorageHelper.class) {
                if (sInstance == null) {
                    sInstance = new StorageHelper(context);
                }
            }
        }
        return sInstance;
    }

    /** Looks the volumes up again, after a card was mounted or removed. */
    public static StorageHelper refreshInstance(Context context) {
        synchronized (StorageHelper.class) {
            sInstance = new StorageHelper(context);
        }
        return sInstance;
    }

    /** The removable card's manager. */
    public static StorageHelper getStorageManager(Context context) {
        return getInstance(context);
    }

    // ---- the removable card, as a storage manager ----

    public boolean isMounted() {
        return mSecondaryRoot != null
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(mSecondaryRoot));
    }

    public boolean isAvailable() {
        return isMounted();
    }

    public File getDirectory() {
        return mSecondaryRoot;
    }

    public String getPath() {
        File dir = getDirectory();
        return dir == null ? null : dir.getAbsolutePath();
    }

    public boolean needsRelocation() {
        return false;
    }

    /** Where the system puts shared storage. */
    public String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // ---- primary (default, built-in) storage ----

    public boolean hasDefaultStorage() {
        return primaryRoot() != null;
    }

    public boolean isDefaultStorageAvailable() {
        return hasDefaultStorage() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isDefaultStorageReadable() {
        String state = Environment.getExternalStorageState();
        return hasDefaultStorage() && (Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    public File getDefaultStorageDir() {
        return primaryRoot();
    }

    public File getDefaultStorageFile() {
        return primaryRoot();
    }

    public File getDefaultStorageRoot() {
        return primaryRoot();
    }

    public String getDefaultStoragePath() {
        return path(primaryRoot());
    }

    public String getDefaultRootPath() {
        return path(primaryRoot());
    }

    public String getPrimaryStoragePath() {
        return path(primaryRoot());
    }

    public boolean isPrimaryStorageAvailable() {
        return isDefaultStorageAvailable();
    }

    public boolean isExternalStorageReady() {
        return isDefaultStorageAvailable();
    }

    public File getInternalStorageDir() {
        return primaryRoot();
    }

    public String getInternalStoragePath() {
        return path(primaryRoot());
    }

    public String getInternalPath() {
        return path(primaryRoot());
    }

    public boolean isInternalStorageMounted() {
        return isDefaultStorageReadable();
    }

    public boolean isInternalStorageUsable() {
        return primaryRoot() != null && primaryRoot().canRead();
    }

    /** The volume under which the app's cache on the primary storage lies (DeviceStorageUtils.buildCachePath). */
    public String getInternalCacheDir() {
        return path(primaryRoot());
    }

    public boolean isOnPrimaryStorage(String path) {
        return isUnder(path, primaryRoot());
    }

    // ---- secondary (removable card) storage ----

    public boolean hasSecondaryStorage() {
        return mSecondaryRoot != null;
    }

    public boolean hasSecondStorage() {
        return hasSecondaryStorage();
    }

    public boolean hasDualStorage() {
        return hasDefaultStorage() && hasSecondaryStorage();
    }

    public boolean hasMultipleStorage() {
        return hasDualStorage();
    }

    public boolean isSecondaryStorageMounted() {
        return isMounted();
    }

    public boolean isSecondaryStorageAvailable() {
        return isMounted();
    }

    public boolean isSecondStorageAvailable() {
        return isMounted();
    }

    public boolean isSecondaryStorageReadable() {
        if (mSecondaryRoot == null) {
            return false;
        }
        String state = Environment.getExternalStorageState(mSecondaryRoot);
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public File getSecondaryStorageDir() {
        return mSecondaryRoot;
    }

    public File getSecondStorageFile() {
        return mSecondaryRoot;
    }

    public File getSecondaryStorageRoot() {
        return mSecondaryRoot;
    }

    public String getSecondaryStoragePath() {
        return path(mSecondaryRoot);
    }

    public String getSecondaryRootPath() {
        return path(mSecondaryRoot);
    }

    public String getSecondStoragePath() {
        return path(mSecondaryRoot);
    }

    public String getSdCardPath() {
        return path(mSecondaryRoot);
    }

    public boolean isSdCardPath(String path) {
        return isUnder(path, mSecondaryRoot);
    }

    public boolean isOnSecondaryStorage(String path) {
        return isUnder(path, mSecondaryRoot);
    }

    public File getExternalStorageDir() {
        return mSecondaryRoot;
    }

    public boolean isExternalStorageMounted() {
        return isSecondaryStorageReadable();
    }

    public boolean isExternalStorageUsable() {
        return mSecondaryRoot != null && mSecondaryRoot.canRead();
    }

    public boolean isExternalPath(String path) {
        return isUnder(path, mSecondaryRoot);
    }

    public boolean isExternalStoragePath(String path) {
        return isUnder(path, mSecondaryRoot);
    }

    /** The volume under which the app's cache on the removable card lies (the primary one when there is none). */
    public String getExternalCacheDir() {
        return mSecondaryRoot != null ? path(mSecondaryRoot) : getInternalCacheDir();
    }

    /** The primary volume is asked of the system each time: it does not come and go. */
    private static File primaryRoot() {
        return Environment.getExternalStorageDirectory();
    }

    private static String path(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    private static boolean isUnder(String path, File root) {
        if (TextUtils.isEmpty(path) || root == null) {
            return false;
        }
        String rootPath = root.getAbsolutePath();
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
