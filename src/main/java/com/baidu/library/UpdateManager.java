/*
 * Fetches a JSON update list over HTTP on a background thread and replaces native modules in the
 * kernel directory with gzip-compressed builds. run() drives the sequence: it clears leftover
 * backups, loads the previously saved list as local state, downloads the new list into the same
 * cache file, overwrites the kernel entry with the running version, and reads the file again as
 * the remote list. applyUpdates checks each remote entry with needsUpdate and replaces the file
 * through updateModule, which backs up, downloads, checks the MD5, unpacks and restores the backup
 * on failure. Outcomes go out as report strings through reportResult.
 */
package com.baidu.library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager implements Runnable {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FETCH_FAILED = 1;
    public static final int RESULT_DOWNLOAD_FAILED = 2;
    public static final int RESULT_SKIPPED = 3;
    public static final int RESULT_CHECKSUM_FAILED = 4;
    public static final int RESULT_EMPTY_LIST = 5;
    /**
     * Used as both the connect and the read timeout, in milliseconds, for every HTTP request.
     */
    public static final int TIMEOUT_MS = 3000;
    /**
     * Counts attempts, not extra retries: each download loop tries at most three times.
     */
    public static final int MAX_RETRIES = 3;
    public static final String BACKUP_SUFFIX = ".p2p.old";
    public static final String moduleName = "android-p2p";
    public static final String CLIENT_TYPE = P2P.getClientType();
    public static final String KERNEL_LIB_NAME = "libjni-kernel.so";
    public static final Lock lock = new ReentrantLock();
    public String updateUrl = null;
    public String currentVersion = null;
    public String updateJsonPath = null;
    public String kernelDir = null;
    /**
     * Entries from the freshly downloaded list, keyed by module entry; each inner map holds string
     * fields such as name, version, jar, url, md5, only_from and not_from.
     */
    public Map<String, Map<String, String>> remoteUpdates = new HashMap<>();
    /**
     * Entries from the list saved by the previous run, plus the kernel entry written by
     * recordKernelInfo; becomes null when readUpdateInfo fails.
     */
    public Map<String, Map<String, String>> localInfo = new HashMap<>();

    public UpdateManager(String currentVersion, String updateUrl, String cacheDir, String kernelDir) {
        this.currentVersion = currentVersion;
        this.updateUrl = updateUrl;
        // One cache file serves both lists: it holds the previous run's list until
        // downloadUpdateInfo overwrites it.
        this.updateJsonPath = String.format("%s/kernelupdate.json", cacheDir);
        this.kernelDir = kernelDir;
        Logger2.log("update:currentVersion:" + this.currentVersion + ";jarVersion:" + 2.2 + ".61.8" +";");
    }

    private String computeMd5(String fileName) {
        return FileStatsChannel.getFileMd5(fileName);
    }

    /**
     * A missing or unreadable kernelDir makes listFiles return null, and then nothing is deleted.
     */
    private void deleteBackupFiles() {
        File file = new File(kernelDir);
        File[] files = file.listFiles(new BackupFileFilter(this));
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    private boolean downloadUpdateInfo() {
        boolean downloadSuccess = false;
        String httpheader = new StringBuilder(256).append("ver=").append("0.0.0.0;")
                .append("clienttype=").append(CLIENT_TYPE).append(";")
                .append("channel=").append("default;").append("udxml_md5=").append("0")
                .append(";").append("update_type=").append("auto").toString();
        int retries = 0;
        do {
            try {
                URL location = new URL(updateUrl);
                HttpURLConnection con = (HttpURLConnection) location.openConnection();
                con.setDoOutput(true);
                con.setRequestProperty("Accept", "*/*");
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setRequestProperty("Pragma", httpheader);
                con.setConnectTimeout(TIMEOUT_MS);
                con.setReadTimeout(TIMEOUT_MS);
                // Any code from 200 to 299 counts as success, since integer division by 100 gives
                // 2.
                boolean opSucc = (con.getResponseCode() / 100 == 2);
                if (opSucc) {
                    int status = con.getResponseCode();
                    final byte[] buffer = new byte[4096];
                    int len = 0;
                    try (InputStream inputStream = con.getInputStream();
                         OutputStream outStream = new FileOutputStream(updateJsonPath)) {
                        while ((len = inputStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                    }
                    downloadSuccess = true;
                    con.disconnect();
                } else {
                    con.disconnect();
                }
                // Returns after the first attempt that throws nothing, so a non-2xx answer is not
                // retried; only exceptions such as connect failures or timeouts loop again.
                return downloadSuccess;
            } catch (Exception ex) {
                Logger2.logException(ex);
            }
        } while (++retries < MAX_RETRIES);

        return false;
    }

    /**
     * Parses the cached list into module key to field map. Returns null on any failure: the file
     * can't be created, reading fails (the file is then deleted), or the content is not a JSON
     * object of objects, which includes an empty file.
     */
    private Map<String, Map<String, String>> readUpdateInfo() {
        File f = new File(updateJsonPath);
        try {
            // Creates an empty file when absent, so a first run reaches the parser with empty
            // content and returns null.
            f.createNewFile();
            if (!f.exists()) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
        String configFileContent = "";
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(f))) {
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                // Lines are joined without separators; valid JSON stays valid because its strings
                // cannot contain raw line breaks.
                configFileContent += temp;
            }
        } catch (Exception ex) {
            f.delete();
            return null;
        }
        try {
            Map<String, Map<String, String>> updateInfoMap = new HashMap<>();
            JSONObject jsonAll = new JSONObject(configFileContent);
            Iterator<String> iter = jsonAll.keys();
            while (iter.hasNext()) {
                final String kernelName = iter.next();
                final JSONObject updateInfo = jsonAll.getJSONObject(kernelName);
                final Map<String, String> detailedUpdateInfoMap = new HashMap<>();
                Iterator<String> miniIter = updateInfo.keys();
                while (miniIter.hasNext()) {
                    String key = miniIter.next();
                    detailedUpdateInfoMap.put(key, updateInfo.getString(key));
                }
                updateInfoMap.put(kernelName, detailedUpdateInfoMap);
            }
            return updateInfoMap;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * A missing source counts as success, so a module that does not exist yet can still be
     * installed with no backup to restore.
     */
    private boolean renameFile(String oldName, String newName) {
        File file1 = new File(oldName);
        try {
            if (file1.exists()) {
                if (!file1.renameTo(new File(newName))) {
                    Logger2.log(String.format("rename %s to %s failed", oldName, newName));
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    private boolean downloadFile(String url, String localPath) {
        int retries = 0;
        do {
            try {
                URL location = new URL(url);
                final URLConnection con = location.openConnection();
                con.setRequestProperty("Accept", "*/*");
                con.setConnectTimeout(TIMEOUT_MS);
                con.setReadTimeout(TIMEOUT_MS);
                // The cast assumes an HTTP or HTTPS URL; any other scheme throws, and the catch
                // retries it like a network failure.
                boolean opSucc = ((HttpURLConnection) con).getResponseCode() / 100 == 2;
                if (opSucc) {
                    final byte[] buffer = new byte[4096];
                    int len = 0;
                    try (InputStream inputStream = con.getInputStream();
                         OutputStream outStream = new FileOutputStream(localPath)) {
                        while ((len = inputStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                    } finally {
                        ((HttpURLConnection) con).disconnect();
                    }
                    return true;
                }
                ((HttpURLConnection) con).disconnect();
                // A non-2xx answer returns false at once without another attempt.
                return false;
            } catch (Exception ex) {
                try {
                    // Waits one second after every failed attempt, the last one included.
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                    Logger2.logException(e);
                }
            }
        } while (++retries < MAX_RETRIES);
        return false;
    }

    private boolean gunzipFile(String origin, String target) {
        final byte[] buffer = new byte[4096];
        int n = 0;
        try (FileInputStream fis = new FileInputStream(origin);
             GZIPInputStream gzipInputStream = new GZIPInputStream(fis);
             FileOutputStream fos = new FileOutputStream(target)) {
            while ((n = gzipInputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }


    /**
     * Returns true only when the file existed and was deleted; a missing file gives false.
     */
    private boolean deleteFile(String fileName) {
        File file = new File(fileName);
        boolean isRemove = false;
        try {
            if (!file.exists()) {
                return false;
            }
            if (!file.delete()) {
                return false;
            }
            isRemove = true;
        } catch (Exception ex) {
        }
        return isRemove;
    }

    /**
     * Rejects module names that escape kernelDir, such as "../x", by comparing canonical paths.
     */
    private boolean isInsideKernelDir(String path) {
        try {
            String base = new File(kernelDir + '/').getCanonicalPath();
            // The trailing separator keeps a sibling from matching: base /data/kernel/ is not a
            // prefix of /data/kernel2/lib.so.
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean verifyMd5(String filePath, String md5) {
        String filemd5 = computeMd5(filePath);
        // Case is ignored, so an upper- or lower-case hex digest matches.
        return filemd5.toUpperCase().equals(md5.toUpperCase());
    }

    /**
     * Replaces kernelDir/modulename in steps: move the current file to name.p2p.old, download
     * name.gz, check its MD5, unpack over the original name, then drop the backup and archive. A
     * failing step tries to move the backup back; true only if every step succeeded.
     */
    private boolean updateModule(String url, String modulename, String md5) {
        String destname = kernelDir + '/' + modulename;
        String backupname = destname + BACKUP_SUFFIX;
        String downloadname = destname + ".gz";
        boolean res = true;
        if (!isInsideKernelDir(destname)) {
            Logger2.log(String.format("invalid module name %s", modulename));
            return false;
        }
        // If an existing file cannot be moved aside, nothing is downloaded and the current module
        // stays in place.
        if (!renameFile(destname, backupname)) {
            res = false;
            return res;
        }
        res = downloadFile(url, downloadname);
        if (!res) {
            reportResult(RESULT_DOWNLOAD_FAILED, url);
            if (!renameFile(backupname, destname)) {
                Logger2.log("restore back up failed");
            }
            return false;
        }
        res = verifyMd5(downloadname, md5);
        if (!res) {
            reportResult(RESULT_CHECKSUM_FAILED, url);
            // the backup is only put back once the bad download is gone
            if (deleteFile(downloadname) && !renameFile(backupname, destname)) {
                Logger2.log("restore back up failed");
            }
            return false;
        }
        // The MD5 is checked on the compressed download, not on the unpacked module.
        res = gunzipFile(downloadname, destname);
        if (!res) {
            // The partly written output is removed so the backup can take its name again.
            deleteFile(destname);
            if (!renameFile(backupname, destname)) {
                Logger2.log("restore back up failed");
            }
            deleteFile(downloadname);
            return false;
        }
        deleteFile(backupname);
        deleteFile(downloadname);
        return true;
    }

    /**
     * version format, X.X.X.X only contains digits and dot
     */
    public static int compareVersion(String version1, String version2) {
        return compareVersionParts(version1, version2, 4);
    }

    public static int compareVersionParts(String version1, String version2, int num) {
        String[] number1 = version1.split("\\.");
        String[] number2 = version2.split("\\.");
        for (int i = 0; i < num; i++) {
            int current1 = Integer.valueOf(number1[i]);
            int current2 = Integer.valueOf(number2[i]);
            if (current1 < current2) {
                return -1;
            } else if (current1 > current2) {
                return 1;
            }
        }
        return 0;
    }

    private Vector<String> parseVersionList(String versionList) throws JSONException {
        JSONArray itemList = new JSONArray(versionList);
        Vector<String> ret = new Vector<String>();
        for (int t = 0; t < itemList.length(); t++) ret.add(itemList.getString(t));
        return ret;
    }

    private boolean isVersionInList(String currentVersion, String versionListInfo) throws JSONException {
        Vector<String> v = parseVersionList(versionListInfo);
        for (int t = 0; t < v.size(); t++) {
            String x = v.elementAt(t);
            if (x.contains("-")) {
                String x1 = x.split("-")[0];
                String x2 = x.split("-")[1];
                if (compareVersion(x1, currentVersion) <= 0 && compareVersion(currentVersion, x2) <= 0)
                    return true;
            } else if (compareVersion(x, currentVersion) == 0) return true;
        }
        return false;
    }


    /**
     * Decides whether a remote entry should be installed; any exception, from null fields or
     * malformed versions, yields false so the entry is skipped.
     */
    private boolean needsUpdate(String moduleName, Map<String, String> updateInfo) {
        try {
            String updateName = updateInfo.get("name");
            String updateVersion = updateInfo.get("version");
            Logger2.log("updateInfo:" + updateInfo.toString());
            Logger2.log("currentInfo:" + localInfo.toString());
            Logger2.log("moduleName:" + moduleName);
            // A missing local list, entry or name, or a different file name, treats the module as
            // absent and installs it.
            if (localInfo == null) return true;
            if (!localInfo.containsKey(moduleName)) return true;
            else {
                String currentVersion;
                String currentJarVersion;
                if (!localInfo.get(moduleName).containsKey("name")) return true;
                if (!localInfo.get(moduleName).get("name").equals(updateName)) return true;
                // For the kernel library the running version and the built-in jar version replace
                // the stored entry.
                if (KERNEL_LIB_NAME.equals(localInfo.get(moduleName).get("name"))) {
                    currentVersion = UpdateManager.this.currentVersion;
                    currentJarVersion = "2.2.61.8";
                } else {
                    currentVersion = localInfo.get(moduleName).get("version");
                    currentJarVersion = localInfo.get(moduleName).get("jar");
                }
                if (compareVersionParts(currentJarVersion, updateInfo.containsKey("jar") ? updateInfo.get("jar") : "0.0.0.0", 3) != 0)
                    return false;
                // When only_from parses, it decides alone and the later checks are skipped; a
                // parse error just falls through.
                if (updateInfo.containsKey("only_from")) {
                    try {
                        if (isVersionInList(currentVersion, updateInfo.get("only_from"))) return true;
                        else return false;
                    } catch (JSONException ex) {
                        Logger2.logException(ex);
                    }
                }
                if (updateInfo.containsKey("not_from")) {
                    try {
                        if (isVersionInList(currentVersion, updateInfo.get("not_from")))
                            return false;
                    } catch (JSONException ex) {
                        Logger2.logException(ex);
                    }
                }
                if (compareVersion(currentVersion, updateVersion) < 0)
                    return true;
                return false;
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
            return false;
        }
    }

    /**
     * Each entry is handled on its own, an exception is logged and the loop goes on; the method
     * returns true whatever happened, so failures surface only through reports and logs.
     */
    private boolean applyUpdates() {
        for (Map.Entry<String, Map<String, String>> entry : remoteUpdates.entrySet()) {
            try {
                Map<String, String> updateInfo = entry.getValue();
                if (needsUpdate(entry.getKey(), updateInfo)) {
                    String name = updateInfo.get("name");
                    String url = updateInfo.get("url");
                    String md5 = updateInfo.get("md5");
                    boolean res = updateModule(url, name, md5);
                    continue;
                }
                // Reached only for entries needsUpdate rejects; the URL field is sent empty.
                reportResult(RESULT_SKIPPED, "");
            } catch (Exception ex) {
                Logger2.logException(ex);
            }
        }
        return true;
    }

    private void recordKernelInfo() {
        // localInfo is null when the saved list was missing or unreadable.
        if (localInfo == null) localInfo = new HashMap<>();
        Map<String, String> p2pinfo = new HashMap<>();
        p2pinfo.put("name", KERNEL_LIB_NAME);
        p2pinfo.put("version", currentVersion);
        p2pinfo.put("jar", Double.toString(2.2) + ".61.8");
        // Replaces any saved kernel entry so it reflects the running kernel rather than what the
        // previous list offered.
        if (localInfo.containsKey(moduleName)) localInfo.remove(moduleName);
        localInfo.put(moduleName, p2pinfo);
    }

    @Override
    public void run() {
        // Order matters: the old list must be read into localInfo before downloadUpdateInfo
        // overwrites the same file, and old backups are cleared before new ones are made.
        synchronized (this) {
            deleteBackupFiles();
            localInfo = readUpdateInfo();
            boolean res = downloadUpdateInfo();
            if (res) {
                recordKernelInfo();
                // Reads the file just downloaded; null or an empty map means there is nothing to
                // apply.
                remoteUpdates = readUpdateInfo();
                if (remoteUpdates == null || remoteUpdates.size() == 0) {
                    reportResult(RESULT_EMPTY_LIST, updateUrl);
                    return;
                }
                res = applyUpdates();
            } else {
                reportResult(RESULT_FETCH_FAILED, updateUrl);
                return;
            }
        }
    }

    private void reportResult(int result, String failedUrl) {
        // Fields are key=value pairs joined by "@#", e.g.
        // op=p2p@#type=update_so@#result=2@#failed_url= followed by the URL.
        final String msg = new StringBuilder(128).append("op=p2p@#")
                .append("type=update_so@#").append("result=").append(result)
                .append("@#").append("failed_url=").append(failedUrl).toString();
        P2P.staticReport(msg);
    }

    /**
     * Starts a new thread on each call and returns RESULT_SUCCESS at once; the real outcome
     * arrives only through reports.
     */
    public static int startUpdate(String currentVersion, String updateUrl, String cacheDir, String kernelDir) {
        new Thread(new UpdateManager(currentVersion, updateUrl, cacheDir, kernelDir)).start();
        return RESULT_SUCCESS;
    }
}
