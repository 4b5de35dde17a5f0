/*
 * Models one offline download task as the client shows it, and builds it from task info or task
 * progress sent by the server, from the response to adding a task, and from cloud files already
 * stored. The converters share two helpers. saveTaskName takes the display name from the last path
 * segment, and spliceBTServerUrl points a BT task's path at its single file or at its task folder.
 * Server times arrive in seconds and are stored in milliseconds. Static checks on submitted URLs
 * sit alongside.
 */
package com.baidu.netdisk.share.io.model;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 离线下载资源的实体类
 *
 */
public class OfflineResource {

    public static final String TAG = "OfflineResource";

    /**
     * 云下载任务类型： 转存任务
     */
    public static final int TRANSFER_TASK = 1001;

    /**
     * Root folder for default save paths; getDefaultSavePath("movie") yields this folder, the
     * separator, then "movie".
     */
    public static final String TARGET_PATH = "/我的资源";

    /**
     * Marker for a status or task type that no converter has set; mStatus and mTaskType start at
     * this value.
     */
    public static final int ILLEGAL_TYPE = -1;
    public static final int ILLEGAL_CATEGORY = -1;

    /**
     * 任务ID
     */
    public String mTaskId;

    /**
     * 下载时间
     */
    public long mCreateTime;

    /**
     * 任务开始时间
     */
    public long mStartTime;

    /**
     * 任务完成时间
     */
    public long mFinishTime;

    /**
     * 文件大小
     */
    public long mFileSize;

    /**
     * 已完成的大小
     */
    public long mFinishSize;

    /**
     * 资源在网盘空间里的完整路径
     */
    public String mServerUrl;

    /**
    * 用户提交的下载源路径
    */
    public String mSourceUrl;

    public long mLid;

    /**
     * 任务状态
     */
    public int mStatus = ILLEGAL_TYPE;

    /**
     * 资源名称
     */
    public String mTaskName;

    /**
     * 任务的类型
     */
    public int mTaskType = ILLEGAL_TYPE;

    /**
     * 离线下载文件fsid
     */
    public String mFsid;

    /**
     * BT tasks get 7 and other task-info tasks get the category of their file type; the progress
     * converter leaves it at ILLEGAL_CATEGORY.
     */
    public int mTaskCategory = ILLEGAL_CATEGORY;

    public static final int TASK_QUERY_OK = 0;

    /**
     * 离线下载秒传类型
     */
    public static final int RAPID_DOWNLOAD = 0;

    /**
     * 离线下载BT类型
     */
    public static final int BT_TASK = 2;


    public OfflineResource() {
    }

    /**
     * 将离线下载需要的RestTaskInfo转化为OfflineResource
     * @param restTaskInfo
     */
    public static OfflineResource changeRestTaskInfo2OfflineResource(String taskId, RestTaskInfo restTaskInfo) {
        // The 1000L literal makes the seconds-to-milliseconds product a long, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms without int overflow even if the seconds field is an int.
        OfflineResource resource = new OfflineResource();
        // 离线下载的时间是秒为单位，必须转化为毫秒
        resource.mCreateTime = restTaskInfo.createTime * 1000L;

        // 对于BT任务，将“/我的资源/BT任务名/视频或目录名”路径展开
        if (restTaskInfo.isBT()) {
            // For example, savePath "/d/" with the single file "a.mp4" gives "/d/a.mp4"; otherwise
            // the result is "/d/" plus the task name.
            resource.mServerUrl = spliceBTServerUrl(restTaskInfo.savePath,
                    restTaskInfo.taskName, restTaskInfo.fileList);
        } else {
            resource.mServerUrl = restTaskInfo.savePath;
        }

        // 源路径
        resource.mSourceUrl = restTaskInfo.sourceUrl;
        resource.mStatus = restTaskInfo.status;
        resource.mTaskType = restTaskInfo.odType;
        resource.mTaskId = taskId;

        //解析任务名
        if (restTaskInfo.isBT()) {
            // The name comes from taskName when present. Otherwise it is the last segment of the
            // source URL for BT tasks and of the expanded server path for others, which is why
            // mServerUrl must be set before this call.
            saveTaskName(restTaskInfo.taskName,
                    resource.mSourceUrl, resource);
        } else {
            saveTaskName(restTaskInfo.taskName,
                    resource.mServerUrl, resource);
        }

        resource.mFsid = String.valueOf(restTaskInfo.fsid);

        if (restTaskInfo.isBT()) {
            // BT任务的分类
            resource.mTaskCategory = 7;
        } else {
            resource.mTaskCategory = FileTypeUtil.getCategory(FileType.getType(resource.mServerUrl, false));
        }

        return resource;
    }

