/*
 * Runs on a background thread to turn a batch of event records into JSON rows, append them to a
 * per-client cache file, and possibly move that file aside for upload. run drives the steps in
 * order: build rows, merge them into the file, then report a boolean through the handler. The file
 * is moved when uploading is forced on a non-empty file, or when its size reaches the configured
 * limit.
 */
package com.baidu.abtest.statistic;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.abtest.utils.Constants;
import com.baidu.abtest.utils.FileUtils2;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.ExperimentManager;
import com.baidu.abtest.statistic.event.EventRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class WriteToFileTask extends Thread {
    public static final String TAG = "WriteToFileTask";

    public Context mContext;
    /**
     * Read only once in run. When null or empty nothing new is written, but a forced run still
     * checks the existing file.
     */
    public Collection<EventRecord> events;
    //是否保存后强制上传
    public boolean forceUpload;
    /**
     * Supplies the file size limit that saveToFile checks.
     */
    public ExperimentManager config;
    /**
     * Held weakly so this thread does not keep the handler reachable; if the handler has been
     * collected, the result is dropped.
     */
    public WeakReference<Handler> handlerRef;

    /**
     * @param forceUpload 是否保存后立即上传
     */
    public WriteToFileTask(Context context, Handler handler, Collection<EventRecord> events,
                           boolean forceUpload) {
        this.mContext = context;
        this.handlerRef = new WeakReference<Handler>(handler);
        this.events = events;
        this.forceUpload = forceUpload;
        this.config = ExperimentManager.getInstance(context);
    }

    @Override
    public void run() {
        //set the priorities of background task
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ArrayList<JSONArray> parsedEvents = null;
        if (events != null && events.size() > 0) {
            parsedEvents = buildLogItems();
        }
        boolean saveSuccess = false;
        // A save still runs with no new rows when forceUpload is set, so a file already cached can
        // be moved for upload.
        if (forceUpload || (parsedEvents != null && parsedEvents.size() > 0)) {
            saveSuccess = saveToFile(parsedEvents, forceUpload);
            LogWrapper.debug(TAG, " has upload file: " + saveSuccess);
        }
        // The handler is told even when nothing was saved, with false in that case.
        notifyResult(saveSuccess);
    }

    /**
     * Each record becomes a five-slot row [id, type, timestamp, eventKey, count], the layout that
     * mergeSavedData describes. If a put throws, the loop ends and only the rows built before it
     * are returned.
     */
    private ArrayList<JSONArray> buildLogItems() {
        ArrayList<JSONArray> saveEventLog = new ArrayList<JSONArray>(events.size());
        try {
            for (EventRecord event : events) {
                JSONArray eventItem = new JSONArray();
                //app id
                eventItem.put(0, event.getId());
                //事件类型
                eventItem.put(1, event.getType());
                //发生时间
                eventItem.put(2, event.getTimestamp());
                //唯一标识事件
                eventItem.put(3, event.getEventKey());
                // 事件次数,一般是1,大于1 时通常是pv 事件.
                eventItem
                        .put(4, event.getCount());
                saveEventLog.add(eventItem);
            }
        } catch (JSONException e) {
            LogWrapper.warn(TAG, "create save logItem failure!", e);
        }
        return saveEventLog;
    }


    /**
     * @param saveEventLog 需要写入文件的日志内容,可为空
     * @param forceUpload  为true且文件非空时,将文件移动至上传目录
     * @return 文件是否已移动至上传目录; 未移动时返回forceUpload
     */
    private boolean saveToFile(ArrayList<JSONArray> saveEventLog, boolean forceUpload) {
        File parentDir = Constants.getLogDir(mContext);
        FileUtils2.ensureDirectory(parentDir);
        String clientId = ExperimentManager.getInstance(mContext).getClientId();
        if (TextUtils.isEmpty(clientId)) {
            clientId = Constants.getDefaultClientId();
        }
        // The cache file is named after the client id, with the default id used when none is set,
        // so rows for one client accumulate in one file in the log directory.
        File targetFile = new File(parentDir, clientId);

        if (saveEventLog != null && saveEventLog.size() > 0) {
            writeToFile(saveEventLog, targetFile);
        }
        //文件大小是否达到上限
        boolean saveCacheCompleted = targetFile.length() >= config.getConfig().getMaxSize();
        LogWrapper.debug(TAG, " save data to file forceUpload: " + forceUpload +
                " reach file size limit: " + saveCacheCompleted);
        //未强制上传或文件为空,且未达到上限时,不移动文件
        if ((!forceUpload || targetFile.length() <= 0) && !saveCacheCompleted) {
            return forceUpload;
        }
        boolean moveToBackupSuccess = FileUtils2.moveToBackup(parentDir, targetFile, clientId);
        // When forceUpload is set the result is true whatever the move returned; otherwise it is
        // the move result.
        return moveToBackupSuccess || forceUpload;
    }


    /**
     * The whole file is read, merged and rewritten on each save, so the cost grows with the size
     * of the cached file.
     */
    private void writeToFile(ArrayList<JSONArray> saveEventLog, File targetFile) {
        boolean targetNewCreate = FileUtils2.createFile(targetFile);
        // If createFile reports failure, nothing is written and this task keeps the new rows
        // nowhere else.
        if (!targetNewCreate) {
            LogWrapper.warn(TAG, "create save file failure!");
            return;
        }
        LogWrapper.debug(TAG, "start write to file, file path = " + targetFile.getAbsolutePath());
        // 读取已存在的缓存文件
        String savedData = FileUtils2.readFileToString(targetFile, true);
        // 合并老数据与新需要存储的数据
        String needSavedData = mergeSavedData(savedData, saveEventLog);
        FileUtils2.writeStringToFile(targetFile, needSavedData, true);
    }

    private void notifyResult(boolean saveSuccess) {
        Handler resultHandler = handlerRef.get();
        if (resultHandler != null) {
            // The boolean travels as the message object under code 5002.
            resultHandler.sendMessage(resultHandler.obtainMessage(5002,
                    saveSuccess));
        }
    }

    // 将新的数据合并到已存在的数据中，格式如下：[[id, type, time, eventKey, count], ...]
    private String mergeSavedData(String savedData, ArrayList<JSONArray> events) {
        // Missing or unparsable saved text is replaced by an empty array, so the old content is
        // discarded by the rewrite.
        JSONArray savedEventsArray = null;
        if (savedData != null) {
            try {
                savedEventsArray = new JSONArray(savedData);
            } catch (JSONException e) {
                LogWrapper.warn(TAG, "writeDataToFile, create savedData to Json, JSONException!", e);
            }
        }
        if (savedEventsArray == null) {
            savedEventsArray = new JSONArray();
        }
        // Example: saved text [[1,2,100,"k",1]] plus one new row gives a two-element array, with
        // the old rows first.
        for (JSONArray eventArray : events) {
            savedEventsArray.put(eventArray);
        }

        return savedEventsArray.toString();
    }
}
