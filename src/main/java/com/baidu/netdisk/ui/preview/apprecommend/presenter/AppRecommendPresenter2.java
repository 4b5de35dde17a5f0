/*
 * Presenter that turns rows of recommended apps from a Cursor into actions on an
 * IAppRecommendView: opening a local file or directory in another app, showing a chooser,
 * launching an app, or downloading an APK. The cursor-driven entry points check their row with
 * isAppReady, which lets only status 1 through and, for status 0 or 2, asks the view to offer the
 * row's download URL instead. Opening, launching and downloading are each handed to a new
 * AppRecommendHelper, whose listener callbacks pass errors and completion back to mView. Most
 * paths also log a statistics event, and the APK download path can first check connectivity and
 * Wi-Fi.
 */
package com.baidu.netdisk.ui.preview.apprecommend.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.apprecommend.ui.IAppRecommendView;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;

public class AppRecommendPresenter2 {

    public static final String TAG = "AppRecommendPresenter";

    public static final String PDF_EXTENSION = "pdf";

    /**
     * View that receives every callback, set once by the constructor; the listener callbacks
     * null-check it, but direct calls such as those in isAppReady do not.
     */
    public IAppRecommendView mView;

    public AppRecommendPresenter2(IAppRecommendView view) {
        mView = view;
    }

    /**
     * Starts fetching the recommended-app list through AppRecommendServiceHelper with the
     * application context, false and a null argument; nothing is returned here, so results must
     * arrive by another path.
     */
    public void requestRecommendApps() {
        AppRecommendServiceHelper.startGetRecommendAppList(NetDiskApplication.getInstance().getApplicationContext(), false, null);
    }
    
