/*
 * Sorts file names into type buckets through FileType checks and records one statistics event per
 * file. The event is either a multi-field event under a name the caller gives or an old event with
 * a fixed name. Each reporter tests the types in its own order and takes the first match, so a
 * name that passes two checks lands in whichever comes first. Category clicks map a numeric id to
 * an event name instead of using a file name.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.List;

/**
 * 用于文件的统计
 *
 */
public class FileStatistics {
    
    /**
     * 按文件类型统计列表中的每个文件，空文件名跳过
     */
    public static void reportFileTypes(String statName,List<String> files) {
        // A null or empty list returns at once, and the size is read only once before the loop.
        if (files == null || files.size() == 0) return;
        for (int i = 0, size = files.size(); i < size; i++) {
            // Null and empty names are skipped here, and reportFileTypeEvent repeats the same
            // check for callers that reach it directly.
            if (files.get(i) == null || "".equals(files.get(i))) continue;
            reportFileTypeEvent(statName, files.get(i));
        }
    }
    
    public static void reportFileTypeEvent(String statName,String fileName){
        if (fileName == null || "".equals(fileName)) return;
        // The order is music, doc, video, image, app, zip, and anything unmatched is logged as
        // other, so every non-empty name produces exactly one event.
        if (FileType.isMusic(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "audio");
            
        } else if (FileType.isDoc(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "doc");
            
        } else if (FileType.isVideo(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "video");
            
        } else if (FileType.isImage(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "image");
            
        } else if (FileType.isApp(fileName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "app");
        } else if(FileType.isZipFile(fileName)){
        	NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "zip");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statName, "other");
            
        }
    }

    /**
     * 点击分类
     */
    public static void reportCategoryClick(int id) {
        // Ids 1 to 7 map to event names, and any other id leaves event null.
        String event = null;
        switch(id){
            case 1:
                event = "click_category_video";
                break;
            case 2:
                event =  "click_category_audio";
                break;
            case 3:
                event =  "click_category_image";
                break;
            case 4:
                event =  "click_category_document";
                break;
            case 5:
                event =  "click_category_application";
                break;
            case 6:
                event =  "click_category_other";
                break;
            case 7:
                // Case 7 is the last case, so it needs no break.
                event =  "click_category_bt";
        }
        // 未知分类不统计
        if (event != null) {
            NetdiskStatisticsLog.recordOldEvent(event);
        }
    }

    /**
     * 打开文件类型统计，打开来源记为 unknown
     */
    public static void reportOpenFileType(String fileName) {
        reportOpenFile(fileName, "unknown");
    }

    /**
     * 打开文件类型统计
     */
    public static void reportOpenFile(String fileName,String source) {
        // The music, video and app branches record old events, and music and video each add a
        // second preview event. Images have no branch here, so they count as open_other_file.
        if (FileType.isMusic(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("open_audio_file");
            NetdiskStatisticsLog.recordOldEvent("DTMusicPreview");
            
        } else if (FileType.isDoc(fileName)) {
       		// Only documents go through the multi-field log, which carries the category, the
       		// extension from FileUtils2 and the source. The source argument reaches the log only
       		// in this branch.
       		NetdiskStatisticsLogForMutilFields.getInstance().
       		logEvent("open_doc_file", "document", FileUtils2.getExtension(fileName), source);
            NetdiskStatisticsLog.recordOldEvent("DTDocPreview");

            
        } else if (FileType.isVideo(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("open_video_file");
            NetdiskStatisticsLog.recordOldEvent("DTVideoPreview");
            
        } else if (FileType.isApp(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("open_app_file");
        } else if(FileType.isZipFile(fileName)){
        	NetdiskStatisticsLog.recordOldEvent("open_zip_file");
        } else {
            NetdiskStatisticsLog.recordOldEvent("open_other_file");
        }
    }

    /**
     * 分享文件统计
     */
    public static void reportShareFile(String fileName) {
        // There is no else branch, so a name that matches none of the six types records nothing.
        if (FileType.isMusic(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_audio_file");
        } else if (FileType.isDoc(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_doc_file");
        } else if (FileType.isVideo(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_video_file");
        } else if (FileType.isApp(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_app_file");
        } else if (FileType.isImage(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_image_file");
        } else if (FileType.isZipFile(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("share_zip_file");
        }
    }

    /**
     * 上传文件统计
     */
    public static void reportUploadFileType(String fileName) {
        // This reporter checks BT where the others check zip, and it falls back to
        // upload_file_type_other.
        if (FileType.isMusic(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_audio");
        } else if (FileType.isDoc(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_doc");
        } else if (FileType.isVideo(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_video");
        } else if (FileType.isImage(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_image");
        } else if (FileType.isApp(fileName)) {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_app");
        } else if (FileType.isBT(fileName)){
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_bt");
        } else {
            NetdiskStatisticsLog.recordOldEvent("upload_file_type_other");
        }
    }
}
