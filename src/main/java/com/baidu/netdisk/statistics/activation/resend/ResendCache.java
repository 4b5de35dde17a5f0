/*
 * Keeps a disk cache of records waiting to be resent, under a "/resend" folder, in one current
 * file whose name comes from the formatted time at construction. Each write appends the record
 * RC4-encrypted and Base64-encoded as a comma-prefixed quoted item, so a file holds the body of a
 * JSON array of strings. readAllCaches wraps each file in brackets, decodes every item and returns
 * the records grouped by file name. deleteCache re-encodes a record, rewrites its file without
 * that item, and deletes a non-current file once it is empty. The root folder must be resolved
 * before the current file, and the file list is built lazily once and then reused.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.crypto.RC4Util;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResendCache {

    public static final String RESEND_DIR = "/resend";

    public static final String TAG = "ResendActive";

    /**
     * Null when the folder could not be found or created; then no current file is set and listing
     * returns an empty array.
     */
    public File rootDir;

    /**
     * Chosen once in the constructor; if it stays null, write() drops records with a warning.
     */
    public File currentFile;

    /**
     * Snapshot taken on the first readAllCaches or deleteCache and never refreshed, so files
     * created later by other instances are not seen by this one.
     */
    public File[] cacheFiles;

    public ResendCache(Context context) {
        rootDir = null;
        currentFile = null;
        cacheFiles = null;
        // initCurrentFile depends on rootDir, so this order is required.
        initRootDir(context);
        initCurrentFile();
    }

    /**
     * 初始化根目录
     */
    private void initRootDir(Context context) {
        String cacheDir;
        try {
            cacheDir = DeviceStorageUtils.getInternalFilesPath(context) + RESEND_DIR;
        } catch (Exception e) {
            // Reached only when the internal path lookup throws; the SD card path is used instead.
            cacheDir = DeviceStorageUtils.getSDPath() + RESEND_DIR;
            DebugLog.error(TAG, "get getDataFilesPath fail. set cache dir value = " + cacheDir);
        }

        try {
            File dir = new File(cacheDir);
            // An existing folder is accepted as is; if mkdirs fails, rootDir stays null.
            boolean result = dir.exists() ? true : dir.mkdirs();
            rootDir = result ? dir : null;
            DebugLog.info(TAG, "init resend cache root dir = " + (rootDir == null ? " null" : rootDir.getAbsolutePath()));
        } catch (Exception e) {
            DebugLog.error(TAG, "list resend cache root dir fail !");
        }
    }

    /**
     * 初始化当前写入的缓存文件
     */
    private void initCurrentFile() {
        if (rootDir == null) {
            DebugLog.error(TAG, "init current cache dir fail. root dir is null.");
            return;
        }

        try {
            // Instances created while the formatted time is unchanged get the same name and append
            // to the same file.
            String fileName = DateUtil.formatDate(TimeUtils.getTime());
            String filePath = rootDir + "/" + fileName + ".log";
            File file = new File(filePath);
            // An existing file is reused, so new writes continue after its earlier items.
            if (file.exists() || file.createNewFile()) {
                currentFile = file;
            }
            DebugLog.info(TAG, "init current cache dir success. file = " + filePath);
        } catch (Exception e) {
            DebugLog.error(TAG, "create current resend cacheFile fail !");
        }
    }

    /**
     * 列出缓存目录下的所有缓存文件
     */
    private File[] listCacheFiles() {
        File[] cacheFiles;
        try {
            if (rootDir == null || !rootDir.isDirectory()) {
                DebugLog.warn(TAG, "cache: load cache file fail, resend root dir ="
                        + (rootDir == null ? " null" : rootDir.getAbsolutePath()));
                return new File[]{};
            }

            cacheFiles = rootDir.listFiles();
            if (cacheFiles == null) {
                DebugLog.warn(TAG, "cache: load cache file return 0 size, resend root dir is empty.");
                return new File[]{};
            }

            // Swaps the listed entry with the same name for the currentFile object, so the
            // snapshot and writes refer to the same File instance.
            if (currentFile != null && cacheFiles.length > 0) {
                // 同名文件替换为当前文件对象
                for (int i = 0, len = cacheFiles.length; i < len; i++) {
                    if (cacheFiles[i].getName().equals(currentFile.getName())) {
                        cacheFiles[i] = currentFile;
                        break;
                    }
                }
            }
            DebugLog.verbose(TAG, "cache: load cache file return " + cacheFiles.length + " size.");
        } catch (Exception e) {
            DebugLog.error(TAG, "cache: load cache file error !");
            cacheFiles = new File[]{};
        }
        return cacheFiles;
    }

    /**
     * A null file falls back to currentFile. isAppend false truncates the file first. useSplit
     * encrypts the text and writes it as one comma-prefixed array item.
     */
    private void writeToFile(File file, String write, boolean isAppend, boolean useSplit) {
        if (file == null) {
            file = currentFile;
            if (file == null) {
                DebugLog.warn(TAG, String.format("cache: write cache [%s] to file error. file is null", write));
                return;
            }
        }

        FileOutputStream outputStream = null;
        try {
            // The file is recreated if it was deleted after listing.
            boolean fileOK = file.exists() ? true : file.createNewFile();
            if (!fileOK) {
                return;
            }

            outputStream = new FileOutputStream(file, isAppend);
            if (useSplit) {
                // 加密后以逗号分隔的 JSON 字符串项写入
                String w = "";
                if (!TextUtils.isEmpty(write)) {
                    // For example, two writes of records X and Y leave the file as
                    // ,"enc(X)","enc(Y)"; readFile later strips the first comma.
                    w = ",\"" + encode(write) + "\"";
                }
                outputStream.write(w.getBytes());
            } else {
                // 原样写入
                String w = "";
                // Null or empty text writes zero bytes, but the file is still created or
                // truncated.
                if (!TextUtils.isEmpty(write)) {
                    w = write;
                }
                outputStream.write(w.getBytes());
            }
            outputStream.close();
        } catch (Exception e) {
            DebugLog.error(TAG, String.format("cache: write cache [%s] to file [%s] error. %s", write, file.getAbsolutePath(), e));
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Null or empty input appends nothing.
     */
    public void write(String str) {
        writeToFile(currentFile, str, true, true);
    }

    /**
     * 读取文件内容, 包装成 JSON 数组文本返回
     */
    private String readFile(File file) {
        if (file == null || !file.exists()) {
            DebugLog.warn(TAG, String.format("cache: read from file [%s] fail, file is null or not exist", file == null ? "" : file));
            return null;
        }

        FileInputStream inputStream = null;
        String content = null;
        try {
            StringBuilder sb = new StringBuilder();
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = inputStream.read(buffer);
            while (len != -1) {
                // Each 1024-byte chunk is decoded separately; the stored text is Base64 plus
                // quotes and commas, so splits never fall inside a multi-byte character.
                sb.append(new String(buffer, 0, len));
                len = inputStream.read(buffer);
            }
            // Content written by write() starts with a comma, while content rewritten by
            // deleteCache does not, so both forms must be accepted. For example, ,"A","B" becomes
            // ["A","B"], "A" becomes ["A"], and an empty file becomes [].
            if (sb.indexOf(",") == 0 && sb.length() > 0) {
                content = "[" + sb.substring(1) + "]";
            } else {
                content = "[" + sb.toString() + "]";
            }
        } catch (Exception e) {
            DebugLog.error(TAG, String.format("cache: read from file [%s] error, error = %s", file, e));
        } finally {
            closeQuietly(inputStream);
        }
        return content;
    }

    public Map<String, List<String>> readAllCaches() {
        // Loads the snapshot on first use only.
        if (cacheFiles == null) {
            cacheFiles = listCacheFiles();
        }

        DebugLog.verbose(TAG, "cache: read all caches start.");
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        for (File file : cacheFiles) {
            String content = readFile(file);
            // Missing or unreadable files give null and are skipped without being deleted.
            if (content != null) {
                List<String> parse = parseCacheList(content);
                // An empty parse result, whether from an empty file or from one bad item, deletes
                // the file from disk, while its entry stays in cacheFiles.
                if (parse != null && !parse.isEmpty()) {
                    map.put(file.getName(), parse);
                } else {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        DebugLog.verbose(TAG, "cache: read all caches end, file number = " + map.size());
        return map;
    }

    private List<String> parseCacheList(String content) {
        List<String> caches = new ArrayList<String>();
        if (content == null) {
            return caches;
        }

        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                // The cast fails for non-string items; the Throwable catch below then returns the
                // items collected so far.
                Object o = jsonArray.get(i);
                if (o != null) {
                    String item = (String) o;
                    String decode = decode(item);
                    // One item that does not decode to a JSON object discards the whole list,
                    // which makes readAllCaches delete the file.
                    if (isValidJson(decode)) {
                        caches.add(decode);
                    } else {
                        DebugLog.verbose(TAG, "cache: 读取缓存 >> 解析每一条 >> 错误，不是 JSON >> 删除文件");
                        return new ArrayList<String>();
                    }
                }
            }
        } catch (Throwable e) {
            // Array parse errors and decode failures end up here; the records already decoded are
            // kept.
            DebugLog.verbose(TAG, "cache: 解析异常");
        }
        return caches;
    }

    private boolean isValidJson(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 从指定缓存文件中删除对应的缓存项
     */
    public void deleteCache(String fileName, String deleteContent) {
        // listCacheFiles never returns null, so the third check only triggers the lazy load and
        // does not fail.
        if (deleteContent == null || fileName == null || (cacheFiles == null && (cacheFiles = listCacheFiles()) == null)) {
            DebugLog.warn(TAG, String.format("cache: delete from file [%s] fail, delete content = %s ,cacheFiles = %s", fileName, deleteContent, cacheFiles == null ? " null" : cacheFiles));
            return;
        }

        String fileContent = null;
        File file = null;
        for (File f : cacheFiles) {
            // Only files in the snapshot can match; a file created after listing is not found, and
            // the method returns with a warning.
            if (f.exists() && f.getName().equals(fileName)) {
                file = f;
                fileContent = readFile(f);
                break;
            }
        }
        if (fileContent == null) {
            DebugLog.warn(TAG, String.format("cache: delete from file [%s] fail, file content is null.", fileName));
            return;
        }

        JSONArray newArray = new JSONArray();
        // Matching compares the encoded text, so it removes only items whose stored string equals
        // encode(deleteContent) exactly. Every equal item is removed, not just the first.
        String encodeStr = encode(deleteContent);
        try {
            JSONArray oldArray = new JSONArray(fileContent);
            int len = oldArray.length();
            for (int i = 0; i < len; i++) {
                String s = (String) oldArray.get(i);
                if (s == null || !s.equals(encodeStr)) {
                    newArray.put(s);
                }
            }

            // Equal lengths mean nothing matched; the file is still rewritten below.
            if (DebugLog.isDebuggable() && newArray.length() == oldArray.length()) {
                DebugLog.warn(TAG, "cache: 删除失败，未找到要删除的项." + fileName);
            }

            // 文件名不是当前文件, delete 删除处理过后的缓存为空了, 文件已经可以删除了
            if (newArray.length() == 0 && !fileName.equals(currentFile.getName())
                    && file != null && file.delete()) {
                DebugLog.verbose(TAG, "cache: all cache has deleted , cache file delete success.");
                return;
            }

            // Reached for the current file, or for any file whose deletion failed. An empty array
            // then rewrites the file as empty instead of deleting it.
            String finalStr;
            if (newArray.length() == 0) {
                finalStr = "";
            } else {
                // Items are already JSON-quoted encoded strings, so the result has no leading
                // comma. readFile accepts this form, and later appends add ",item" after it.
                finalStr = newArray.join(",");
            }
            // Truncates the file and writes the text as is, because the items are already encoded.
            writeToFile(file, finalStr, false, false);
            DebugLog.verbose(TAG, "cache: delete cache from file finish by rewrite. >> " + fileName);
        } catch (Exception e) {
            DebugLog.error(TAG, "cache: delete from resend cache error .");
        }
    }

    private String encode(String src) {
        if (src == null) {
            return null;
        }
        // Uses the platform default charset for the bytes, then RC4 and Base64; decode reverses
        // these steps.
        return Base64Codec.encode(RC4Util.encrypt(src.getBytes()));
    }

    private String decode(String src) {
        if (src == null) {
            return null;
        }
        return new String(RC4Util.decrypt(Base64Codec.decode(src)));
    }

    private void closeQuietly(Closeable obj) {
        if (obj == null) {
            return;
        }
        try {
            obj.close();
        } catch (Exception e) {
            // Close failures are only logged, so callers continue after a failed close.
            DebugLog.error(TAG, obj + " close fail ! ");
        }
    }

}
