/*
 * Static helpers for the transfer code. They send in-process broadcasts through
 * LocalBroadcastManager on the BaseApplication instance, about preview-task cancelling, task-count
 * changes and daily upload or download reports. They add, strip and detect the ".!bn" temporary
 * suffix on file names, tag a link's query with an origin parameter, and create the default
 * download directories. Every method except checkTransferState first offers its call to the static
 * $ic hook. The method runs its own body only when the hook is null or returns null; otherwise the
 * hook's InterceptResult supplies the return value.
 */
package com.baidu.netdisk.transfer.transmitter.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.LocalFileNames;
import com.baidu.netdisk.transfer.transmitter.TransferNumManager;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class TransferUtil {
    /**
     * Null unless something assigns it, and in that case every guarded body below runs normally.
     */
    public static Interceptable $ic = null;
    /**
     * These action strings travel only inside this process through LocalBroadcastManager, so a
     * receiver must register through the same manager with the identical string.
     */
    public static final String ACTION_CANCEL_PREVIEW_TASK = "com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK";
    public static final String ACTION_CANCEL_PREVIEW_TASK_FINISH = "com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK_FINISH";
    public static final String ACTION_CANCEL_SAME_PREVIEW_TASK = "com.baidu.netdisk.ACTION_CANCEL_SAME_PREVIEW_TASK";
    public static final String ACTION_NEW_FINISH_TASK = "com.baidu.netdisk.ACTION_NEW_FINISH_TASK";
    public static final String ACTION_TASK_NUM_CHANGED = "com.baidu.netdisk.ACTION_TASK_NUM_CHANGED";
    public static final String ACTION_TRANSFER_RUNNING = "com.baidu.netdisk.ACTION_TRANSFER_RUNNING";
    public static final String ACTION_TRANSFER_TASK = "com.baidu.netdisk.ACTION_TRANSFER_TASK";
    public static final String ACTION_TRANSFER_TODAY_REPORT = "com.baidu.netdisk.transfer.TRANSFER_TODAY_REPORT";
    public static final String ACTION_UPLOAD_INSERT_FINISH_TASK = "com.baidu.netdisk.ACTION_UPLOAD_INSERT_FINISH_TASK";
    public static final String DOWNLOAD = "download";
    /**
     * Carries the Integer list of task ids under ACTION_CANCEL_SAME_PREVIEW_TASK.
     */
    public static final String EXTRA_CANCEL_TASK_IDS = "cancel_task_ids";
    /**
     * sendTaskNumChanged writes this key as the literal "is_download_type", so the two must stay
     * equal.
     */
    public static final String EXTRA_IS_DOWNLOAD_TYPE = "is_download_type";
    /**
     * Holds "upload" or "download" under ACTION_TRANSFER_TODAY_REPORT; both reports share that
     * action, so receivers can tell them apart only by this extra.
     */
    public static final String EXTRA_UPLOAD_OR_DOWNLOAD = "upload_or_download";
    public static final String MOBILE = "mobile";
    public static final String NONE = "none";
    /**
     * Both origin markers are found by a plain contains test, so a match anywhere in the link
     * counts, not only in the query.
     */
    public static final String ORIGIN_DLNA = "origin=dlna";
    public static final String ORIGIN_PLAYER = "origin=player";
    /**
     * Relative to the app cache directory; the slash on each side keeps a sibling such as
     * "/storyfileX/" from passing the prefix test.
     */
    public static final String STORY_VIDEO_CACHE_PATH = "/storyfile/video/";
    public static final String TAG = "TransferUtilBase";
    public static final String TRANSFER_SPEED = "transfer_speed";
    public static final String TYPE_KEY = "type_key";
    public static final String UPLOAD = "upload";
    public static final String WIFI = "wifi";
    public transient FieldHolder $fh;

    /**
     * When the hook is set, invokeUnInit fills the context; if flag bit 1 is set, the hook runs
     * the init body with this as thisArg and construction stops there.
     */
    public TransferUtil() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * LocalBroadcastManager returns true only when at least one registered receiver matched, and
     * that result is passed back to the caller.
     */
    public static boolean sendCancelSamePreviewTasks(ArrayList<Integer> arrayList) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, arrayList)) != null) {
            return invokeL.booleanValue;
        }
        return LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(ACTION_CANCEL_SAME_PREVIEW_TASK).putIntegerArrayListExtra(EXTRA_CANCEL_TASK_IDS, arrayList));
    }

    /**
     * Receivers learn from the boolean extra which list, download or upload, had its task count
     * changed.
     */
    public static void sendTaskNumChanged(boolean isDownload) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(65542, null, isDownload) == null) {
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(ACTION_TASK_NUM_CHANGED).putExtra("is_download_type", isDownload));
        }
    }

    /**
     * Picks the primary default directory. The "Setting" preference wins when it differs from
     * BAIDU_NETDISK_DIR; otherwise a non-default PersonalConfig value is used; otherwise
     * BAIDU_NETDISK_DIR itself. The method creates that directory, then a default-named folder on
     * a second storage when one is present and available. A null context does nothing.
     */
    public static void ensureDefaultDirectories(Context context) {
        Interceptable interceptable = $ic;
        // Starts true and is cleared when either second-storage check fails.
        boolean secondStorageReady = true;
        if (interceptable == null || interceptable.invokeL(65543, null, context) == null) {
            if (context != null) {
                SharedPreferences openPreferences = NetdiskSettings.openPreferences(context, "Setting", Context.MODE_PRIVATE);
                String str = StoragePaths.BAIDU_NETDISK_DIR;
                String string = openPreferences.getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
                String string2 = PersonalConfig.getInstance().getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
                // Example: if Setting holds "/sdcard/A", it is copied into PersonalConfig and
                // used. If Setting holds the default and PersonalConfig holds "/sdcard/B",
                // "/sdcard/B" is used and nothing is written.
                if (!string.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
                    PersonalConfig.getInstance().putString("default_directory", string);
                    // putString runs before the thread starts, so the background commit includes
                    // the copied value.
                    Thread thread = new Thread(new PreferenceCommitter());
                    thread.setPriority(Thread.MIN_PRIORITY);
                    thread.start();
                    str = string;
                } else if (!string2.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
                    str = string2;
                }
                File file = new File(str);
                if (!file.isDirectory()) {
                    DebugLog.debug(TAG, "dirName is not exists.");
                    // mkdir creates only the last path element and reports failure by its ignored
                    // return value, so a missing parent leaves the directory uncreated.
                    file.mkdir();
                }
                if (!StorageHelper.getInstance(context).hasSecondStorage() || !StorageHelper.getInstance(context).isSecondStorageAvailable()) {
                    secondStorageReady = false;
                }
                if (secondStorageReady) {
                    String defaultDirName = LocalFileNames.getDefaultDirName();
                    String secondStoragePath = StorageHelper.getInstance(context).getSecondStoragePath();
                    // On KitKat and later, the path from StorageHelper is replaced by
                    // DeviceStorageUtils.getExternalAppDir.
                    if (DeviceUtils.isKitKatOrLater()) {
                        secondStoragePath = DeviceStorageUtils.getExternalAppDir(context);
                    }
                    // An empty path skips creation; mkdirs also creates missing parents, and its
                    // result is ignored.
                    if (!TextUtils.isEmpty(secondStoragePath)) {
                        File file2 = new File(secondStoragePath, defaultDirName);
                        if (!file2.isDirectory()) {
                            DebugLog.debug(TAG, "secondSDcardDir is not exists.");
                            file2.mkdirs();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Null or empty input returns false through TextUtils.isEmpty. A relative path fails the
     * prefix test, because the prefix is built from the absolute cache path. Example: with cache
     * dir "/data/x/cache", the prefix is "/data/x/cache/storyfile/video/".
     */
    public static boolean isStoryVideoCache(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65547, null, str)) != null) {
            return invokeL.booleanValue;
        }
        String storyVideoDir = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + STORY_VIDEO_CACHE_PATH;
        return !TextUtils.isEmpty(str) && FileType.isVideo(str) && str.startsWith(storyVideoDir);
    }

    /**
     * Sends the action with no extras and returns whether any receiver matched.
     */
    public static boolean sendCancelPreviewTask() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return invokeV.booleanValue;
        }
        return LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(ACTION_CANCEL_PREVIEW_TASK));
    }

    /**
     * Sends the action with no extras and returns whether any receiver matched.
     */
    public static boolean sendCancelPreviewTaskFinish() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return invokeV.booleanValue;
        }
        return LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent(ACTION_CANCEL_PREVIEW_TASK_FINISH));
    }

    /**
     * Strips one trailing ".!bn": "a.txt.!bn" gives "a.txt", and "x.!bn.!bn" gives "x.!bn". Null
     * input throws NullPointerException.
     */
    public static String removeTemporarySuffix(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65546, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (str.endsWith(".!bn")) {
            return str.substring(0, str.lastIndexOf(".!bn"));
        }
        return str;
    }

    public static String appendPlayerOrigin(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65548, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (!TextUtils.isEmpty(str) && !str.contains(ORIGIN_PLAYER)) {
            str = (str + (str.contains("?") ? "&" : "?")) + ORIGIN_PLAYER;
        }
        DebugLog.debug(TAG, "DLINK-CTRL player：" + str);
        return str;
    }

    public static String switchToDlnaOrigin(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65549, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (!TextUtils.isEmpty(str) && !str.contains(ORIGIN_DLNA)) {
            // String.replace swaps every occurrence, so "u?origin=player" becomes "u?origin=dlna".
            // A link with neither marker gets origin=dlna appended the same way appendPlayerOrigin
            // does.
            if (str.contains(ORIGIN_PLAYER)) {
                str = str.replace(ORIGIN_PLAYER, ORIGIN_DLNA);
            } else {
                str = (str + (str.contains("?") ? "&" : "?")) + ORIGIN_DLNA;
            }
        }
        DebugLog.debug(TAG, "DLINK-CTRL dlna：" + str);
        return str;
    }

    public static String getFileName(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65552, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        // 47 is the char code of '/'. With no slash, lastIndexOf gives -1, so the whole string is
        // kept; null input throws.
        String substring = str.substring(str.lastIndexOf(47) + 1);
        int lastIndexOf = substring.lastIndexOf(".");
        if (lastIndexOf < 0) {
            return substring;
        }
        // Only a last extension of exactly ".!bn" is dropped. "/d/a.txt.!bn" gives "a.txt", while
        // "/d/a.txt" and "noext" come back as they are.
        if (!substring.substring(lastIndexOf).equals(".!bn")) {
            return substring;
        }
        return substring.substring(0, lastIndexOf);
    }

    // Returns what follows "/." when the last path segment starts with a dot, otherwise "".
    public static String stripHiddenPrefix(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65553, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf("/");
        // startsWith with an offset tests the character right after the last slash. "/d/.cfg"
        // gives "cfg", "/d/cfg" gives "", and a name with no slash gives "" even if it starts with
        // a dot.
        if (lastIndexOf < 0 || !str.startsWith(".", lastIndexOf + 1)) {
            return "";
        }
        return str.substring(lastIndexOf + 2);
    }

    public static String buildFullFileName(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65550, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        String directoryPath = FileUtils2.getDirectoryPath(str);
        String fileName = FileUtils2.getFileName(str);
        String stripExtension = FileUtils2.stripExtension(fileName);
        // If either the directory part or the extension-stripped name is empty, the result is ""
        // rather than a partial name.
        if (TextUtils.isEmpty(directoryPath) || TextUtils.isEmpty(stripExtension)) {
            return "";
        }
        return directoryPath + "." + stripExtension;
    }

    /**
     * Sends ACTION_TRANSFER_TODAY_REPORT with the extra set to "upload".
     */
    public static void sendUploadTodayReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, null) == null) {
            Intent intent = new Intent(ACTION_TRANSFER_TODAY_REPORT);
            intent.putExtra(EXTRA_UPLOAD_OR_DOWNLOAD, "upload");
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
        }
    }

    /**
     * Sends ACTION_TRANSFER_TODAY_REPORT with the extra set to "download".
     */
    public static void sendDownloadTodayReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65539, null) == null) {
            Intent intent = new Intent(ACTION_TRANSFER_TODAY_REPORT);
            intent.putExtra(EXTRA_UPLOAD_OR_DOWNLOAD, DOWNLOAD);
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
        }
    }

    /**
     * Looks through at most 100 running tasks and moves the first one whose top activity belongs
     * to this app's package to the front. The loop stops at that first match whether or not the
     * move succeeded, and an exception from moveTaskToFront is swallowed. The context must be
     * non-null, since getSystemService is called on it.
     */
    public static void bringAppToFront(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65544, null, context) == null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                Iterator<ActivityManager.RunningTaskInfo> it = activityManager.getRunningTasks(100).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningTaskInfo next = it.next();
                    if (next.topActivity.getPackageName().equals(context.getPackageName())) {
                        try {
                            activityManager.moveTaskToFront(next.id, 0);
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }
        }
    }

    public static String addTemporarySuffix(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65551, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        StringBuffer stringBuffer = new StringBuffer(str);
        // An empty name stays empty. Otherwise "a.txt" becomes "a.txt.!bn", which
        // removeTemporarySuffix and getFileName turn back into "a.txt". Null input throws in the
        // StringBuffer constructor.
        if (str.length() > 0) {
            stringBuffer.append(".!bn");
        }
        DebugLog.debug(TAG, "getTemporaryFileName temporaryFileName::" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * Starts the task-number check (TransferNumManager): every 2 s a pending change goes out as
     * ACTION_TASK_NUM_CHANGED, so that the transfer tab recounts its tasks; FinishedIndicatorHelper
     * stops the check once no task is left.
     */
    public static void checkTransferState(boolean isDownload) {
        TransferNumManager.getInstance().start(isDownload);
    }

    public static void notifyTaskIndex(int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(65545, null, index) == null) {
        }
    }
}
