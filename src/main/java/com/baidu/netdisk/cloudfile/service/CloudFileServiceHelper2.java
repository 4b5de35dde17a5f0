/*
 * Static entry points that turn requests on the signed-in user's cloud files into background work:
 * either an Intent with an action string, started through ServiceErrorHandler, or a job handed to
 * the executor from getExecutor. Most methods follow the same order: run checkLoginState, read
 * bduss and uid from AccountUtils and return quietly if either is empty, then pack both values
 * with the ResultReceiver into an Intent via buildIntent or into a BasicParam. The integer passed
 * to startServiceWithType differs by request kind. A few methods read local state before deciding:
 * refreshIfBusy reads provider flags, addToCollection counts local rows against a server limit,
 * and the scheduleTask methods read PersonalConfig. Several short methods only forward to a fuller
 * overload with fixed defaults.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.FileCollectionSettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

import java.util.ArrayList;

public class CloudFileServiceHelper2 extends CloudFileServiceHelper {

    /**
     * Log tag used by the DebugLog calls in this class; its text leaves off the trailing 2 of the
     * class name.
     */
    public static final String TAG = "CloudFileServiceHelper";
    /**
     * Error code that addToCollection puts under the "com.baidu.netdisk.ERROR" key when the
     * collection limit is reached.
     */
    public static final int ERROR_LIMIT_EXCEEDED = 10001;
    public static final int ERROR_OPERATION_FAILED = 10002;
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * Starts the diff action with service type 1, once the login check passes and both account
     * values are present.
     */
    public static void requestDiff2(Context context, ResultReceiver resultReceiver) {
        // The login check comes before any account value is read; when it returns false, this
        // method itself sends nothing further.
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        // TextUtils.isEmpty is true for both null and "", so a missing bduss ends the call here
        // without any reply from this method.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // buildIntent puts bduss, uid and the receiver into the Intent, and the action is set on
        // the returned Intent afterwards.
        ServiceErrorHandler.startServiceWithType(1,
                context, buildIntent(context, bduss, uid, resultReceiver).setAction("com.baidu.netdisk.ACTION_DIFF"));
    }

    /**
     * Records deletion statistics and then runs a DeleteFileJob on the executor; sortKey and order
     * are passed to the job unchanged.
     */
    public static void deleteFiles(Context context, ResultReceiver resultReceiver,
                                     ArrayList<String> list,
                                     String deleteDir, int typeDelete, String tid,
                                     String sortKey, String order) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // A null list skips only the per-file count event: the delete_times event is still
        // recorded and the job still runs, receiving the null list.
        if (null != list) {
            NetdiskStatisticsLog.recordOldEventCount("delete_files", list.size());
        }
        // Statistics are recorded only after the login and account checks pass, so rejected calls
        // are not counted.
        NetdiskStatisticsLog.recordOldEvent("delete_times");
        // BasicParam holds the context, receiver, uid and bduss that the job needs.
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context)
                .execute(new DeleteFileJob(basicParam, deleteDir, list, typeDelete, tid, sortKey, order));
    }

    /**
     * Same as deleteFiles, with empty strings for sortKey and order.
     */
    public static void deleteFilesSimple(Context context, ResultReceiver resultReceiver,
                                   ArrayList<String> list,
                                   String deleteDir, int typeDelete, String tid) {
        deleteFiles(context, resultReceiver, list, deleteDir, typeDelete, tid, "", "");
    }

    /**
     * Deletes with a null deleteDir, type 0 and a null tid, and goes through deleteFilesSimple and
     * so also gets the empty sort settings.
     */
    public static void deleteFilesDefault(Context context, ResultReceiver resultReceiver, ArrayList<String> list) {
        deleteFilesSimple(context, resultReceiver, list, null, 0, null);
    }

    /**
     * Asks for the quota with needQuota true, so the is_need_quota extra is left out of the
     * Intent.
     */
    public static void getQuota(Context context, ResultReceiver resultReceiver) {
        getQuotaWithFlag(context, resultReceiver, true);
    }

    /**
     * Forwards with a null appId, so EXTRA_APPID is never set on this path.
     */
    public static void getQuotaWithFlag(Context context, ResultReceiver resultReceiver, Boolean needQuota) {
        getQuotaForApp(context, resultReceiver, needQuota, null);
    }

    /**
     * Builds the GET_QUOTA request; the two optional extras are only written when they differ from
     * the defaults.
     */
    public static void getQuotaForApp(Context context, ResultReceiver resultReceiver, Boolean needQuota, String appId) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent =  buildIntent(context, bduss, uid, resultReceiver).setAction(
                "com.baidu.netdisk.ACTION_GET_QUOTA");

        // needQuota is a boxed Boolean, and unboxing it here throws NullPointerException when it
        // is null. The extra is only written when the value is false, so a true value shows up on
        // the Intent as a missing extra.
        if (!needQuota) {
            intent.putExtra("is_need_quota", needQuota);
        }

        // A null or empty appId leaves EXTRA_APPID off the Intent.
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("EXTRA_APPID", appId);
        }
        // Service type 2 is shared with getSafeBoxQuota, which uses the same action.
        ServiceErrorHandler.startServiceWithType(2,
                context, intent);
    }

    /**
     * 获取安全箱容量信息
     */
    public static void getSafeBoxQuota(Context context, ResultReceiver resultReceiver, int resId, int calQuota) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Uses the same GET_QUOTA action and service type as getQuotaForApp; the request is told
        // apart only by the safe_box and cal_quota extras, and is_need_quota and EXTRA_APPID are
        // never set here.
        Intent intent = buildIntent(context, bduss, uid, resultReceiver).setAction("com.baidu.netdisk.ACTION_GET_QUOTA");
        intent.putExtra("safe_box", resId);
        intent.putExtra("cal_quota", calQuota);
        ServiceErrorHandler.startServiceWithType(2, context, intent);
    }


    /**
     * Runs a MoveJob on the executor; tid may be null, and the job takes sourceDir before desDir,
     * the reverse of this method's parameter order.
     */
    public static void moveFiles(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> list,
                                   String desDir, String sourceDir, int typeMove, @Nullable String tid) {

        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        // MoveJob receives the list, then sourceDir, then desDir, then typeMove and tid.
        getExecutor(context)
                .execute(new MoveJob(basicParam, list, sourceDir, desDir, typeMove, tid));
    }

    /**
     * Runs a MoveCopyJob; as in moveFiles, sourceDir is passed before desDir, and no tid is
     * passed.
     */
    public static void copyFiles(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> list,
            String desDir, String sourceDir, int typeMove) {

        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).execute(
            new MoveCopyJob(basicParam, list, sourceDir, desDir, typeMove));
    }


    /**
     * Hands a BabyCopyJob to the executor through enqueue rather than execute, as refreshFileList,
     * renameFile and the collection methods also do.
     */
    public static void fetchFileTask(Context context, ResultReceiver resultReceiver, String path,
                                   int category, String tid) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).enqueue(
            new BabyCopyJob(basicParam, path, category, tid));
    }

     /**
      * Runs a RenameJob, passing every argument through in the order this method receives them,
      * together with the account BasicParam.
      */
     public static void processFileRequest(Context context, ResultReceiver resultReceiver,
                                          String path, String target, String taskID,
                                          int type, String userID, boolean needLocalAsFix) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context)
                .execute(new RenameJob(basicParam, path, target, taskID, type, userID,
                        needLocalAsFix));
    }

    /**
     * Starts the directory listing with service type 3, carrying the file name and the
     * isNotForceRefresh flag.
     */
    public static void getDirectoryFileList(
            Context context,
            ResultReceiver resultReceiver,
            String filename,
            boolean isNotForceRefresh) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = buildIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST")
                .putExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", isNotForceRefresh)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", filename);

        ServiceErrorHandler.startServiceWithType(3, context, intent);
    }

    /**
     * Starts a search with service type 4; of the category array, only its first element is sent.
     */
    public static void searchFiles(
            Context context,
            ResultReceiver resultReceiver,
            String filename, int[] category,
            boolean ignoreDocFromOther, String searchDir, int sortConfig
    ) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // The category extra is -1 when the array is null or empty, and category[0] otherwise: {3,
        // 5} sends 3 and drops 5. sortConfig is stored under the EXTRA_TASK_TYPE key.
        Intent intent = buildIntent(context, bduss, uid, resultReceiver).setAction(
                "com.baidu.netdisk.ACTION_SEARCH")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", filename)
                .putExtra("com.baidu.netdisk.EXTRA_CATEGORY",
                        (category == null || category.length == 0) ? -1 : category[0])
                .putExtra("extra_filter_dir", ignoreDocFromOther)
                .putExtra("extra_search_dir", searchDir)
                .putExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", sortConfig);

        ServiceErrorHandler.startServiceWithType(4, context, intent);
    }

    /**
     * Asks for search terms for a keyword; the keyword is stored under the EXTRA_FILE_NAME key, as
     * in searchFiles.
     */
    public static void getSearchTerms(
            Context context,
            ResultReceiver resultReceiver,
            String keyword, boolean localSearch) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = buildIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_SEARCH_TERMS")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", keyword)
                .putExtra("extra_is_local_search", localSearch);
        // Uses ServiceErrorHandler.startService, which takes no type number, unlike most methods
        // here.
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * Requests the file list for one category.
     */
    public static void getCategoryFileList(Context context,
            ResultReceiver resultReceiver,
            int category) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent =  buildIntent(context, bduss, uid, resultReceiver).setAction(
                "com.baidu.netdisk.ACTION_GET_CATEGORY_FILE_LIST").putExtra("com.baidu.netdisk.EXTRA_CATEGORY", category);
        // Calls context.startService directly rather than going through ServiceErrorHandler, so
        // any exception it throws reaches the caller.
        context.startService(intent);
    }

    /**
     * Starts directory creation with service type 5: directoryName goes under EXTRA_DIRECTORY and
     * path under EXTRA_PATH.
     */
    public static void createDirectory(Context context,
            ResultReceiver resultReceiver,
            String path, boolean isNoName,
            String directoryName, boolean share) {


        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // The isNoName flag is stored under the key spelled EXTRA_IS_NORE_NAME; whatever reads it
        // must use that exact spelling.
        Intent intent = buildIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_CREATE_DIRECTORY")
                .putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", directoryName)
                .putExtra("com.baidu.netdisk.EXTRA_PATH", path)
                .putExtra("com.baidu.netdisk.EXTRA_IS_NORE_NAME", isNoName)
                .putExtra("com.baidu.netdisk.EXTRA_IS_SHARE", share);

        ServiceErrorHandler.startServiceWithType(5, context, intent);
    }

    /**
     * 检查文件路径是否存在
     */
    public static void checkFilePathExists(Context context, String path,
            ResultReceiver resultReceiver) {

        // Unlike most methods here, no checkLoginState call comes before the account reads; only
        // the two emptiness checks gate this request.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = buildIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_FILE_PATH_EXISTS")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST", path);

        // Service type 6; the path is stored under the EXTRA_FILE_PATH_EXIST key.
        ServiceErrorHandler.startServiceWithType(6,
                context, intent);
    }

    /**
     * Exact, case-sensitive match against the delete action; a null action gives false because the
     * constant's equals is called, not the argument's.
     */
    public static boolean isDeleteAction(String action) {
        return "com.baidu.netdisk.ACTION_DELETE".equals(action);
    }

    /**
     *  开始删除或者加载文件之前、判断是否需要取消本次刷新
     * @return 是否取消本次刷新
     */
    public static boolean refreshIfBusy(Context context, ResultReceiver resultReceiver,
            String msg, CloudFileProviderHelper cloudFileProviderHelper) {
        // Both states are read for the same msg key from the provider helper.
        int operate = cloudFileProviderHelper.getOperatingState(context, msg);
        int refresh = cloudFileProviderHelper.getRefreshingState(context, msg);
        // The operating state is tested with a static helper, and the refreshing state with an
        // instance helper on the same object.
        boolean isDeleting = CloudFileProviderHelper.isPropertyOne(operate);
        boolean isLoading = cloudFileProviderHelper.isPropertyOneInstance(refresh);
        // A non-short-circuit OR; both flags are already computed, so the result is the same as
        // with ||.
        boolean forceRefresh = isDeleting | isLoading;
        if (forceRefresh) {
            // 通知前端直接刷新
            if(null != resultReceiver) {
                Bundle oreo = new Bundle();
                // If a delete and a load are both running, the reply names the delete action,
                // because isDeleting is tested first.
                oreo.putString("com.baidu.netdisk.RESULT", isDeleting ?
                        "com.baidu.netdisk.ACTION_DELETE" : "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST");
                // The receiver is optional: with a null receiver the busy state is only logged,
                // and the method still returns true.
                resultReceiver.send(3, oreo);
            }
            DebugLog.d(TAG, "正在强刷" + msg + ",本次刷新取消");
        }
        return forceRefresh;
    }

    /**
     * Requests video resolution info with service type 7, gated by checkAccountInfo rather than by
     * checkLoginState plus separate emptiness checks.
     */
    public static void getVideoResolution(Context context, ResultReceiver resultReceiver,
                                            ArrayList<String> fsidArray) {
        String baiduBduss = AccountUtils.getInstance().getBduss();
        String baiduUid = AccountUtils.getInstance().getUid();
        // checkAccountInfo is given the values already read, so the receiver is passed in case the
        // check needs to reply.
        if(!checkAccountInfo(context, resultReceiver, baiduBduss, baiduUid)) {
            return;
        }
        // The fsid list is stored under the same EXTRA_PATH key that getFileMeta uses for paths.
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GETVIDEO_PCS_RESULOTION")
                .putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", fsidArray);
        ServiceErrorHandler.startServiceWithType(7,
                context, intent);
    }

    /**
     * Requests file metas for a list of paths with service type 8; requestFileMetasByPaths and
     * updateFileSuffix both forward here.
     */
    public static void getFileMeta(Context context, ResultReceiver resultReceiver,
                                     ArrayList<String> pathArray) {

        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = buildIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA")
                .putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", pathArray);
        ServiceErrorHandler.startServiceWithType(8,
                context, intent);
    }

    /**
     * Requests the free quota with service type 13.
     */
    public static void getFreeQuota(Context context, ResultReceiver resultReceiver) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String baiduBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(baiduBduss)) {
            return;
        }

        String baiduUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(baiduUid)) {
            return;
        }

        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FREE_QUOTA");
        ServiceErrorHandler.startServiceWithType(13, context, intent);
    }

    /**
     * Reads the task 7 flag with a default of 0 and returns only when it is exactly 1, so 0, -1 or
     * any other value requests task 7.
     */
    public static void scheduleTask7IfUnset(Context context, ResultReceiver resultReceiver) {
        int task7Scheduled = PersonalConfig.getInstance()
                .getInt("com.baidu.netdisk.ACTION_CREATE_TASK7", 0);
        if (1 == task7Scheduled) {
            return;
        }
        requestCreateTask(context, resultReceiver, 7);
    }

    /**
     * Requests task 7 only when the stored flag is -1; when nothing is stored, the default 0 makes
     * it return without a request.
     */
    public static void scheduleTask7IfSet(Context context, ResultReceiver resultReceiver) {
        int task7Scheduled = PersonalConfig.getInstance()
                .getInt("com.baidu.netdisk.ACTION_CREATE_TASK7", 0);
        if (-1 != task7Scheduled) {
            return;
        }
        requestCreateTask(context, resultReceiver, 7);
    }

    /**
     * Requests task 9 only when its stored flag is -1; the default of 0 returns without a request.
     */
    public static void scheduleTask9IfUnset(Context context, ResultReceiver resultReceiver) {
        int task9scheduled = PersonalConfig.getInstance()
                .getInt("com.baidu.netdisk.ACTION_CREATE_TASK9", 0);
        if (-1 != task9scheduled) {
            return;
        }
        requestCreateTask(context, resultReceiver, 9);
    }

    /**
     * Unlike most methods here, bduss and uid are read before the login check and go to
     * buildIntent without an emptiness test; only checkLoginState gates the request, which uses
     * service type 15.
     */
    public static void queryActivity(Context context, ResultReceiver resultReceiver) {
        String baiduBduss = AccountUtils.getInstance().getBduss();
        String baiduUid = AccountUtils.getInstance().getUid();
        if(!checkLoginState(context, resultReceiver)) {
            return;
        }
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_QUERY_ACTIVITY");
        ServiceErrorHandler.startServiceWithType(15, context, intent);
    }

    /**
     * Returns false when checkAccountInfo rejects the account and true once the request is
     * started; true only reports that the request was sent, not what it found.
     */
    public static boolean checkSpaceRecycled(Context context, ResultReceiver resultReceiver) {
        String baiduBduss = AccountUtils.getInstance().getBduss();
        String baiduUid = AccountUtils.getInstance().getUid();
        if(!checkAccountInfo(context, resultReceiver, baiduBduss, baiduUid)) {
            return false;
        }
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_CHECK_SPACE_RECYCLED");
        ServiceErrorHandler.startServiceWithType(16, context, intent);
        return true;
    }

    /**
     * Runs a SetDirectoryTypeInformationJob with the given DirectoryAttribute on the executor.
     */
    public static void updateDirectoryAttribute(Context context,
            ResultReceiver resultReceiver,
            DirectoryAttribute directoryAttribute) {

        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).execute(
            new SetDirectoryTypeInformationJob(
                basicParam, directoryAttribute));
    }

    /**
     * Runs a GetDirectoryTypeJob for albumId on the executor; no range check is made on the id
     * here.
     */
    public static void getCollectionById(Context context, ResultReceiver resultReceiver,
                                   long albumId) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).execute(
            new GetDirectoryTypeJob(basicParam, albumId));
    }

    /**
     * Sends the folder list and property with service type 17; the action is set after the extras,
     * which for an Intent makes no difference.
     */
    public static void setAlbumProperty(Context context, ArrayList<String> folders,
                                           int property, ResultReceiver resultReceiver) {

        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String baiduBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(baiduBduss)) {
            return;
        }
        String baiduUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(baiduUid)) {
            return;
        }
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .putStringArrayListExtra("com.baidu.netdisk.EXTRA_DIR_PATH_LIST", folders)
                .putExtra("com.baidu.netdisk.EXTRA_DIR_PROPERTY", property)
                .setAction("com.baidu.netdisk.action_set_album_property");
        // A SecurityException from starting the service is caught and logged as a warning, so the
        // caller gets no exception and this method sends no reply.
        try {
            ServiceErrorHandler.startServiceWithType(17,
                    context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "setAlbumProperty", e);
        }
    }

    /**
     * 获取相册配置
     */
    public static void getAlbumConfig(Context context, ResultReceiver resultReceiver) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String baiduBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(baiduBduss)) {
            return;
        }
        String baiduUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(baiduUid)) {
            return;
        }
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.action_query_album_configure");
        // Service type 19, with the same catch-and-log handling of SecurityException as
        // setAlbumProperty.
        try {
            ServiceErrorHandler.startServiceWithType(19,
                    context, intent);
        } catch (SecurityException e) {
            DebugLog.w(TAG, "getAlbumConfig", e);
        }

    }

    /**
     * Hands a DirectorySizeJob for the path list to the executor through enqueue.
     */
    public static void refreshFileList(Context context, ResultReceiver resultReceiver,
                                           ArrayList<String> pathList) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).enqueue(
            new DirectorySizeJob(basicParam, pathList));
    }

    /**
     * Enqueues an AppealFileJob, which receives an Evidence built from uid and bduss plus the
     * receiver, rather than a BasicParam.
     */
    public static void renameFile(Context context,
            ResultReceiver resultReceiver,
            CloudFile file,
            String fileName) {

        // A null file returns before the login check, so no login handling happens for it.
        if (file == null) {
            return;
        }
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Evidence evidence = new Evidence(uid, bduss);
        getExecutor(context).enqueue(new AppealFileJob(evidence,
                resultReceiver,
                file,
                fileName));
    }

    /*
     * 添加文件到收藏夹
     */
    public static void addToCollection(
            Context context,
            @NonNull ResultReceiver resultReceiver,
            long fsId) {
        // Adds a file to the collection only while the local count of collected rows stays below
        // the server-side limit.
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Negative ids are rejected after the account checks; an id of 0 passes.
        if (fsId < 0) {
            return;
        }

        // The limit comes from the FILE_COLLECTION server config, parsed by
        // FileCollectionSettings.
        int limit =
                new FileCollectionSettings(
                        ServerConfigKey.getConfig(ServerConfigKey.ConfigType.FILE_COLLECTION))
                        .getAddCollectionLimit();
        // Counts every row that queryAllFiles returns for this bduss; the cursor is closed right
        // after counting, before any reply is sent.
        Cursor cursor = new CloudFileProviderHelper(bduss).queryAllFiles();
        // When the query returns a null cursor, the limit check is skipped and the job is still
        // enqueued.
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            // The check counts the file being added: with a limit of 100, 99 rows still pass, and
            // 100 rows send ERROR_LIMIT_EXCEEDED with code 2.
            if (count >= limit) {
                Bundle result = new Bundle();
                result.putInt("com.baidu.netdisk.ERROR", ERROR_LIMIT_EXCEEDED);
                // The receiver is marked @NonNull and is used here without a null check.
                resultReceiver.send(2, result);
                return;
            }
        }
        // AddCollectionJob gets the context, receiver and account values directly, not as a
        // BasicParam.
        getExecutor(context).enqueue(
            new AddCollectionJob(context, resultReceiver, bduss, uid, fsId));
    }

    /**
     * Enqueues a CancelCollectionJob for one path, after the login and account checks.
     */
    public static void queryFileDetail(
            Context context,
            ResultReceiver resultReceiver, String path) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // An empty or null path returns without enqueuing the job and without any reply.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getExecutor(context).enqueue(
            new CancelCollectionJob(context, resultReceiver, bduss, uid, path));
    }

    /**
     * 获取超限信息
     */
    public static void queryQuotaOverrunInfo(Context context, ResultReceiver resultReceiver) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String baiduBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(baiduBduss)) {
            return;
        }
        String baiduUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(baiduUid)) {
            return;
        }
        // Started through startService with no type number, as in getSearchTerms.
        Intent intent = buildIntent(context, baiduBduss, baiduUid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_QUERY_QUOTA_OVERRUN_INFO");
        ServiceErrorHandler.startService(context,
                intent);
    }

    /**
     * Runs a CopyCustomizeFileJob for the listed files on the executor, after the usual login and
     * account checks.
     */
    public static void transferFiles(Context context,
            ResultReceiver resultReceiver,
            String desRoot,
            ArrayList<MoveCopyFile> fileNameList,
            String tid,
            String targetRoot,
            int category) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        // The job takes targetRoot, tid and category before desRoot, unlike this method's
        // parameter order.
        getExecutor(context).execute(
            new CopyCustomizeFileJob(basicParam, fileNameList, targetRoot, tid, category, desRoot));
    }

    /**
     * Runs a MoveFileJob, which receives the context as well as the BasicParam, with the same
     * argument order as transferFiles and carSuffix last.
     */
    public static void transferFilesWithSuffix(Context context,
                                         ResultReceiver resultReceiver,
                                         String desRoot,
                                         ArrayList<MoveCopyFile> fileNameList,
                                         String tid,
                                         String targetRoot,
                                         int category, String carSuffix) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        getExecutor(context).execute(new MoveFileJob(context, basicParam, fileNameList, targetRoot, tid,
                category, desRoot, carSuffix));
    }

    /**
     * Runs a DeleteXPanCustomizeFileJob; unlike the transfer methods, the file list here is a list
     * of plain strings.
     */
    public static void modifyFiles(Context context,
            ResultReceiver resultReceiver,
            String desRoot,
            ArrayList<String> fileNameList,
            int category,
            String tid) {
        if (!checkLoginState(context, resultReceiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BasicParam basicParam = new BasicParam(context, resultReceiver, uid, bduss);
        // The job receives desRoot, the list, category and tid, in that order.
        getExecutor(context)
                .execute(
                    new DeleteXPanCustomizeFileJob(basicParam, desRoot, fileNameList, category, tid
                    ));

    }

    /** The metas of the files at these paths: the GET_FILEMETA request that getFileMeta sends. */
    public static void requestFileMetasByPaths(Context context, ResultReceiver resultReceiver,
                                               ArrayList<String> pathArray) {
        getFileMeta(context, resultReceiver, pathArray);
    }

    /** Whether a busy reply names the directory listing, the refresh that is still running. */
    public static boolean isRefreshing(String action) {
        return isDirectoryFileListAction(action);
    }

    /** After a rename that changed a file's extension: the metas of the renamed paths (the GET_FILEMETA request). */
    public static void updateFileSuffix(Context context, ResultReceiver resultReceiver,
                                        ArrayList<String> pathArray) {
        getFileMeta(context, resultReceiver, pathArray);
    }
}
