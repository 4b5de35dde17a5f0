/*
 * Uploads record files from local directories on a background thread. Callers pass directory paths
 * to enqueueRecord, which queues them in pendingRecords and either starts a TransferThread or
 * wakes the current one. The thread drains the queue, and for each directory uploadRecords turns
 * each matching file into a compressed Base64 payload through buildRecordPayload and sends it with
 * the shared transmitter. A file is deleted after a successful upload or when the result asks for
 * it, and the time of the last success goes to the config saver.
 */
package com.baidu.abtest.transmite;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.abtest.StatisticConfig;
import com.baidu.abtest.utils.Constants;
import com.baidu.abtest.utils.FileUtils2;
import com.baidu.abtest.utils.GzipUtils;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.statistic.BackupFileFilter;
import com.baidu.abtest.statistic.FileFilter;
import com.baidu.abtest.transmite.result.TransmitResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AncelDataPoster {

    public final static String TAG = "AncelDataPoster";

    public static final String APP_VERSION_KEY = "app_version";

    public final static byte MARKER_BYTE_1 = 0x75;
    public final static byte MARKER_BYTE_2 = 0x7b;

    public static final String DATA_VERSION = "v";

    public final static int VERSION_VALUE = 1;

    public final static String CLIENT_ID_KEY = "cid";
    public final static String LOGS_KEY = "logs";

    public final static int INVALID_VALUE = -1;
    public final static boolean FLAG_DISABLED = false;

    /**
     * Shared by every upload; uploadRecords sets its records before each request and is called
     * only from the transfer thread.
     */
    public AuncelDataTransmitter transmitter;

    /**
     * Directory paths waiting to be uploaded; enqueueRecord adds to it and the transfer thread
     * removes from it, without holding lock.
     */
    public ConcurrentLinkedQueue<String> pendingRecords;

    public Context mContext;

    public FileFilter fileFilter;

    public ExperimentConfigSaver configSaver;

    /**
     * The current worker, or null when none runs; it is read and written only while holding lock.
     */
    public TransferThread transferThread;
    public Byte[] lock = {};
    public final static int WAIT_TIMEOUT_MS = 10 * 1000;
    /**
     * The worker waits on this between batches, and enqueueRecord notifies it to end the wait
     * early.
     */
    public Object waitLock = new Object();

    public AncelDataPoster(Context context, StatisticConfig config) {
        this(context, config, new BackupFileFilter());
    }

    public AncelDataPoster(Context context, StatisticConfig config, FileFilter fileFilter) {
        mContext = context;
        this.fileFilter = fileFilter;
        transmitter = new AuncelDataTransmitter(config);
        pendingRecords = new ConcurrentLinkedQueue<String>();
    }

    public void setConfigSaver(ExperimentConfigSaver configSaver) {
        this.configSaver = configSaver;
    }

    /**
     * Sends one request per file accepted by fileFilter. A null response keeps the file for a
     * later run, as does a failed result unless it asks for deletion.
     */
    private void uploadRecords(String recordFileDir) {
        long lastUploadTime = Constants.DEFAULT_LAST_UPLOAD_TIME;
        boolean uploadSuccess = false;
        List<String> fileList = FileUtils2.listFilePaths(recordFileDir, fileFilter);
        if (null != fileList && !fileList.isEmpty()) {
            for (String filePath : fileList) {

                String fileName = FileUtils2.getFileName(filePath);
                if (!TextUtils.isEmpty(fileName)) {

                    // file names start with "<clientId>_"
                    int firstSeparatorIndex = fileName.indexOf("_");
                    // For a name such as "abc_123" the client id is "abc"; a name without an
                    // underscore is skipped and the file stays on disk.
                    String clientId = INVALID_VALUE != firstSeparatorIndex ? fileName.substring(0, firstSeparatorIndex)
                            : null;
                    if (clientId == null) {
                        LogWrapper.d(TAG, "can not find clientId ");
                        continue;
                    } else {
                        String recordStorageData = buildRecordPayload(FileUtils2
                                .readFileToString(new File(filePath), true), clientId, fileName);
                        LogWrapper.d(TAG, " upload file data now : " + filePath + " clientId: "
                                + clientId);
                        if (!TextUtils.isEmpty(recordStorageData)) {

                            transmitter.setRecords(recordStorageData);
                            // The cast relies on parseResult returning a TransmitResult or null.
                            TransmitResult response = (TransmitResult) transmitter.getData();

                            if (null != response) {

                                boolean shouldDeleteFile = false;

                                if (response.isSuccess()) {
                                    // Overwritten on each success, so the saved time is that of
                                    // the last successful file in this run.
                                    lastUploadTime = System.currentTimeMillis();
                                    uploadSuccess = true;
                                    shouldDeleteFile = true;
                                } else {
                                    shouldDeleteFile = response.shouldDeleteFile();
                                }

                                if (shouldDeleteFile) {
                                    LogWrapper.d(TAG, " delete file : " + filePath + " success: "
                                            + FileUtils2.delete(filePath));
                                }
                            } else {
                                LogWrapper.d(TAG, " error occure  response null ");
                            }
                        } else {
                            LogWrapper.d(TAG, " get record data error, filePath: " + filePath);
                        }

                    }

                }
            }
        } else {
            LogWrapper.d(TAG, " get upload file paths null ");
        }

        // Saved only if at least one file uploaded, so a run of failures keeps the earlier time.
        if (uploadSuccess && null != configSaver) {
            configSaver.setLastUploadTime(lastUploadTime);
        }
    }

    /**
     * Wraps the file's JSON array as {"app_version":..., "v":1, "cid":"abc", "logs":[...]}, gzips
     * its UTF-8 bytes, replaces the first two bytes and Base64-encodes the result. Empty data or
     * data that is not a JSON array gives null, and uploadRecords then keeps the file.
     */
    private String buildRecordPayload(String recordData, String clientId, String fileName) {
        if (!TextUtils.isEmpty(recordData)) {
            try {
                JSONObject uploadData = new JSONObject();

                JSONArray logsArray = new JSONArray(recordData);

                if (null != configSaver) {
                    uploadData.put(APP_VERSION_KEY, configSaver.getAppVersion());
                }

                uploadData.put(DATA_VERSION, VERSION_VALUE);
                uploadData.put(CLIENT_ID_KEY, clientId);
                uploadData.put(LOGS_KEY, logsArray);

                String recordString = uploadData.toString();
                LogWrapper.d(TAG, "orignal record string : " + recordString);

                byte[] zip = GzipUtils.gZip(recordString.getBytes("utf-8"));
                // overwrite the gzip magic bytes with the upload marker
                zip[0] = MARKER_BYTE_1;
                zip[1] = MARKER_BYTE_2;

                // Base64.DEFAULT breaks the output into lines, so the payload contains newlines.
                String base64 = Base64.encodeToString(zip, Base64.DEFAULT);
                return base64;

            } catch (JSONException e) {
                LogWrapper.e(TAG, " parse recordData error " + e);
            } catch (UnsupportedEncodingException e) {
                LogWrapper.e(TAG, " parse recordData error " + e);
            }
        }
        return null;
    }

    private void saveRecord(String recordFileName, String data) {
        File dir = Constants.getRecordDir(mContext);
        FileUtils2.ensureDirectory(dir);
        File recordFile = new File(dir, recordFileName);
        FileUtils2.writeStringToFile(recordFile, data, FLAG_DISABLED);
    }

    /**
     * The path is offered before taking lock; paired with the worker's idle check under the same
     * lock, a path queued while the worker is stopping still finds a null worker and starts a new
     * thread.
     */
    public void enqueueRecord(String dirPath) {
        pendingRecords.offer(dirPath);
        synchronized (lock) {
            if (null == transferThread) {
                transferThread = new TransferThread();
                transferThread.start();
            } else {
                synchronized (waitLock) {
                    waitLock.notifyAll();
                }
            }
        }
    }

    /**
     * Alternates between draining pendingRecords and waiting up to WAIT_TIMEOUT_MS; it stops once
     * a wait ends with the queue still empty.
     */
    class TransferThread extends Thread {

        public boolean running = true;

        @Override
        public void run() {
            LogWrapper.d(TAG, " transfer thread start: " + running);
            while (running) {
                // This thread is the only one that removes entries, so the poll after a non-null
                // peek returns that entry.
                while (null != pendingRecords.peek()) {
                    String recordDir = pendingRecords.poll();
                    if (!TextUtils.isEmpty(recordDir)) {
                        uploadRecords(recordDir);
                    } else {
                        LogWrapper.d(TAG, "recordDir is Empty");
                    }
                }
                synchronized (waitLock) {
                    try {
                        // Ends after 10 seconds or on a notify; a notify sent during an upload is
                        // missed, but the queue is checked again after the wait.
                        waitLock.wait(WAIT_TIMEOUT_MS);
                    } catch (InterruptedException interruptedException) {
                        LogWrapper.e(TAG, "TransferThread exception ", interruptedException);
                        // Clearing the field lets the next enqueueRecord start a fresh worker
                        // instead of notifying a thread that has exited.
                        synchronized (lock) {
                            transferThread = null;
                        }
                        waitLock.notifyAll();
                        return;
                    }
                }
                boolean idle;
                // Checking and clearing under lock means enqueueRecord either sees this worker
                // before it stops or sees null and starts another.
                synchronized (lock) {
                    idle = null == pendingRecords.peek();
                    if (idle) {
                        transferThread = null;
                    }
                }
                if (idle) {
                    running = false;
                    LogWrapper.d(TAG, " task is emptey");
                } else {
                    LogWrapper.d(TAG, " task is not empty, go on working");
                }
            }
        }
    }
}
