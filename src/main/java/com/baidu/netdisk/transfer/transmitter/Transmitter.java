package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.TransferUploadApi;
import com.baidu.netdisk.transfer.io.model.CreateFileResponse;
import com.baidu.netdisk.transfer.io.model.LocateUploadResponse;
import com.baidu.netdisk.transfer.io.model.PreCreateFileResponse;
import com.baidu.netdisk.transfer.transmitter.constant.ErrorMessages;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Uploads one local file into the cloud: locateupload finds the upload host, precreate names the
 * 4 MB blocks (by md5) the server still wants, superfile2 takes each of them, create joins them.
 * When the server has all the bytes already, precreate makes the file at once. Progress goes to the
 * status callback after each block; pause and cancel stop between blocks.
 */
public class Transmitter implements Transmitter2 {
    public static final String TAG = "UploadTransmitter";

    public static final int BLOCK_SIZE = 4 * 1024 * 1024;

    public final int mTaskId;

    public final String mLocalPath;

    /** The cloud path the file goes to. */
    public final String mRemotePath;

    public final TransmitterOptions options;

    public final ContentResolver mResolver;

    public final Uri mTaskUri;

    public final String mBduss;

    public final String mUid;

    /** The precreate and create rtype: what the server does when the path exists. */
    public final int mConflictStrategy;

    /** An upload session to go on with, or null. */
    public String mUploadId;

    public volatile boolean paused;

    public volatile boolean cancelled;

    public Transmitter(int taskId, String localPath, String remoteDir, String fileName, TransmitterOptions options,
            ContentResolver resolver, Uri taskUri, String bduss, String uid, int conflictStrategy, String uploadId) {
        mTaskId = taskId;
        mLocalPath = localPath;
        mRemotePath = TextUtils.isEmpty(fileName) ? remoteDir : FileUtils2.joinPath(remoteDir, fileName);
        this.options = options;
        mResolver = resolver;
        mTaskUri = taskUri;
        mBduss = bduss;
        mUid = uid;
        mConflictStrategy = conflictStrategy;
        mUploadId = uploadId;
    }

    @Override
    public void start() {
        new ThreadJob(TAG + mTaskId) {
            @Override
            public void performExecute() {
                paused = false;
                Transmitter.this.run();
            }
        }.start();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void cancel(boolean removeFile) {
        cancelled = true;
    }

    /** Stops the upload for good, as cancel does; the local file always stays. */
    public void remove(boolean removeFile) {
        cancel(false);
    }

    /** Runs the whole upload on the calling thread, reporting its end to the status callback. */
    public void run() {
        IStatusCallback callback = options.getStatusCallback();
        File file = new File(mLocalPath);
        if (!file.isFile()) {
            fail(callback, ErrorMessages.SOURCE_FILE_NOT_FOUND, ErrorMessages.getMessage(2000));
            return;
        }
        try {
            List<String> blocks = blockMd5s(file);
            String contentMd5 = fileMd5(file);
            TransferUploadApi api = new TransferUploadApi(mBduss, mUid);
            LocateUploadResponse locate = api.locateUpload(null);
            String server = locate.getFirstServer();

            HttpParams params = new HttpParams();
            params.add("path", mRemotePath);
            params.add("size", String.valueOf(file.length()));
            params.add("isdir", "0");
            params.add("block_list", new JSONArray(blocks).toString());
            params.add("content-md5", contentMd5);
            params.add("rtype", String.valueOf(mConflictStrategy));
            if (!TextUtils.isEmpty(mUploadId)) {
                params.add("uploadid", mUploadId);
            }
            PreCreateFileResponse precreate = api.preCreateFile(params);
            if (precreate.returnType == PreCreateFileResponse.RETURN_TYPE_EXISTS) {
                update(callback, file.length());
                if (callback != null) {
                    callback.onSuccess(precreate.info == null ? null : precreate.info.toString());
                }
                return;
            }
            mUploadId = precreate.uploadId;
            long sent = 0L;
            List<Integer> wanted = precreate.blockList == null ? new ArrayList<Integer>() : precreate.blockList;
            for (int i = 0; i < blocks.size(); i++) {
                long length = Math.min(BLOCK_SIZE, file.length() - (long) i * BLOCK_SIZE);
                if (wanted.contains(i)) {
                    if (paused || cancelled) {
                        return;
                    }
                    sendBlock(server, file, i, length);
                }
                sent += length;
                if (!update(callback, sent)) {
                    return;
                }
            }
            params = new HttpParams();
            params.add("path", mRemotePath);
            params.add("size", String.valueOf(file.length()));
            params.add("isdir", "0");
            params.add("block_list", new JSONArray(blocks).toString());
            params.add("uploadid", mUploadId);
            params.add("rtype", String.valueOf(mConflictStrategy));
            CreateFileResponse created = api.createFile(params);
            if (callback != null) {
                callback.onSuccess(new Gson().toJson(created));
            }
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            fail(callback, e.getErrorCode() == -32 ? ErrorMessages.NO_SERVER_SPACE : e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "upload " + mLocalPath, e);
            fail(callback, ErrorMessages.NETWORK_ERROR, e.getMessage());
        }
    }

    private boolean update(IStatusCallback callback, long sent) {
        if (callback != null && callback.onUpdate(sent, 0L) <= 0) {
            paused = true;
            return false;
        }
        return true;
    }

    private void fail(IStatusCallback callback, int code, String message) {
        if (!paused && !cancelled && callback != null) {
            callback.onFailed(code, message);
        }
    }

    /** Sends block index of the file to the upload server, as the multipart part "file". */
    private void sendBlock(String server, File file, int index, long length) throws IOException {
        String url = String.format(Locale.US, ServerUrl.SUPERFILE_UPLOAD_URL_FORMAT, server, Uri.encode(mRemotePath),
                String.valueOf((long) index * BLOCK_SIZE)) + "&uploadid=" + Uri.encode(mUploadId) + "&partseq=" + index;
        String boundary = "----upload" + System.nanoTime();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Cookie", CookieUtils.getCookieByBduss(mBduss));
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            byte[] data = read(file, (long) index * BLOCK_SIZE, (int) length);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"blob\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n");
                out.write(data);
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                in.close();
            }
            if (code >= 400) {
                throw new IOException("block " + index + ": http " + code);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] read(File file, long offset, int length) throws IOException {
        byte[] data = new byte[length];
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            in.seek(offset);
            in.readFully(data);
        } finally {
            in.close();
        }
        return data;
    }

    private static List<String> blockMd5s(File file) throws IOException {
        List<String> md5s = new ArrayList<String>();
        long size = file.length();
        for (long offset = 0; offset < size || md5s.isEmpty(); offset += BLOCK_SIZE) {
            md5s.add(hex(digest(read(file, offset, (int) Math.min(BLOCK_SIZE, size - offset)))));
        }
        return md5s;
    }

    private static String fileMd5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            for (long offset = 0; offset < file.length(); offset += BLOCK_SIZE) {
                digest.update(read(file, offset, (int) Math.min(BLOCK_SIZE, file.length() - offset)));
            }
            return hex(digest.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static byte[] digest(byte[] data) throws IOException {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            s.append(String.format(Locale.US, "%02x", b));
        }
        return s.toString();
    }
}