    /**
     * 拼接BT任务的路径，如：savePath = "/我的资源"，fileList = 视频不带“/”,
     * 目录带“/”，则指向视频或目录
     *
     * @param savePath
     * @param taskName
     * @param fileList
     * @return
     */
    public static String spliceBTServerUrl(String savePath, String taskName,
            ArrayList<RestTaskFileListInfo> fileList) {

        // The parts are joined without a separator, so savePath has to end with one already;
        // isBTTask treats exactly such paths as BT.
        if (isSingleFileBTTask(fileList)) {
            return savePath + fileList.get(0).fileName;
        } else {
            return savePath + taskName;
        }

    }

    public static boolean isSingleFileBTTask(ArrayList<RestTaskFileListInfo> fileList) {
        // True only for a list of exactly one entry whose name has no parent path according to
        // FileUtils2.getParentPath. A null list, an empty list, several entries, or a single
        // "dir/a.mp4" all give false.
        return fileList != null && fileList.size() == 1
                && TextUtils.isEmpty(FileUtils2.getParentPath(fileList.get(0).fileName));
    }

    /**
     * 将离线下载需要的RestTaskProgressInfo转化为OfflineResource
     * @param restTaskProgressInfo
     */
    public static OfflineResource changeRestTaskInfo2OfflineResource(String taskId,
            RestTaskProgressInfo restTaskProgressInfo) {
        // Unlike the task-info converter, this one detects BT by a trailing separator on savePath.
        // It leaves mTaskType and mTaskCategory at their -1 markers and fills sizes and start and
        // finish times.
        OfflineResource resource = new OfflineResource();
        resource.mTaskId = taskId;
        // 离线下载的时间是秒为单位，必须转化为毫秒
        resource.mCreateTime = restTaskProgressInfo.createTime * 1000L;
        resource.mFileSize = restTaskProgressInfo.fileSize;
        resource.mFinishSize = restTaskProgressInfo.finishedSize;
        resource.mStartTime = restTaskProgressInfo.startTime * 1000L;
        resource.mFinishTime = restTaskProgressInfo.finishTime * 1000L;

        //解析任务名
        if (isBTTask(restTaskProgressInfo.savePath)) {
            // The fallback name source is the raw save path for non-BT tasks, because mServerUrl
            // is only built below.
            saveTaskName(restTaskProgressInfo.taskName,
                    restTaskProgressInfo.sourceUrl, resource);
        } else {
            saveTaskName(restTaskProgressInfo.taskName,
                    restTaskProgressInfo.savePath, resource);
        }

        // 对于BT任务，将“/我的资源/BT任务名/视频或目录名”路径展开
        if (isBTTask(restTaskProgressInfo.savePath)) {
            resource.mServerUrl = spliceBTServerUrl(restTaskProgressInfo.savePath,
                    restTaskProgressInfo.taskName, restTaskProgressInfo.fileList);
        } else {
            resource.mServerUrl = restTaskProgressInfo.savePath;
        }

        resource.mSourceUrl = restTaskProgressInfo.sourceUrl;

        // A TASK_EXISTS status is stored as DOWNLOAD_CANCEL; this also rewrites the status on the
        // passed-in progress object.
        if (restTaskProgressInfo.status == OfflineResourceEnum.TASK_EXISTS.valueOf()) {
            restTaskProgressInfo.status = OfflineResourceEnum.DOWNLOAD_CANCEL.valueOf();
        }
        resource.mStatus =  restTaskProgressInfo.status;
        resource.mFsid = String.valueOf(restTaskProgressInfo.fsid);

        return resource;
    }

    /**
     * 是否是bt任务
     * @param filePath
     * @return
     */
    public static boolean isBTTask(String filePath) {
        // Only a trailing File.separator marks a BT path: "/d/" is BT and "/d/a.mp4" is not. A
        // null path throws NullPointerException.
        return filePath.endsWith(File.separator);
    }

    public static void saveTaskName(String taskName,
                                     String serverUrl, OfflineResource resource) {
        // A non-empty taskName always wins over serverUrl, and only its last segment is kept.
        // "x/y/z" gives "z", and "/d/x/" gives "x" because split drops trailing empty strings. "/"
        // splits to an empty array, which leaves mTaskName unchanged.
        if (!TextUtils.isEmpty(taskName)) {
            String[] taskNameDetail = taskName.split(File.separator);
            if (taskNameDetail != null && taskNameDetail.length > 0) {
                resource.mTaskName = taskNameDetail[taskNameDetail.length - 1];
            }
        } else if (!TextUtils.isEmpty(serverUrl)) {
            String[] serverUrlDetail = serverUrl.split(File.separator);
            if (serverUrlDetail != null && serverUrlDetail.length > 0) {
                resource.mTaskName = serverUrlDetail[serverUrlDetail.length - 1];
            }
        }
    }

