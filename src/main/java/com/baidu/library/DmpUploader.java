/*
 * Finds crash dump files (.dmp) in a dump directory, renames them to a tagged name, and on WIFI
 * zips each one with a JSON client-info file and uploads it as a multipart POST. On other networks
 * it uploads nothing and only prunes the dump list down to eight files. startUpload starts run on
 * a new thread. run calls collectDumps to fill the toDelete and toUpload lists, deletes the first
 * list, and passes each entry of the second to packAndUpload. packAndUpload fetches a server
 * timestamp, signs the zip with MD5 hashes, and posts it with retries. A dump is deleted only
 * after its upload succeeds, so failed uploads are picked up again by the next run.
 */
package com.baidu.library;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class DmpUploader implements Runnable {
    public static final int MAX_KEPT_FILES = 8;
    public static final String MULTIPART_FOOTER = "\r\n----MULTI-PARTS-FORM-DATA-BOUNDARY--\r\n";
    public static final String MULTIPART_HEADER = "----MULTI-PARTS-FORM-DATA-BOUNDARY\r\nContent-Disposition: form-data; name=\"file\"; filename=\"filename\"\r\nContent-Type: application/octet-stream\r\n\r\n";
    public static final int RETRY_COUNT = 3;
    public static final int TIMEOUT_MS = 3000;
    public String backupDir;
    public String baseUrl;
    public String deviceId;
    public String dumpDir;
    /**
     * File names, not paths, cleared and refilled by each collectDumps call; writeClientInfo
     * reports its size as unreport_dmp_count.
     */
    public List<String> toDelete = new LinkedList();
    public List<String> toUpload = new LinkedList();
    public String version;
    public static final String DEVICE_TYPE = "10";
    public static final String DUMP_PREFIX = "DUMP";
    public static final String TIMESTAMP_FORMAT = "yy-MM-dd-HH-mm-ss-SSS";

    /**
     * Paths are kept as given; later code joins them with "/" or with the file name directly.
     */
    private DmpUploader(String baseUrl, String deviceId, String dumpDir, String backupDir, String version) {
        this.baseUrl = baseUrl;
        this.deviceId = deviceId;
        this.dumpDir = dumpDir;
        this.backupDir = backupDir;
        this.version = version;
    }

    /**
     * Each call builds a separate instance, so the synchronized block in run does not serialize
     * two concurrent uploads. It always returns 0 at once, without waiting for the thread.
     */
    public static int startUpload(String baseUrl, String deviceId, String dumpDirPath, String backupDirPath, String version) {
        Thread th = new Thread(new DmpUploader(baseUrl, deviceId, dumpDirPath, backupDirPath, version));
        th.start();
        return 0;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Any exception, including one from a single packAndUpload, ends the whole pass and is
        // only logged, so the remaining dumps wait for the next run.
        synchronized (this) {
            try {
                collectDumps();
                for (String item : this.toDelete) {
                    DumpLogger.log("delete:" + item);
                    delete(this.dumpDir + item);
                }
                Iterator<String> it = this.toUpload.iterator();
                while (it.hasNext()) {
                    String item2 = it.next();
                    // A false result leaves the dump in place for a later retry.
                    boolean ok = packAndUpload(item2);
                    if (ok) {
                        DumpLogger.log("upload:" + item2 + ";delete:" + ok);
                        delete(this.dumpDir + item2);
                    }
                }
            } catch (Exception e) {
                DumpLogger.logError(e);
            }
        }
    }

    /**
     * Renaming must finish before the second listing, because that listing sorts and classifies
     * files by their new names.
     */
    private void collectDumps() {
        this.toDelete.clear();
        this.toUpload.clear();
        File dir = new File(this.dumpDir);
        for (File f : dir.listFiles(new FilenameFilter() {
            @Override // java.io.FilenameFilter
            public boolean accept(File dir2, String filename) {
                return filename.endsWith(".dmp");
            }
        })) {
            // Untagged dumps get the form
            // DUMP<version>__<yy-MM-dd-HH-mm-ss-SSS>__<userId>__<original name>. For example,
            // version "1.0" and file "a.dmp" give "DUMP1.0__<time>__<userId>__a.dmp". The 44
            // passed to StringBuilder is only an initial capacity.
            if (!f.getName().startsWith(DUMP_PREFIX)) {
                StringBuilder sb = new StringBuilder(44).append(DUMP_PREFIX).append(getVersion()).append("__").append(new SimpleDateFormat(TIMESTAMP_FORMAT).format(new Date())).append("__").append(P2P.getInstance().getUserId()).append("__").append(f.getName());
                // The renameTo result is ignored. A file that failed to rename keeps its old name
                // and, on WIFI, lands in toDelete.
                f.renameTo(new File(f.getParent() + "/" + sb.toString()));
            }
        }
        File dir2 = new File(this.dumpDir);
        File[] fs = dir2.listFiles(new FilenameFilter() {
            @Override // java.io.FilenameFilter
            public boolean accept(File dir3, String filename) {
                return filename.endsWith(".dmp");
            }
        });
        // Sort by file name in descending order
        Arrays.sort(fs, new Comparator() {
            @Override // java.util.Comparator
            public int compare(Object lhs, Object rhs) {
                File first = (File) rhs;
                File second = (File) lhs;
                return first.getName().compareTo(second.getName());
            }
        });
        for (File f2 : fs) {
            try {
                DumpLogger.log("scan:" + f2.getName());
            } catch (Exception e) {
                DumpLogger.logError(e);
            }
        }
        String type = P2P.getInstance().testNetwork();
        // On WIFI, every DUMP-prefixed file is queued for upload and any other .dmp file is queued
        // for deletion.
        if (type.equals("WIFI")) {
            for (File f3 : fs) {
                if (f3.getName().startsWith(DUMP_PREFIX)) {
                    this.toUpload.add(f3.getName());
                } else {
                    this.toDelete.add(f3.getName());
                }
            }
        } else if (fs.length > 8) {
            int i = 8;
            while (i < fs.length) {
                this.toDelete.add(fs[i].getName());
                i++;
            }
        }
        // Backup copies every listed dump, including ones just queued for deletion. The first
        // failing copy stops the remaining copies.
        if (DumpLogger.getInstance().isBackupEnabled()) {
            try {
                for (File f4 : fs) {
                    copyToBackup(f4);
                }
            } catch (Exception e2) {
                DumpLogger.logError(e2);
            }
        }
    }

    /**
     * Overwrites backupDir/<name>. The loop ends when read returns 0 or -1, and then it returns
     * true. Both streams are closed in the finally, with the output stream closed even if closing
     * the input throws.
     */
    public boolean copyToBackup(File f) throws Exception {
        FileInputStream is = new FileInputStream(f);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(this.backupDir + "/" + f.getName());
            byte[] buf = new byte[1024];
            while (true) {
                int c = is.read(buf);
                if (c > 0) {
                    os.write(buf, 0, c);
                } else {
                    return true;
                }
            }
        } finally {
            try {
                is.close();
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }
    }

    /**
     * Any existing file at zipFileName is replaced. Each entry uses only the file's name, not its
     * directory, and keeps its last-modified time. Two inputs with the same name would produce
     * duplicate entry names, which ZipOutputStream rejects.
     */
    public File zipFiles(String zipFileName, Iterator<File> i) throws Exception {
        File zipFile = new File(zipFileName);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        zipFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(zipFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        ZipOutputStream zos = new ZipOutputStream(bos);
        byte[] buf = new byte[1024];
        while (i.hasNext()) {
            File f = i.next();
            String addFileName = f.getName();
            ZipEntry zipEntry = new ZipEntry(addFileName);
            zipEntry.setTime(f.lastModified());
            InputStream is = new FileInputStream(f);
            zos.putNextEntry(zipEntry);
            for (int c = is.read(buf); c != -1; c = is.read(buf)) {
                zos.write(buf, 0, c);
            }
            zos.closeEntry();
            is.close();
        }
        zos.close();
        return zipFile;
    }

    /**
     * Makes up to three GET attempts. A non-2xx response retries immediately, while an exception
     * waits one second before the next attempt. It returns the integer "dumptimestamp" field as a
     * decimal string, or null after three failures.
     */
    public String getTimeStamp() {
        for (int i = 0; i < 3; i++) {
            try {
                String apiUrl = this.baseUrl + "/rest/2.0/netdisk/dumptimestamp?method=get";
                URL url = new URL(apiUrl);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Integer division maps 200 to 299 to 2, so any 2xx status counts as success.
                if (((HttpURLConnection) connection).getResponseCode() / 100 == 2) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    reader.close();
                    JSONObject obj = new JSONObject(sb.toString());
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        if (k.equals("dumptimestamp")) {
                            return String.valueOf(obj.getInt(k));
                        }
                    }
                    // A 2xx body without the dumptimestamp key also uses up one attempt.
                    continue;
                } else {
                    continue;
                }
            } catch (Exception e) {
                DumpLogger.logError(e);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    DumpLogger.logError(ex);
                }
            }
        }
        return null;
    }

    /**
     * Makes up to three attempts and returns 0 on the first 2xx response or -1 when all fail. The
     * signature and timestamp travel in the query string, and the file travels in the body.
     */
    public int uploadZip(String fileName, String version, String timeStamp, String sign) {
        for (int i = 0; i < 3; i++) {
            URLConnection connection = null;
            OutputStream os = null;
            InputStream is = null;
            try {
                String apiUrl = this.baseUrl + "/rest/2.0/netdisk/dump?method=set&device_id=" + this.deviceId + "&device_type=" + DEVICE_TYPE + "&time=" + timeStamp + "&sign=" + sign + "&version=" + version;
                URL url = new URL(apiUrl);
                connection = url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Accept", "*/*");
                connection.setRequestProperty("Accept-Encoding", "*/*");
                // The declared boundary is "--MULTI-PARTS-FORM-DATA-BOUNDARY". Multipart
                // delimiters are "--" plus the boundary, which is why MULTIPART_HEADER starts with
                // four dashes and MULTIPART_FOOTER ends with two more.
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=--MULTI-PARTS-FORM-DATA-BOUNDARY");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setRequestProperty("User-Agent", "BugReport");
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Getting the output stream before writing the body commits the request as a POST,
                // since setDoOutput is true.
                os = connection.getOutputStream();
                is = new FileInputStream(new File(fileName));
                os.write(MULTIPART_HEADER.getBytes("UTF-8"));
                byte[] buf = new byte[1024];
                for (int c = is.read(buf); c > 0; c = is.read(buf)) {
                    os.write(buf, 0, c);
                    os.flush();
                }
                is.close();
                os.write(MULTIPART_FOOTER.getBytes("UTF-8"));
                int code = ((HttpURLConnection) connection).getResponseCode();
                // For statuses of 400 and above, HttpURLConnection.getInputStream throws, so those
                // responses reach the catch and are retried.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    DumpLogger.log(String.format("upload response:%s", line));
                }
                reader.close();
                if (code / 100 == 2) {
                    return 0;
                }
            } catch (Exception e) {
                DumpLogger.logError(e);
            } finally {
                // Runs on every attempt, so streams and the connection are released before a
                // retry.
                closeQuietly(is);
                closeQuietly(os);
                if (connection != null) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }
        return -1;
    }

    // Hashes only the first 512 bytes of the file
    public String md5File(String fileName) {
        // Uses one read of at most 512 bytes, which may return fewer bytes. An empty file yields
        // the digest of no input. Errors return an empty string, which is then folded into the
        // signature.
        try {
            File file = new File(fileName);
            InputStream is = new FileInputStream(file);
            byte[] buf = new byte[512];
            MessageDigest md = MessageDigest.getInstance("MD5");
            int c = is.read(buf);
            if (c > 0) {
                md.update(buf, 0, c);
            }
            is.close();
            byte[] mb = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte m : mb) {
                // Each byte becomes two uppercase hex digits that are lowercased afterward, giving
                // a 32-character digest.
                sb.append(String.format("%02X", Byte.valueOf(m)));
            }
            return sb.toString().toLowerCase();
        } catch (IOException e) {
            DumpLogger.logError(e);
            return "";
        } catch (NoSuchAlgorithmException e2) {
            DumpLogger.logError(e2);
            return "";
        }
    }

    /**
     * Hashes the UTF-8 bytes of input and returns the same 32-character lowercase hex form as
     * md5File, or an empty string on error.
     */
    public String md5String(String input) {
        try {
            byte[] buf = input.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buf, 0, buf.length);
            byte[] mb = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte m : mb) {
                sb.append(String.format("%02X", Byte.valueOf(m)));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            DumpLogger.logError(e);
            return "";
        }
    }

    // md5(md5(file) ^ deviceId ^ deviceType ^ timeStamp)
    public String sign(String timeStamp, String dmpFile) {
        String sign = md5File(dmpFile) + "^";
        return md5String(((sign + this.deviceId + "^") + DEVICE_TYPE + "^") + timeStamp);
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Writes the JSON next to the dump as <dmpName>.clientInfo and replaces its contents. Its name
     * does not end in .dmp, so collectDumps never picks it up. The network type is tested again
     * here rather than reused from collectDumps.
     */
    public File writeClientInfo(String dmpName) throws Exception {
        JSONObject clientInfo = new JSONObject();
        clientInfo.put("kernel_version", getVersion());
        clientInfo.put("timestamp", dmpName.split("_")[0]);
        String type = P2P.getInstance().testNetwork();
        if (type.equals("WIFI")) {
            clientInfo.put("network_type", "WIFI");
            clientInfo.put("unreport_dmp_count", 0);
        } else {
            clientInfo.put("network_type", "NO_WIFI");
            clientInfo.put("unreport_dmp_count", this.toDelete.size());
        }
        clientInfo.put("jar_version", P2P.getInstance().getJarVersion());
        clientInfo.put("device_id", P2P.getInstance().getDeviceID());
        clientInfo.put("user_id", P2P.getInstance().getUserId());
        clientInfo.put("user_agent", P2P.getInstance().getUserAgent());
        clientInfo.put("app_info", P2P.getInstance().getAppInfo());
        File file = new File(this.dumpDir + "/" + dmpName + ".clientInfo");
        if (!file.exists()) {
            file.createNewFile();
        }
        FileWriter writer = new FileWriter(file);
        writer.write(clientInfo.toString());
        writer.flush();
        writer.close();
        return file;
    }

    /**
     * Writes client info, zips it with the dump as <dmpName>.zip, gets a timestamp, signs, and
     * uploads. The temporary zip and client-info files are removed after an upload attempt, but
     * not when the timestamp fetch fails. In that case the next call recreates both, because
     * zipFiles replaces an existing zip.
     */
    public boolean packAndUpload(String dmpName) throws Exception {
        File clientInfoFile = writeClientInfo(dmpName);
        List<File> files = new LinkedList<>();
        files.add(clientInfoFile);
        files.add(new File(this.dumpDir + "/" + dmpName));
        String zipName = this.dumpDir + "/" + dmpName + ".zip";
        File zip = zipFiles(zipName, files.iterator());
        if (zip == null) {
            delete(clientInfoFile.getAbsolutePath());
            return false;
        }
        String version = getVersion();
        String timestamp = getTimeStamp();
        if (timestamp == null) {
            return false;
        }
        int result = uploadZip(zipName, version, timestamp, sign(timestamp, zipName));
        delete(zipName);
        delete(clientInfoFile.getAbsolutePath());
        return result == 0;
    }

    /**
     * Returns false when the file is missing, when File.delete reports failure, or when it throws.
     * It returns true only for an actual removal.
     */
    private boolean delete(String path) {
        boolean result;
        File file = new File(path);
        try {
            if (!file.exists()) {
                return false;
            }
            result = file.delete();
        } catch (Exception ex) {
            DumpLogger.logError(ex);
            result = false;
        }
        if (!result) {
            return false;
        }
        return true;
    }

    /**
     * Ignores null and logs, rather than rethrows, an IOException from close, so cleanup in a
     * finally cannot mask the earlier outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                DumpLogger.logError(e);
            }
        }
    }
}
