/*
 * Keeps a size-limited disk cache of extracted zip archives under the external cache directory,
 * evicting the entry with the oldest recorded time whenever a new folder would push the tracked
 * total past 200 MiB. One lazily created instance scans the directory when it is built, to rebuild
 * its byte count and time map. cacheZipFile extracts an archive into a folder named from the zip's
 * name plus its modification time, and addToCache evicts older entries and records the new one.
 * Lookups by that same folder name return the first image or video inside and refresh the folder's
 * time, which makes eviction least-recently-used. Every method first offers its call to the static
 * Interceptable hook, and when the hook returns a non-null result that result is used instead of
 * the body.
 */
package com.baidu.netdisk.preview.image;

import android.content.Context;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class LivePhotoCache {

    /**
     * Static hook checked at the top of every method; while it is null the plain body below always
     * runs.
     */
    public static Interceptable $ic;

    public static final String TAG = "LimitedLivePhotoCache";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile LivePhotoCache instance;

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, which still fits in an int, the type used for every
     * size counter here.
     */
    public static final int MAX_CACHE_SIZE = 200 * 1024 * 1024;

    public static final String CACHE_DIR_NAME = "livephoto";

    public transient FieldHolder $fh;

    public File cacheDir;

    /**
     * Last-use time in milliseconds for each tracked top-level entry; removeOldest evicts the
     * smallest value. The map is a Collections.synchronizedMap, so any iteration over it must hold
     * the map's own lock.
     */
    public Map<File, Long> fileTimes;

    public int sizeLimit;

    /**
     * Running byte total of all tracked entries: set by loadExistingFiles and clear, raised in
     * addToCache, and lowered there by whatever removeOldest frees.
     */
    public AtomicInteger cacheSize;

    public static LivePhotoCache getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (LivePhotoCache) invokeV.objValue;
        }
        // The outer test avoids locking once the instance exists; the inner test stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LivePhotoCache.class) {
                if (instance == null) {
                    instance = new LivePhotoCache();
                }
            }
        }
        return instance;
    }

    public LivePhotoCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        String dirPath = getCacheDirPath();
        this.cacheDir = new File(dirPath);
        // Creates the directory when it is absent, so that the later listFiles calls and the
        // extraction into it have a place to work.
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.sizeLimit = MAX_CACHE_SIZE;
        this.cacheSize = new AtomicInteger();
        // Must run last, because it fills fileTimes and cacheSize, which are created just above.
        loadExistingFiles();
    }

    /**
     * Rebuilds state from disk: each direct child of the cache directory becomes one tracked
     * entry, timed by its last-modified stamp, and the sizes of their contents are summed into
     * cacheSize. If listFiles returns null, the counters stay at their initial zero.
     */
    private void loadExistingFiles() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            File[] files = this.cacheDir.listFiles();
            if (files == null) {
                return;
            }
            int totalSize = 0;
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                // A plain file at the top level adds 0 here, because computeSize only counts what
                // a directory contains.
                totalSize += computeSize(file);
                this.fileTimes.put(file, file.lastModified());
            }
            this.cacheSize.set(totalSize);
        }
    }

    /**
     * Records a freshly extracted folder. It measures the folder, evicts oldest entries until the
     * folder fits, adds its size, then stamps it with the current time. Example: with 190 MiB
     * tracked and a 15 MiB folder, 205 > 200, so one eviction runs; if that frees 8 MiB, the total
     * drops to 182 and 182 + 15 = 197 fits.
     */
    private void addToCache(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65544, this, file) != null) {
            return;
        }
        KernelLog.i(TAG, "put :" + file.getPath());
        int size = computeSize(file);
        int currentCacheSize = this.cacheSize.get();
        // evict the least recently used entries until the new folder fits
        while (currentCacheSize + size > this.sizeLimit) {
            int freedSize = removeOldest();
            // -1 means the map is empty; the loop stops and the folder is added anyway, so the
            // total can end above sizeLimit.
            if (freedSize == -1) {
                break;
            } else {
                currentCacheSize = this.cacheSize.addAndGet(-freedSize);
            }
        }
        this.cacheSize.addAndGet(size);
        Long now = Long.valueOf(System.currentTimeMillis());
        // The time is stamped on disk as well, so a later loadExistingFiles rebuilds the same
        // eviction order.
        file.setLastModified(now.longValue());
        this.fileTimes.put(file, now);
    }

    /**
     * Resolves a cache folder by name and marks it as just used, on disk and in fileTimes; this
     * refresh moves looked-up folders to the back of the eviction order. It does not check that
     * the folder exists, so an unknown name still gets a map entry, which removeOldest later drops
     * while freeing 0 bytes.
     */
    private File getLivePhotoDir(String fileName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65542, this, fileName)) != null) {
            return (File) invokeL.objValue;
        }
        File folder = new File(cacheDir, fileName);
        Long now = Long.valueOf(System.currentTimeMillis());
        folder.setLastModified(now.longValue());
        fileTimes.put(folder, now);
        return folder;
    }

    /**
     * Returns the first direct child, in listFiles order, whose name FileType classifies as an
     * image. Returns null if the folder is missing or unreadable, or if it holds no image.
     * fileName must be the name cacheZipFile built: the zip's name followed by its modification
     * time.
     */
    public File getLivePhotoImage(String fileName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048580, this, fileName)) != null) {
            return (File) invokeL.objValue;
        }
        KernelLog.i(TAG, "getLivePhotoImage:" + fileName);
        File[] files = getLivePhotoDir(fileName).listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (FileType.isImage(file.getName())) {
                return file;
            }
        }
        return null;
    }

    /**
     * Same lookup as getLivePhotoImage, but it matches names that FileType classifies as video.
     */
    public File getLivePhotoVideo(String fileName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048581, this, fileName)) != null) {
            return (File) invokeL.objValue;
        }
        KernelLog.i(TAG, "getLivePhotoVideo:" + fileName);
        File[] files = getLivePhotoDir(fileName).listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (FileType.isVideo(file.getName())) {
                return file;
            }
        }
        return null;
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            KernelLog.i(TAG, "clear ");
            // Tracking is reset before the disk is touched, so the counters read zero even if
            // listing the directory fails.
            this.fileTimes.clear();
            this.cacheSize.set(0);
            File[] files = this.cacheDir.listFiles();
            if (files == null) {
                return;
            }
            int length = files.length;
            for (int i = 0; i < length; i++) {
                delete(files[i]);
            }
        }
    }

    /**
     * Finds the entry with the smallest time by a linear scan, deletes its contents, drops it from
     * the map and returns the bytes measured before deletion. It returns -1 on an empty map and 0
     * when the chosen entry is gone from disk, so addToCache keeps looping and reaches the next
     * entry.
     */
    private int removeOldest() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, this)) != null) {
            return invokeV.intValue;
        }
        KernelLog.i(TAG, "removeNext ");
        if (this.fileTimes.isEmpty()) {
            return -1;
        }
        Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
        File leastRecentlyFile = null;
        Long lastRecentlyTime = null;
        // Iterating a synchronizedMap view needs the map itself as the lock. The isEmpty check
        // above runs outside it, so the scan can still find nothing; leastRecentlyFile then stays
        // null and 0 is returned.
        synchronized (fileTimes) {
            for (Map.Entry<File, Long> entry : entries) {
                if (leastRecentlyFile == null || lastRecentlyTime == null) {
                    leastRecentlyFile = entry.getKey();
                    lastRecentlyTime = entry.getValue();
                } else {
                    Long time = entry.getValue();
                    // Only a strictly smaller time replaces the candidate, so of tied entries the
                    // first one met in iteration order is evicted.
                    if (time < lastRecentlyTime) {
                        leastRecentlyFile = entry.getKey();
                        lastRecentlyTime = time;
                    }
                }
            }
        }
        int size = 0;
        if (leastRecentlyFile != null) {
            if (leastRecentlyFile.exists()) {
                size = computeSize(leastRecentlyFile);
                delete(leastRecentlyFile);
                fileTimes.remove(leastRecentlyFile);
            } else {
                fileTimes.remove(leastRecentlyFile);
            }
        }
        return size;
    }

    /**
     * Recursively sums the lengths of the files under a directory; a plain file or an unreadable
     * directory gives 0. File lengths are long, but the running sum is cast back to int after each
     * file.
     */
    private int computeSize(File folder) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, this, folder)) != null) {
            return invokeL.intValue;
        }
        File[] files = folder.listFiles();
        int totalSize = 0;
        if (files == null) {
            return 0;
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                totalSize += computeSize(file);
            } else {
                totalSize = (int) (file.length() + totalSize);
            }
        }
        return totalSize;
    }

    /**
     * Walks a directory depth first and calls File.delete on each plain file it reaches; an
     * unreadable or non-directory argument returns at once.
     */
    private void delete(File folder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65541, this, folder) == null) {
            KernelLog.i(TAG, "delete:" + folder.getPath());
            File[] files = folder.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    delete(file);
                } else {
                    file.delete();
                }
            }
        }
    }

    public static String getCacheDirPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (String) invokeV.objValue;
        }
        // No separator is inserted before the directory name, so the result depends on the form of
        // the path getExternalCachePath returns; a trailing separator is appended.
        return DeviceStorageUtils.getExternalCachePath() + CACHE_DIR_NAME + File.separatorChar;
    }

    /**
     * Extracts the zip into a cache folder named from the zip's file name with its modification
     * time appended; for example, a.zip modified at 1000 maps to a.zip1000. A changed zip
     * therefore gets a new folder, while an unchanged one reuses the old name. It returns false
     * only when extraction throws IOException, and addToCache receives whatever extractZip
     * returns.
     */
    public boolean cacheZipFile(File zipFile) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048582, this, zipFile)) != null) {
            return invokeL.booleanValue;
        }
        KernelLog.e(TAG, "zipLivePhotoToCache :" + zipFile.getPath());
        String folderPath = cacheDir.getPath() + File.separatorChar + zipFile.getName() + zipFile.lastModified();
        try {
            addToCache(ZipUtils.extractZip(zipFile, folderPath, null));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Extracts to any caller-given folder; it does not touch cacheSize or fileTimes, so the result
     * is not subject to eviction.
     */
    public boolean unzipToFolder(File zipFile, String folderPath) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048577, this, zipFile, folderPath)) != null) {
            return invokeLL.booleanValue;
        }
        KernelLog.e(TAG, "folderPath :" + folderPath);
        try {
            ZipUtils.extractZip(zipFile, folderPath, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Like unzipToFolder, but it passes a filter whose accept returns true only for names FileType
     * classifies as images.
     */
    public boolean unzipImagesToFolder(File zipFile, String folderPath) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048578, this, zipFile, folderPath)) != null) {
            return invokeLL.booleanValue;
        }
        try {
            ZipUtils.extractZip(zipFile, folderPath, new ZipUtils.ZipFileFilter() {
                public static Interceptable $ic;

                public transient FieldHolder $fh;

                @Override
                public boolean accept(String fileName) {
                    InterceptResult invokeL;
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 != null && (invokeL = interceptable2.invokeL(1048576, this, fileName)) != null) {
                        return invokeL.booleanValue;
                    }
                    return FileType.isImage(fileName);
                }
            });
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Recursively passes every plain file under folder to DeviceStorageUtils.scanFile; a null
     * folder, or a directory whose listing fails, ends that branch quietly.
     */
    public void scanMediaDir(Context context, File folder) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(1048576, this, context, folder) == null) && folder != null) {
            KernelLog.i(TAG, "scanDir:" + folder.getPath());
            File[] files = folder.listFiles();
            if (files == null) {
                return;
            }
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    scanMediaDir(context, file);
                } else {
                    DeviceStorageUtils.scanFile(context, file.getPath());
                }
            }
        }
    }
}