    /**
     * 将文件转化为OfflineResource对象
     * @param file 云端文件对象
     * @param isNeedFsid 是否需要fsid
     */
    public static OfflineResource changeFile2OfflineResource(CloudFile file, boolean isNeedFsid) {
        // Treats the cloud file as a finished transfer: every time is now, the finished size
        // equals the file size, the status is DOWNLOAD_COMPLETE and the type is TRANSFER_TASK.
        // mFsid stays null unless isNeedFsid is set.
        long currentTime = System.currentTimeMillis();
        OfflineResource resource = new OfflineResource();
        resource.mCreateTime = currentTime;
        resource.mFinishTime = currentTime;
        resource.mFileSize = file.size;
        resource.mFinishSize = file.size;
        resource.mStartTime = currentTime;
        resource.mFinishTime = currentTime;
        if (isNeedFsid) {
            DebugLog.d(TAG, "file id =" + file.id);
            resource.mFsid = String.valueOf(file.id);
        }
        resource.mTaskCategory = file.category;
        resource.mServerUrl = file.path;
        resource.mTaskName = file.filename;
        resource.mTaskType = TRANSFER_TASK;
        resource.mStatus = OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf();
        return resource;
    }

    /**
     * 将添加离线下载任务的返回数据转化为OfflineResource
     * @param response
     * @return
     */
    public static OfflineResource changeAddRestTaskResponse2OfflineResource(AddRestTaskResponse response) {
        OfflineResource resource = new OfflineResource();
        resource.mTaskId = response.taskId;
        // Only a rapid download (rapidDownload == 0) gets a DOWNLOADING status and current times.
        // Any other value returns just the task id, with the status still -1.
        if (response.rapidDownload == RAPID_DOWNLOAD) {
            resource.mStatus = OfflineResourceEnum.DOWNLOADING.valueOf();
            long currentTime = System.currentTimeMillis();
            resource.mCreateTime = currentTime;
            resource.mStartTime = currentTime;
            resource.mFinishTime = currentTime;
        }
        return resource;
    }

    /**
     * 将文件List转化为OfflineResource List
     *
     * @param files 文件列表对象
     * @param isNeedFsid 是否需要文件的fsid
     * @return
     */
    public static ArrayList<OfflineResource> changeFile2OfflineResource(List<CloudFile> files,
            boolean isNeedFsid) {
        ArrayList<OfflineResource> resources = new ArrayList<OfflineResource>();
        // Null or empty input throws, but a non-empty list can still give an empty result, because
        // files with an empty path are skipped.
        if (files == null || files.size() == 0) {
            throw new IllegalArgumentException("files is null or size ==0");
        }
        int length = files.size();
        CloudFile file;
        for (int i = 0; i < length; i++) {
            file = files.get(i);
            /**
             * 如果资源的目标路径为空，则不加入List中
             */
            if (TextUtils.isEmpty(file.path)) {
                continue;
            }
            resources.add(changeFile2OfflineResource(file, isNeedFsid));
        }
        return resources;
    }

    /**
     * 判断是否是资源的URL
     *
     * @param url
     * @return
     */
    public static boolean isResourceUrl(String url) {
        if (!isUrlValid(url)) {
            return false;
        }
        String detailUrl = url.replace("://", "");
        int fileNameIndex = detailUrl.lastIndexOf("/");
        if (fileNameIndex < 0 || detailUrl.length() < 6 || fileNameIndex >= detailUrl.length() - 1) {
            return false;
        }

        return detailUrl.substring(fileNameIndex + 1, detailUrl.length() - 1).contains(".");
    }

    /**
     * 判断url是否不合法
     * @param url 需要验证的字符串
     *
     * @return 不合法返回false，否则返回true
     */
    public static boolean isUrlValid(CharSequence url) {
        String rule = "^(http://|https://|ftp://|magnet:|ed2k://).+";
        DebugLog.d(TAG, "url=" + url
                + " rule =" + rule);
        return Pattern.compile(rule, Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }

    /**
     * 判断离线下载的url是否是BT的种子文件，只简单判断
     *
     * @param url
     * @return
     */
    public static boolean isBTFile(String url) {
        // Only the suffix is checked, after lower-casing with the default locale, so "A.TORRENT"
        // counts and a magnet link does not.
        return url.toLowerCase(Locale.getDefault()).endsWith(".torrent");
    }

    /**
     * 获取任务的默认保存路径
     *
     * @param taskName 目标路径前缀
     * @return
     */
    public static String getDefaultSavePath(String taskName) {
        return TARGET_PATH + File.separator + taskName;
    }

}
