/*
 * Builds cache locations for compressed output and checks free space before compressing. Both
 * output methods choose the external or internal cache root from where the source file lives. They
 * then append a compress folder plus an MD5 hex of the source's parent directory and create that
 * folder. They return a File inside it, or null when the folder cannot be created. The video
 * variant also forces an mp4 name. The space check compares available bytes on the volume matching
 * the task's target path against a fixed reserve.
 */
package com.baidu.netdisk.compress;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;

public class CompressHelper {

    public static final String TAG = "CompressHelper";

    public Context mContext;

    public CompressHelper(Context context) {
        mContext = context;
    }

    /**
     * 获取压缩文件
     *
     * @param file 需要压缩的文件
     */
    public File getCompressOutputFile(File file) {
        StorageHelper storageHelper = StorageHelper.getInstance(mContext);

        String path;
        // 将原始文件的路径的md5值作为压缩文件的目录名，防止不同文件夹下同名文件压缩后的同名
        if (storageHelper.isExternalPath(file.getAbsolutePath())) {
            // Output goes to the cache of the same kind of storage, external or internal, as the
            // source's absolute path.
            path = DeviceStorageUtils.buildCachePath(storageHelper.getExternalCacheDir()) + "compress/";
        } else {
            path = DeviceStorageUtils.buildCachePath(storageHelper.getInternalCacheDir()) + "compress/";
        }

        String parentPath = file.getParent();
        if (!TextUtils.isEmpty(parentPath)) {
            // A file with no parent path skips the hash folder and lands directly under compress/.
            path += MD5Util2.md5HexOfString(parentPath) + "/";
        }

        File f = new File(path);
        // Only a missing folder that cannot be created yields null, so callers must check for it.
        if (!f.exists() && !f.mkdirs()) {
            // 创建文件夹失败
            return null;
        }

        return new File(f, file.getName());
    }

    /**
     * 获取压缩的视频文件
     *
     * @param file 需要压缩的文件
     */
    public File getCompressVideoOutputFile(File file) {
        StorageHelper storageHelper = StorageHelper.getInstance(mContext);

        String path;
        // 将原始文件的路径的md5值作为压缩文件的目录名，防止不同文件夹下同名文件压缩后的同名
        if (storageHelper.isExternalPath(file.getAbsolutePath())) {
            path = DeviceStorageUtils.buildCachePath(storageHelper.getExternalCacheDir()) + "compress/";
        } else {
            path = DeviceStorageUtils.buildCachePath(storageHelper.getInternalCacheDir()) + "compress/";
        }

        String parentPath = file.getParent();
        if (!TextUtils.isEmpty(parentPath)) {
            path += MD5Util2.md5HexOfString(parentPath) + "/";
        }

        File f = new File(path);
        if (!f.exists() && !f.mkdirs()) {
            // 创建文件夹失败
            return null;
        }

        String tempCompressName = file.getName();
        // The comparison is case-sensitive, so any extension other than exactly mp4, as in
        // clip.avi, is stripped and replaced with .mp4.
        if (!FileUtils2.getExtension(tempCompressName).equals("mp4")) {
            tempCompressName = FileUtils2.stripExtension(tempCompressName) + ".mp4";
            DebugLog.d(TAG, "tempCompressName:" + tempCompressName);
        }

        return new File(f, tempCompressName);
    }

    /**
     * 预估本地存储空间是否满足本次压缩所需
     *
     * @param task 压缩任务
     * @return 是否不足的判断值
     */
    public boolean isSpaceInsufficient(CompressTask task) {
        StorageHelper storageHelper = StorageHelper.getInstance(mContext);

        long availableSpace;
        // The volume is chosen from the task's target path, which starts out equal to the source
        // path.
        if (storageHelper.isExternalPath(task.getTargetPath())) {
            availableSpace = DeviceStorageUtils.getAvailableBytes(storageHelper.getExternalCacheDir());
        } else {
            availableSpace = DeviceStorageUtils.getAvailableBytes(storageHelper.getInternalCacheDir());
        }

        DebugLog.d(TAG, "availableSpace:" + availableSpace);
        // 额外预留 4MB
        long requiredSpace = estimateRequiredSpace(task) + 4194304L;

        // True means there is not enough room.
        return requiredSpace > availableSpace;
    }


    private long estimateRequiredSpace(CompressTask task) {
        // 暂不估算，返回 0
        return 0;
    }
}