    /**
     * Reads pkg_name and class_name from the current row only when isAppReady accepts it; for a
     * row with status 0 nothing opens, the view gets a download prompt, and no event is logged.
     */
    public void openFileWithInstalledApp(String filePath, Cursor cursor, String extension) {
        if (isAppReady(cursor)) {
            String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
            String className = cursor.getString(cursor.getColumnIndex("class_name"));
            openFileInApp(filePath, pkgName, className);
            
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_app", "document",
                    extension, pkgName, "third");
        }
    }
    
    /**
     * Same readiness gate, then the row's package and class go to installAppAndOpenFile, which
     * opens the path as a directory.
     */
    public void installAndOpenApp(String filePath, Cursor cursor) {
        if (isAppReady(cursor)) {
            String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
            String className = cursor.getString(cursor.getColumnIndex("class_name"));
            installAppAndOpenFile(filePath, pkgName, className);
        }
    }
    
    /**
     * Only the current row's package name is read; pkgList and statusList pass unchanged to
     * showAppChooser.
     */
    public void openFileByAppList(String filePath, ArrayList<String> pkgList,
            ArrayList<Integer> statusList, Cursor appListCursor) {
        if (isAppReady(appListCursor)) {
            String pkgName = appListCursor.getString(appListCursor.getColumnIndex("pkg_name"));
            showAppChooser(pkgList, statusList, filePath, pkgName);
        }
    }
    
    public void onNetdiskOpenFile(String fileId, String filePath, String fid, Cursor cursor) {
        String recordId = cursor.getString(cursor.getColumnIndex("_id"));
        if (!isAppReady(cursor)) {
            return;
        }
        try {
            if (recordId.equals("1")) {
                mView.onOpenFileError(null);
            }
            // Logged for every ready row, after the view has been told of an error when the row's
            // _id is "1"; any exception in this block is written to the log under TAG instead of
            // propagating.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_app", "document",
                    FileUtils2.getExtension(filePath), "netdisk", "netdisk");
        } catch (Exception e) {
            KernelLog.e(TAG, e.toString());
        }
    }
    
    /**
     * 打开文件失败时通知界面并上报
     */
    public void reportOpenFileError(String fileId, String filePath,
            long fileSize, Cursor cursor, String extension) {
        String recordId = cursor.getString(cursor.getColumnIndex("_id"));
        cursor.getString(cursor.getColumnIndex("pkg_name"));
        cursor.getString(cursor.getColumnIndex("class_name"));
        CloudFile cloudFile = new CloudFile();
        try {
            // A non-numeric id such as "abc", or null, throws NumberFormatException and falls back
            // to id 0.
            cloudFile.id = Long.parseLong(fileId);
        } catch (NumberFormatException e) {
            cloudFile.id = 0L;
        }
        cloudFile.path = filePath;
        cloudFile.size = fileSize;
        // No readiness check runs here: the view always gets APP_ERROR, and the event carries the
        // row's _id and "swan" as its last two fields.
        mView.onOpenFileError(AppRecommendHelper.OpenFileError.APP_ERROR);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_app", "document",
                extension, recordId, "swan");
    }

    /**
     * 判断app当前是否是ready的状态可以打开
     * 状态0和2时提示下载apk，状态1表示可以打开
     */
    private boolean isAppReady(Cursor cursor) {
        // A null cursor gives false with no view callback, so callers silently do nothing.
        if (cursor == null) {
            return false;
        }
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        // Status 0 or 2 triggers onNeedDownloadApk with dl_url and pkg_name and returns false; 1
        // returns true; any other value, such as 3, returns false with no callback.
        switch (status) {
            case 0:
            case 2:
                String url = cursor.getString(cursor.getColumnIndex("dl_url"));
                mView.onNeedDownloadApk(url, pkgName);
                return false;
            case 1:
                return true;
        }
        return false;
    }

    /**
     * 打开其他app的入口
     */
    public void openFileInApp(String filePath, String pkgName, String className) {
        // An empty or null path skips both the open request and the statistics event.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            AppRecommendHelper helper = new AppRecommendHelper();
            // The listener leaves onOpenFile empty, forwards errors to the view, and reports
            // finish from onBeforeOpenFile, so the view hears of completion before the other app
            // opens the file.
            helper.openFileWithApp(
                    NetDiskApplication.getInstance().getApplicationContext(), file, pkgName,
                    className, new IAppRecommendOpenFileListener() {
                        
                        @Override
                        public void onOpenFile(String fid, String fileId) {
                            
                        }
                        
                        @Override
                        public String getFsid() {
                            return "";
                        }
                        
                        @Override
                        public void onOpenFileError(AppRecommendHelper.OpenFileError result) {
                            if (mView != null) {
                                mView.onOpenFileError(result);
                            }
                        }
                        
                        @Override
                        public void onBeforeOpenFile() {
                            if (mView != null) {
                                mView.onOpenFileFinish(FileUtils2.getExtension(filePath), pkgName, className);
                            }
                        }
                    });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_select_app", pkgName);
        }
    }
    
    /**
     * 通过其他app打开目录的入口
     */
    public void installAppAndOpenFile(String filePath, String pkgName, String className) {
        // Unlike openFileInApp, the event below sits outside this check, so it is logged even when
        // the path is empty.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            AppRecommendHelper helper = new AppRecommendHelper();
            helper.openDirWithApp(NetDiskApplication.getInstance().getApplicationContext(), file, pkgName,
                    className, new IAppRecommendOpenFileListener() {

                        @Override
                        public void onOpenFile(String fid, String fileId) {
                            
                        }
                        
                        @Override
                        public String getFsid() {
                            return "";
                        }
                        
                        @Override
                        public void onOpenFileError(AppRecommendHelper.OpenFileError result) {
                            if (mView != null) {
                                mView.onOpenFileError(result);
                            }
                        }
                        
                        @Override
                        public void onBeforeOpenFile() {
                            if (mView != null) {
                                // A directory has no file extension, so the literal
                                // "dir_extension" is passed as its type.
                                mView.onOpenFileFinish("dir_extension", pkgName, className);
                            }
                        }
                    });
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_select_app", pkgName);
    }

    /**
     * 打开推荐的其他app列表的dlink
     */
    public void showAppChooser(ArrayList<String> pkgList,
            ArrayList<Integer> statusList, String filePath, String pkgName) {
        // A fresh AppRecommendPresenter is built from the lists, the file's extension, the chosen
        // package and this view, then onOpenDlink is called at once for that same package.
        AppRecommendPresenter appRecommendPresenter = new AppRecommendPresenter(pkgList, statusList, FileUtils2.getExtension(filePath), pkgName, mView);
        appRecommendPresenter.onOpenDlink(pkgName);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_select_app", pkgName);
    }

    /**
     * launch其他app的入口
     */
    public void launchAppForFile(String filePath, String pkgName, String className) {
        // No path check and no event here; the helper receives the raw arguments.
        AppRecommendHelper helper = new AppRecommendHelper();
        helper.launchApp(filePath, pkgName, className);
    }
    
    /**
     * 下载前进行网络检查
     * @return false表示没有网络或非wifi
     */
    private boolean checkNetworkForDownload(String downloadUrl, String pkgName) {
        // Checks run in order: no connection calls onDownloadApkNoConnect; a connection that is
        // not Wi-Fi calls onDownloadApkNoWifi with the URL and package; only Wi-Fi returns true.
        if (!ConnectivityState.isConnected(NetDiskApplication.getInstance()
                .getApplicationContext())) {
            if (mView != null) {
                mView.onDownloadApkNoConnect();
            }
            return false;
        }
        if (!ConnectivityState.isWifi(NetDiskApplication.getInstance()
                .getApplicationContext())) {
            if (mView != null) {
                mView.onDownloadApkNoWifi(downloadUrl, pkgName);
            }
            return false;
        }
        return true;
    }
    
    /**
     * 下载指定apk
     */
    public void prepareAppDownload(String downloadUrl, String pkgName, String extension, boolean isCheckWifi) {
        // Because of short-circuiting, checkNetworkForDownload and its view callbacks run only
        // when isCheckWifi is true; with false the download starts whatever the network state.
        if (!isCheckWifi || checkNetworkForDownload(downloadUrl, pkgName)) {
            AppRecommendHelper helper = new AppRecommendHelper();
            helper.downloadApk(downloadUrl, pkgName);
            // Reported right after the download request, not when the download completes.
            reportSearchBoxRecommend(extension, pkgName);
        }
    }
    
    /**
     * pdf推荐中下载搜索框应用时上报
     */
    private void reportSearchBoxRecommend(String extension, String pkgName) {
       // Both comparisons ignore case, so "PDF" matches "pdf"; any other extension or package logs
       // nothing.
       if (PDF_EXTENSION.equalsIgnoreCase(extension)
               && "com.baidu.searchbox".equalsIgnoreCase(pkgName)) {
           NetdiskStatisticsLogForMutilFields.getInstance().logEvent("download_search_box_in_pdf_recommend");
       }
    }
    
    
}
