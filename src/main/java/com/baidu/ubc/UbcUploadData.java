/*
 * Collects upload logs into one batch, held either as an in-memory JSON array or streamed as JSON
 * through a gzip stream into a file in a send directory. In file mode the first write opens the
 * writer, each write appends one producer's JSON, and finish closes the array, appends metadata
 * and renames the file after its MD5. The state field tracks empty, writing, finished and error,
 * and moving to error or empty deletes the file and clears the bookkeeping. In memory mode toJson
 * builds the same object shape and hashes the array text. Both modes record producer ids, source
 * ids per kind, and a log count that is compared with maxSize.
 */
package com.baidu.ubc;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.io.FileUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.upload.GzipHeaderInputStream;
import com.baidu.ubc.upload.GzipHeaderOutputStream;
import com.baidu.ubc.upload.ILogJsonProducer;
import com.baidu.ubc.upload.Md5GzipOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UbcUploadData {
    public static final String TAG = "UBCUploadData";
    public static boolean DEBUG = AppConfig.isDebug();
    public boolean isReal = false;
    public int logCount = 0;
    /**
     * Limit on the log count checked by isFull, so it counts logs rather than bytes; setMaxSize
     * ignores negative values.
     */
    public int maxSize = 614400;
    public Md5GzipOutputStream outputStream;
    public JsonWriter jsonWriter;
    public boolean fileMode = false;
    /**
     * Only meaningful in file mode; write, finish, markError and reset are the only methods that
     * move it.
     */
    public int state = STATE_EMPTY; // file mode status
    public static final int STATE_EMPTY = 0;
    public static final int STATE_WRITING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_ERROR = 3;
    public File file;
    public String md5 = null;

    public JSONArray dataArray;
    public SparseArray<Integer> sourceIdMap;
    public ArrayList<String> producerIds;
    public long minTime;
    public long maxTime;
    public String abTest;

    /**
     * File mode is chosen only when a file is given and the UBC context enables file upload;
     * otherwise the file is ignored and the in-memory array is used.
     */
    private UbcUploadData(File file) {
        dataArray = new JSONArray();
        sourceIdMap = new SparseArray<Integer>();
        producerIds = new ArrayList<String>();

        minTime = 0;
        maxTime = 0;
        abTest = "0";
        if (file != null && UBC.getUBCContext().isFileUploadEnabled()) {
            this.file = file;
            fileMode = true;
        }
    }

    /**
     * Wraps a file that already holds written logs, with its known count; state stays STATE_EMPTY.
     */
    private UbcUploadData(File file, int logCount) {
        this.file = file;
        fileMode = true;
        this.logCount = logCount;
    }

    public UbcUploadData() {
        dataArray = new JSONArray();
        sourceIdMap = new SparseArray<Integer>();
        producerIds = new ArrayList<String>();

        minTime = 0;
        maxTime = 0;
        abTest = "0";
    }

    /**
     * If the send directory neither exists nor can be created, this falls back to an in-memory
     * batch.
     */
    public static UbcUploadData createInSendDir(Context context) {
        String path = context.getFilesDir() + File.separator + "ubcsenddir";
        File dir = new File(path);
        if (dir.exists() || dir.mkdir()) {
        } else {
            return new UbcUploadData();
        }
        File file;

        // The name joins the current millis and a random UUID, and a new name is drawn while that
        // file already exists.
        do {
            String name = "upload_" + System.currentTimeMillis()
                    + UUID.randomUUID().toString();
            file = new File(path, name);
        } while (file.exists()); // just in case of conflict
        return new UbcUploadData(file);
    }

    public static UbcUploadData create() {
        return new UbcUploadData();
    }

    public static UbcUploadData createForFile(File file, int logCount) {
        return new UbcUploadData(file, logCount);
    }

    /**
     * The object start and the "data" key are flushed before start() is called, so those bytes are
     * written ahead of the point where the stream begins the digest that finish reads. Any
     * IOException goes through markError, which deletes the file and leaves state at STATE_ERROR.
     */
    private void openWriter() {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            GzipHeaderOutputStream fos2 = new GzipHeaderOutputStream(fos, 2);
            outputStream = new Md5GzipOutputStream(fos2);
            OutputStreamWriter writer = new OutputStreamWriter(outputStream);
            jsonWriter = new JsonWriter(writer);
            jsonWriter.beginObject();
            jsonWriter.name("data");
            jsonWriter.flush();
            outputStream.start();
            jsonWriter.beginArray();
            state = STATE_WRITING;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            markError();
        } catch (IOException e) {
            e.printStackTrace();
            markError();
        }
    }

    /**
     * Does nothing in memory mode. With a zero log count, reset deletes the partial file and sets
     * STATE_EMPTY, and the state check below then turns that into STATE_ERROR, so an empty batch
     * never ends finished.
     */
    public final void finish() {
        if (!fileMode) {
            return;
        }
        if (logCount == 0) {
            reset(); // may contain some content but logs
        }
        if (state != STATE_WRITING) {
            markError();
            return;
        }
        if (jsonWriter == null) {
            return;
        }
        try {
            jsonWriter.endArray();
            jsonWriter.flush();
            outputStream.markFinished();

            // When either bound is unset both take maxTime: min 0 and max 500 become 500 and 500,
            // while min 300 and max 0 become 0 and 0.
            if (this.minTime == 0 || this.maxTime == 0) {
                this.minTime = this.maxTime;
            }
            byte[] bytes = outputStream.getDigest();
            String md5 = HashUtils.toHexString(bytes, "", true); // use md5
            // The field keeps its previous value when the hex string is empty, though the metadata
            // below still writes the local value.
            if (!TextUtils.isEmpty(md5)) {
                this.md5 = md5; // do not change in case of error
            }

            if (DEBUG) {
                String str = outputStream.getDebugLog();
                if (!TextUtils.isEmpty(str)) {
                    Log.d(TAG, "**********UploadData content: " + str);
                }
            }

            jsonWriter.name("metadata");
            jsonWriter.beginObject();
            jsonWriter.name("mintime").value(Long.toString(minTime));
            jsonWriter.name("maxtime").value(Long.toString(maxTime));
            jsonWriter.name("createtime").value(
                    Long.toString(System.currentTimeMillis()));
            jsonWriter.name("uploadtime").value(
                    Long.toString(System.currentTimeMillis()));
            jsonWriter.name("md5").value(md5);
            jsonWriter.endObject();
            jsonWriter.name("isAbtest").value(abTest);
            jsonWriter.name("isreal").value(isReal ? "1" : "0");
            jsonWriter.endObject();
            jsonWriter.flush();

            Closeables.closeSafely(jsonWriter);

            // The file is renamed to its MD5 in the same directory unless a file with that name
            // already exists, in which case it keeps its generated name.
            if (file.exists() && !TextUtils.isEmpty(this.md5)) {
                File renameFile = new File(file.getParentFile(), this.md5);
                // avoid duplicate
                if (!renameFile.exists()) {
                    if (file.renameTo(renameFile)) {
                        file = renameFile; // use rename file
                    } else if (DEBUG) {
                        Log.e(TAG,
                                "rename error for file: " + file.getAbsolutePath());
                    }
                }
            }
            state = STATE_FINISHED;
        } catch (IOException e) {
            e.printStackTrace();
            markError();
        } finally {
            // Runs on success and on failure, so the writer and stream are closed whichever path
            // was taken before the fields are nulled.
            Closeables.closeSafely(jsonWriter);
            Closeables.closeSafely(outputStream);
        }
        jsonWriter = null;
        outputStream = null;
    }

    private void markError() {
        cleanup();
        state = STATE_ERROR;
    }

    private void reset() {
        cleanup();
        state = STATE_EMPTY;
    }

    /**
     * Closes the writer and stream, deletes the file and clears the ids, md5 and count; file is
     * set to null, so getFileName returns null afterwards.
     */
    private void cleanup() {
        if (!fileMode) {
            return;
        }
        if (jsonWriter != null) {
            Closeables.closeSafely(jsonWriter);
            jsonWriter = null;
        }
        if (outputStream != null) {
            Closeables.closeSafely(outputStream);
            outputStream = null;
        }
        if (file != null && file.exists()) {
            FileUtils.deleteFile(file);
        }
        sourceIdMap.clear();
        producerIds.clear();
        file = null;
        md5 = null;
        logCount = 0;
    }

    public boolean isFileMode() {
        return fileMode;
    }

    public String getMd5() {
        // Returns a value only after a successful finish in file mode.
        if (fileMode && state == STATE_FINISHED) {
            return md5;
        }
        return null;
    }

    public String getFileName() {
        if (fileMode && file != null && file.exists()) {
            return file.getName();
        }
        return null;
    }

    public File getFile() {
        return file;
    }

    /**
     * Writes the producer's log into the file, or into the json array when not in file mode.
     */
    public final boolean write(ILogJsonProducer producer, int logCount) {
        if (!fileMode) { // write to json array
            try {
                JSONObject jso = producer.toJson();
                addObject(jso);
                recordProducer(producer);
                addCount(logCount);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (state == STATE_EMPTY) {
            openWriter();
        }
        if (state != STATE_WRITING) {
            return false;
        }
        if (jsonWriter == null) {
            return false;
        }
        try {
            producer.writeJson(jsonWriter);
            recordProducer(producer);
            addCount(logCount);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            markError();
        }
        return false;
    }

    public boolean hasError() {
        return fileMode && state == STATE_ERROR;
    }

    /**
     * String ids are kept without duplicates. For UbcRecord one id is kept per kind, so a later
     * record of the same kind replaces the earlier id, and getId must parse as a decimal int.
     */
    private void recordProducer(ILogJsonProducer producer) {
        if (producer == null) {
            return;
        }
        if (producer instanceof StringIdLogProducer) {
            StringIdLogProducer idProducer = (StringIdLogProducer) producer;
            addProducerId(idProducer.getId());
        } else if (producer instanceof UbcRecord) {
            UbcRecord record = (UbcRecord) producer;
            putSourceId(record.getKind(), Integer.parseInt(record.getId()));
        }
    }

    public int getLogCount() {
        return logCount;
    }

    /**
     * Debug builds only. Reads the whole file through the header-aware stream and GZIPInputStream
     * in 4096-byte chunks, then decodes it with the platform default charset.
     */
    public void printToLog(String tag) {
        if (!DEBUG) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPInputStream gzipInput = null;
        try {
            gzipInput = new GZIPInputStream(
                    new GzipHeaderInputStream(new FileInputStream(file), 0));
            byte[] bytes = new byte[4096];
            int len = 0;
            while ((len = gzipInput.read(bytes, 0, bytes.length)) >= 0) {
                baos.write(bytes, 0, len);
            }
            String content = new String(baos.toByteArray());
            Log.d(tag, "*************print upload log start***********");
            Log.d(tag, content);
            Log.d(tag, "*************print upload log end***********");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(baos);
            Closeables.closeSafely(gzipInput);
        }
    }

    public final void addObject(JSONObject o) {
        dataArray.put(o);
    }

    public final SparseArray<Integer> getSourceIdMap() {
        return sourceIdMap;
    }

    public final void putSourceId(int sourceType, int id) {
        sourceIdMap.put(sourceType, id);
    }

    public final ArrayList getProducerIds() {
        return producerIds;
    }

    public final void addProducerId(String id) {
        if (!producerIds.contains(id)) {
            producerIds.add(id);
        }
    }

    /**
     * A zero minTime means unset and a zero min is ignored. Starting from 0 and 0: update(100,
     * 200) gives 100 and 200, update(50, 150) gives 50 and 200, and update(0, 300) gives 50 and
     * 300.
     */
    public final void updateTimeRange(long min, long max) {
        if ((min < minTime || minTime == 0) && min != 0) {
            minTime = min;
        }
        if (max > maxTime) {
            maxTime = max;
        }
    }

    public void setMaxSize(int size) {
        if (size < 0)
            return;
        this.maxSize = size;
    }

    /**
     * Zero or negative counts are ignored, so the total never goes down.
     */
    private void addCount(int logCount) {
        if (logCount <= 0)
            return;
        this.logCount += logCount;
    }

    /**
     * With the default 614400, the batch counts as full once 614400 or more logs have been added.
     */
    public boolean isFull() {
        return this.logCount >= this.maxSize;
    }

    public boolean hasReached(int n) {
        return this.logCount >= n;
    }

    /**
     * In file mode an empty or failed batch is empty whatever the count; in memory mode only the
     * array length matters.
     */
    public boolean isEmpty() {
        if (fileMode) {
            if (state != STATE_FINISHED && state != STATE_WRITING) {
                return true;
            }
            return logCount == 0;
        } else {
            return (dataArray.length() == 0);
        }
    }

    /**
     * Unlike finish, the MD5 here covers the text of the whole data array. A JSONException is only
     * logged, so the returned object may lack the later keys.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        JSONObject metadata = new JSONObject();
        try {
            object.put("data", dataArray);
            // Same bound rule as in finish; it also changes the fields, so a later call sees the
            // adjusted minTime.
            if (this.minTime == 0 || this.maxTime == 0) {
                this.minTime = this.maxTime;
            }
            metadata.put("mintime", Long.toString(minTime));
            metadata.put("maxtime", Long.toString(maxTime));
            metadata.put("createtime", Long.toString(System.currentTimeMillis()));
            metadata.put("uploadtime", Long.toString(System.currentTimeMillis()));
            // The md5 is computed from the array's current text each time, so calling toJson twice
            // gives the same hash but new create and upload times.
            String md5 = HashUtils.toMd5(dataArray.toString().getBytes(), true);
            metadata.put("md5", md5);
            object.put("metadata", metadata);
            object.put("isAbtest", abTest);
            object.put("isreal", isReal ? "1" : "0");
        } catch (JSONException e) {
            if (DEBUG)
                Log.d(TAG, "json exception:");
        }
        return object;
    }

    /**
     * Sets dataArray to null, so getDataArray returns null afterwards and the in-memory methods no
     * longer have an array to use.
     */
    public void clear() {
        sourceIdMap.clear();
        producerIds.clear();
        dataArray = null;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getAbTest() {
        return abTest;
    }

    public long getMinTime() {
        return minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        this.isReal = real;
    }

}
