/*
 * Sends requests to open cloud files, remote download links, videos, BT files, archives and
 * directories to the right screen by building intents. Most file-opening paths first call
 * canOpenFile, which resolves a MIME type and checks for an installed viewer, and then start
 * OpenFileDialog with shared extras such as remote_path, size, fid and file_name; some refusals
 * end in a toast. openNetDiskFile is the main dispatcher: it looks up a CloudFile by fsId or path
 * and routes it to the directory screen, image preview, video player, unzip guide or the generic
 * recommend-and-open flow. The class keeps no instance state, so the fresh instances it creates
 * behave like this one.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.unzip.BusinessUnzipGuideDialogActivity;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.MimeTypes;

import java.util.ArrayList;
import java.util.List;

public class OpenFileHelper {
    /**
     * Log tag used when openFileWithRecommend catches a cursor index error.
     */
    public static final String TAG = "OpenFileHelper";

    /**
     * Opens with the activity check on and no file list; CursorQueryTask and PluginInstallListener
     * both come in through here.
     */
    public void openFile(CloudFile cloudFile, Context context) {
        openFileWithOptions(cloudFile, context, true, null);
    }

    public void openFileWithList(CloudFile cloudFile, Context context, ArrayList<String> fileList) {
        openFileWithOptions(cloudFile, context, true, fileList);
    }

    /**
     * Supplies -1 as the request code that OpenTypeListener receives.
     */
    public void openFileWithOptions(CloudFile cloudFile, Context context, boolean isNeedOpenActivity, ArrayList<String> fileList) {
        openFileWithRecommend(cloudFile, context, isNeedOpenActivity, fileList, -1);
    }

    /**
     * Asks for a recommended app for the file's extension and lets OpenTypeListener act on the
     * answer, given the name, category, file list and request code. With isNeedOpenActivity true,
     * an image name returns at once and nothing is opened by this method.
     */
    public void openFileWithRecommend(CloudFile cloudFile, Context context, boolean isNeedOpenActivity, ArrayList<String> fileList, int requestCode) {
        try {
            String fileName = cloudFile.getFileName();
            if (isNeedOpenActivity && FileType.isImage(fileName)) {
                return;
            }
            int category = cloudFile.getCategory();
            AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
            appRecommendHelper.getRecommendApp(context, FileUtils2.getExtension(fileName),
                    new OpenTypeListener(fileName, category, context, cloudFile, fileList, requestCode));
        } catch (CursorIndexOutOfBoundsException e) {
            DebugLog.warn(TAG, "openIntentActivity", e);
        }
    }

    /**
     * Unlike openFileByType, the viewer check runs on openPath itself and the intent carries no
     * file_name; images return silently when isNeedOpenActivity is true.
     */
    public void openRemoteFile(Context context, String openPath,
            long originsize, boolean isNeedOpenActivity, String downloadFid) {
        if (isNeedOpenActivity && FileType.isImage(openPath)) {
            return;
        } else if (canOpenFile(openPath, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and Android
            // requires the flag when starting from any other context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", openPath);
            intent.putExtra("size", originsize);
            intent.putExtra("fid", downloadFid);
            context.startActivity(intent);
        } else {
            ToastHelper.showResToast(context, R.string.unsupported_file_to_open);
        }
    }

    /**
     * 来自网盘的下载链接
     *
     * @param context           上下文对象
     * @param remotePath        打开的文件路径
     * @param originsize        文件大小
     * @param fileName          文件名
     * @param fid               文件id
     */
    public void openFromNetdisk(Context context, String remotePath,
            long originsize, String fileName, String fid) {
        openFileByType(context, remotePath, originsize, fileName, fid,
                "file_form_netdisk");
    }

    /**
     * 来自朋友的下载链接
     *
     * @param context           上下文对象
     * @param remotePath        打开的文件路径
     * @param originsize        文件大小
     * @param fileName          文件名
     * @param fid               文件id
     */
    public void openFromFriends(Context context, String remotePath,
            long originsize, String fileName, String fid) {
        openFileByType(context, remotePath, originsize, fileName, fid,
                "file_friends");
    }

    public void openFromLinkShare(Context context, String remotePath, long originsize,
            String fileName, String fid) {
        openFileByType(context, remotePath, originsize, fileName, fid,
                "file_link_share");
    }

    /**
     * Shared body of openFromNetdisk, openFromFriends and openFromLinkShare, which differ only in
     * the come_from_activity tag. A null remotePath means no download link and shows a toast
     * before any viewer check.
     */
    public void openFileByType(Context context, String remotePath, long originsize,
            String fileName, String fid, String comeFromActivity) {
        if (remotePath == null) {
            ToastHelper.showResToast(context, R.string.get_dlink_failed);
            return;
        }

        // The check runs on fileName, not remotePath. When no viewer is found, documents fall to
        // the app list with type 2, music with type 3, and anything else gets a toast; for
        // example, a music name with no player installed opens the list with type 3.
        if (canOpenFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", originsize);
            intent.putExtra("fid", fid);
            intent.putExtra("file_name", fileName);
            intent.putExtra("come_from_activity", comeFromActivity);
            intent.putExtra("transmitter_tag", "2");
            context.startActivity(intent);
        } else if (FileType.isDoc(fileName)) {
            Intent intent = new Intent(context, StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE",
                    2);
            context.startActivity(intent);
        } else if (FileType.isMusic(fileName)) {
            Intent intent = new Intent(context, StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE",
                    3);
            context.startActivity(intent);
        } else {
            ToastHelper.showResToast(context, R.string.unsupported_file_to_open);
        }
    }

    /**
     * Does nothing at all when canOpenFile rejects fileName. The data URI is built from videourl
     * plus the account's bduss, while remote_path carries remotePath, so the two values can
     * differ.
     */
    public void openVideoFile(Context context, String videourl, String remotePath,
            String fileName, long fileSize, String fid) {
        if (canOpenFile(fileName, context)) {
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", fileSize);
            intent.putExtra("fid", fid);
            intent.putExtra("file_name", fileName);
            intent.putExtra("transmitter_tag", "2");
            intent.putExtra("isVideo", true);
            intent.setData(CloudFileContract.Files.getServerPathUri(videourl,
                    AccountUtils.getInstance().getBduss()));
            context.startActivity(intent);
        }
    }

    /**
     * The task queries uri and hands the first row back to this helper's openFile.
     */
    public void queryAndOpenFile(Uri uri, Context context) {
        new CursorQueryTask(this, context, uri).execute();
    }

    /**
     * 打开bt文件
     *
     * @param activity activity内容
     * @param fileName 文件名
     * @param filePath 文件路径
     */
    public void openBtFile(Context activity, String fileName, String filePath) {
        // The intent is built on the application context, and FLAG_ACTIVITY_NEW_TASK is added only
        // when the caller is not an Activity, since only an Activity may start another without it.
        Intent localInetIntent = new Intent(activity.getApplicationContext(),
                OpenFileDialog.class);
        localInetIntent.putExtra("remote_path", filePath);
        localInetIntent.putExtra("EXTRA_KEY_IS_BT", true);
        localInetIntent.putExtra("file_name", fileName);
        localInetIntent.putExtra("EXTRA_IS_GOTO_TRANSFERLISTACTIVITY", true);

        if (activity instanceof Activity) {
            activity.startActivity(localInetIntent);
        } else {
            localInetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(localInetIntent);
        }
    }

    /**
     * Builds the directory-screen intent: the CloudFile goes in as a parcelable under the open-dir
     * key, the title-align flag is always true, and needRefresh is passed through. openInNetdisk,
     * openInNetdiskRefresh and openNetdiskForResult all start from it.
     */
    public Intent createNetdiskIntent(Activity activity, CloudFile cloudFile, boolean needRefresh) {
        Intent intent = new Intent(activity, FsConstantsAccessor.getOpenNetdiskActivity());
        intent.setAction(FsConstantsAccessor.getOpenNetdiskActivity2ActionOpenFile());
        Bundle bundle = new Bundle();
        bundle.putBoolean(FsConstantsAccessor.getOpenNetdiskFragment2ExtraTitleAlignLeft(), true);
        bundle.putParcelable(FsConstantsAccessor.getOpenNetdiskActivity2ExtraOpenDirPath(), cloudFile);
        bundle.putBoolean(FsConstantsAccessor.getOpenNetdiskActivity2ExtraRefreshAfterOpen(), needRefresh);
        intent.putExtras(bundle);
        return intent;
    }

    public void openInNetdisk(Activity activity, CloudFile cloudFile) {
        activity.startActivity(createNetdiskIntent(activity, cloudFile, false));
    }

    public void openInNetdiskRefresh(Activity activity, CloudFile cloudFile) {
        activity.startActivity(createNetdiskIntent(activity, cloudFile, true));
    }

    /**
     * Adds extra_from_my_share on top of the shared intent and starts it for a result with the
     * given request code.
     */
    public void openNetdiskForResult(Activity activity, CloudFile cloudFile, int RequestCode) {
        Intent intent = createNetdiskIntent(activity, cloudFile, false);
        intent.putExtra("extra_from_my_share", true);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * Builds its own intent instead of using createNetdiskIntent, so no title-align or refresh
     * extra is set; the bundle size hint of 2 matches the two entries put in.
     */
    public void openNetdiskDir(Activity activity, CloudFile cloudFile, boolean needListFiles) {
        Intent intent = new Intent(activity, FsConstantsAccessor.getOpenNetdiskActivity());
        intent.setAction(FsConstantsAccessor.getOpenNetdiskActivity2ActionOpenFile());
        Bundle bundle = new Bundle(2);
        bundle.putParcelable(FsConstantsAccessor.getOpenNetdiskActivity2ExtraOpenDirPath(), cloudFile);
        bundle.putBoolean(FsConstantsAccessor.getOpenNetdiskActivity2ExtraNeedListFiles(), needListFiles);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Carries only the directory parcelable and starts the screen for a result.
     */
    public void openNetdiskDirForResult(Activity activity, CloudFile cloudFile, int RequestCode) {
        Intent intent = new Intent(activity, FsConstantsAccessor.getOpenNetdiskActivity());
        intent.setAction(FsConstantsAccessor.getOpenNetdiskActivity2ActionOpenFile());
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(FsConstantsAccessor.getOpenNetdiskActivity2ExtraOpenDirPath(), cloudFile);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * Same single-entry bundle as openNetdiskDirForResult, but started with FLAG_ACTIVITY_NEW_TASK
     * added and no result expected.
     */
    public void openNetdiskDirNewTask(Activity activity, CloudFile cloudFile) {
        Intent intent = new Intent(activity, FsConstantsAccessor.getOpenNetdiskActivity());
        intent.setAction(FsConstantsAccessor.getOpenNetdiskActivity2ActionOpenFile());
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(FsConstantsAccessor.getOpenNetdiskActivity2ExtraOpenDirPath(), cloudFile);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 创建解压引导的intent
     *
     * @param showType           解压展现类型
     * @param filePath           文件路径
     * @param subPath            子路径
     * @param fileSize           文件大小
     * @param from               来源产品
     * @param sharid             分享时的id
     * @param primaryId          主id
     * @param uk                 分享时的uk
     * @param recoUrl            附加信息
     * @param serverFileMd5      服务器文件的md5
     * @param fromPathFile       发起解压的CloudFile文件
     */
    public Intent createUnzipGuideIntent(Activity activity, int showType, String filePath, String subPath, long fileSize, String from, String sharid,
            long primaryId, long uk, String recoUrl, String serverFileMd5, @Nullable CloudFile fromPathFile) {
        // Each argument is copied into its own extra for the unzip guide screen; fromPathFile may
        // be null, and the extra then holds null.
        Intent intent = new Intent(activity, BusinessUnzipGuideDialogActivity.class);
        intent.putExtra("key_show_type", showType);
        intent.putExtra("extra_key_path", filePath);
        intent.putExtra("extra_key_subpath", subPath);
        intent.putExtra("extra_key_size", fileSize);
        intent.putExtra("extra_key_product", from);
        intent.putExtra("extra_key_fsid", sharid);
        intent.putExtra("extra_key_primaryid", primaryId);
        intent.putExtra("extra_key_uk", uk);
        intent.putExtra("extra_key_extra", recoUrl);
        intent.putExtra("extra_key_file_md5", serverFileMd5);
        intent.putExtra("extra_key_cloud_file", fromPathFile);
        return intent;
    }
    /**
     * 创建解压预览的intent
     *
     * @param activity          当前activity
     * @param showType          解压展现类型
     * @param filePath          文件路径
     * @param fileList          要解压的子路径
     * @param localPath         解压目标路径
     * @param prodcut           来源产品
     * @param shareId           分享时的id
     * @param primaryId         主id
     * @param uk                分享时的uk
     * @param extra             附加信息
     * @param fromPathFile      发起解压的CloudFile文件
     */
    public Intent createUnzipIntent(Activity activity, int showType, String filePath,
            ArrayList<String> fileList, String localPath, String prodcut, String shareId, long primaryId, long uk, String extra, @Nullable CloudFile fromPathFile) {
        // Targets the same unzip screen as createUnzipGuideIntent, but sends a list under
        // extra_key_subpaths and a target under extra_key_topath, with no size or MD5 extras.
        Intent intent = new Intent(activity, BusinessUnzipGuideDialogActivity.class);
        intent.putExtra("key_show_type", showType);
        intent.putExtra("extra_key_path", filePath);
        intent.putExtra("extra_key_subpaths", fileList);
        intent.putExtra("extra_key_topath", localPath);
        intent.putExtra("extra_key_product", prodcut);
        intent.putExtra("extra_key_fsid", shareId);
        intent.putExtra("extra_key_primaryid", primaryId);
        intent.putExtra("extra_key_uk", uk);
        intent.putExtra("extra_key_extra", extra);
        intent.putExtra("extra_key_cloud_file", fromPathFile);

        return intent;
    }

    public void openVideoStream(Context context, long fsId,
            long uid, long shareid, int linkType, long fid,
            String fileName, long fileSize,
            String remotePath, String onlyFileName) {
        if (canOpenFile(fileName, context)) {
            // Mirrors openVideoFile, except that the data URI is built from remotePath and fid is
            // a long turned into a string, matching the String fid extra that the other
            // OpenFileDialog intents carry.
            Intent intent = new Intent(context, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", fileSize);
            intent.putExtra("file_name", fileName);
            intent.putExtra("transmitter_tag", "2");
            intent.putExtra("isVideo", true);
            intent.putExtra("fid", String.valueOf(fid));
            intent.setData(CloudFileContract.Files.getServerPathUri(remotePath,
                    AccountUtils.getInstance().getBduss()));
            context.startActivity(intent);
        }
    }

    /**
     * 创建解压文件的intent
     *
     * @param remotePath            服务器路径
     * @param savePath              子路径
     * @param shardId               分享id
     * @param uk                    分享uk
     * @param from                  是否来自相册
     * @param serverSize            文件大小
     * @param serverMD5             服务器文件的md5
     * @param fileName              文件名
     */
    public Intent createUnzipFileIntent(Context context, String remotePath, String savePath, String shardId, String uk,
            boolean from, long serverSize, String serverMD5, String fileName) {
        // Uses the unzip action and upper-case keys for path, subpath, share id, uk and album
        // flag, while size and file_name reuse the keys of the other OpenFileDialog intents. No
        // FLAG_ACTIVITY_NEW_TASK is set, so the caller decides how to start it.
        Intent intent = new Intent(context, OpenFileDialog.class);
        intent.setAction("com.baidu.netdisk.openfiledialog.ACTION_UNZIP_FILE");
        intent.putExtra("EXTRA_KEY_PATH", remotePath);
        intent.putExtra("EXTRA_KEY_SUBPATH", savePath);
        intent.putExtra("EXTRA_SHARE_ID", shardId);
        intent.putExtra("EXTRA_UK", uk);
        intent.putExtra("size", serverSize);
        intent.putExtra("server_md5", serverMD5);
        intent.putExtra("EXTRA_IS_ALBUM", from);
        intent.putExtra("file_name", fileName);
        return intent;
    }

    /**
     * 检查能否打开指定格式的文件
     */
    public static boolean canOpenFile(String path, Context context) {
        // Resolution order: no MIME type gives false; an APK MIME type or a video name gives true
        // without asking the system; otherwise the result is whether any activity handles
        // ACTION_VIEW for a file URI with that type. For example, a name whose type resolves but
        // that no installed app can view returns false.
        String mime = new MimeTypes().getMimeType(path);
        if (mime == null) {
            return false;
        }
        if (mime.equals("application/vnd.android.package-archive")) {
            return true;
        }
        if (FileType.isVideo(path)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///" + path), mime);
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category, which
        // an implicit startActivity would need.
        List<?> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 判断该路径能否得到mime类型
     *
     * @param path 文件路径
     */
    public static boolean isKnownMimeType(String path) {
        // Unlike canOpenFile, this ignores installed apps and only checks that a MIME type
        // resolves.
        return new MimeTypes().getMimeType(path) != null;
    }

    public boolean openNetDiskFile(Activity activity, long fsId, String path) {
        // Opens without asking the directory screen to refresh.
        return openNetDiskFile(activity, fsId, path, false);
    }

    public boolean openNetDiskFile(Activity activity, long fsId, String path, boolean refresh) {
        // Rejects only the case with neither an id nor a path.
        if (fsId == 0 && path == null) {
            return false;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
        CloudFile cloudFile;
        Uri uri;

        // A positive fsId wins over path: the file is looked up by the id as a string, and the URI
        // lists files by that id. Any other fsId uses path, so a negative fsId with a null path
        // reaches the path query with null.
        if (fsId > 0) {
            cloudFile = helper.queryFileByPath(activity.getApplicationContext(), String.valueOf(fsId));
            uri = CloudFileContract.Files.getFsidFilesUri(String.valueOf(fsId));
        } else {
            cloudFile = helper.queryFile(activity.getApplicationContext(), path);
            uri = CloudFileContract.Files.getDirectoryChildrenUri(path, bduss);
        }

        // No stored record for the id or path gives false, and nothing is opened.
        if (cloudFile == null) {
            return false;
        }

        // Directories open in the directory screen, with or without refresh, and return true.
        if (cloudFile.isDir()) {
            if (refresh) {
                openInNetdiskRefresh(activity, cloudFile);
            } else {
                openInNetdisk(activity, cloudFile);
            }
            return true;
        }

        String[] projection = CloudFileContract.Query.PROJECTION;

        // Images open in the preview screen, which is given the URI and projection chosen above.
        if (FileType.isImage(cloudFile.getFileName())) {
            PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(uri, projection, null, 0, 4);
            ImagePreviewOpener imageOpener = new ImagePreviewOpener();
            imageOpener.openImagePreviewActivity(activity, params);
        } else if (cloudFile.getCategory() == 1 ||
                FileType.isVideo(cloudFile.getFileName())) {
            VideoFileOpener videoFileOpener = new VideoFileOpener();
            playVideoFile(videoFileOpener, cloudFile, uri, projection);
        } else {
            if (FileType.isZipOrRarFile(cloudFile.getFilePath())) {
                openZipFile(activity, cloudFile);
            } else {
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(cloudFile.getFilePath());

                // A fresh helper behaves the same as this one because the class keeps no state.
                OpenFileHelper openFileHelper = new OpenFileHelper();
                openFileHelper.openFileWithList(cloudFile, activity, paths);
            }
        }
        return true;
    }

    private void playVideoFile(BaseOpenMediaFileHelper videoFileOpener, CloudFile cloudFile, Uri uri, String[] projection) {
        // Sends a one-item list to the video opener with the application context.
        // PluginInstallListener takes the plugin callbacks and opens the file another way when
        // installation starts, succeeds or fails.
        List<CloudFile> list = new ArrayList<CloudFile>();
        list.add(cloudFile);

        videoFileOpener.openFileInList(NetDiskApplication.mContext, list, cloudFile,
                new PluginInstallListener(this, cloudFile, videoFileOpener, uri, projection));
    }

    /**
     * 打开zip文件
     *
     * @param activity  启动的activity对象
     * @param cloudFile zip 文件
     */
    public void openZipFile(Activity activity, CloudFile cloudFile) {
        // The unzip guide is shown with type 1, the root separator as subpath, product "netdisk",
        // no share id, zero primary id and uk, and the file's server MD5, with the CloudFile
        // itself attached.
        long size = cloudFile.getSize();
        String md5 = cloudFile.getServerMD5();
        String localPath = FileUtils2.SEPARATOR;

        // Statistics bracket the start: one old-style event before it, two events after it, and
        // for 7z paths one more event tagged with the account level as a string.
        NetdiskStatisticsLog.recordOldEvent("preview_zip_files");

        OpenFileHelper openFileHelper = new OpenFileHelper();
        activity.startActivity(openFileHelper.createUnzipGuideIntent
                (activity, 1, cloudFile.getFilePath()
                        , localPath, size, "netdisk", null, 0
                        , 0, null, md5, cloudFile));
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list");
        if (FileType.is7zFile(cloudFile.getFilePath())) {
            int level = AccountPrivilegeManager.getLevel();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", String.valueOf(level));
        }
    }
}
