/*
 * Builds, on a background thread, the Cursor of apps offered for opening a file, using columns
 * defined in AppsColumns. Recommendations come from AppRecommendProviderHelper for the open type
 * and extension. In preview mode they are the only rows, and the plain MatrixCursor is returned.
 * In other modes, when the include flag is non-zero, the recommendations are merged with installed
 * handlers. Recommended apps that are found installed become installed rows and the rest become
 * download rows, followed by the remaining exported, non-excluded activities. Non-preview results
 * are wrapped in an AppTypeSectionCursor, and the lifecycle overrides close any cursor that is not
 * delivered.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.network.model.RecommendApp;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐APP列表loader
 *
 */
public class AppRecommendLoader extends AsyncTaskLoader<Cursor> {

    public static final String TAG = "AppRecommendLoader";

    /**
     * Written into the open_type column of every installed-app row.
     */
    public static final int OPEN_TYPE_UNKNOWN = 0;

    public static final int OPEN_TYPE_PREVIEW = 1;

    public static final int OPEN_TYPE_OTHER = 2;

    /**
     * Stored in the is_recommend column and passed to createInstalledAppRow, where 1 means the
     * install status is queried rather than fixed to 1.
     */
    public static final int IS_RECOMMEND_APP = 1;
    public static final int IS_NOT_RECOMMEND_APP = 0;

    /**
     * loadInBackground only compares mIncludeInstalled with FLAG_NONE, so any non-zero flag
     * includes installed apps.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 1 << 1;

    /**
     * These hold the same names as EXCLUDED_ACTIVITY_NAMES, but filtering is done against that
     * array, not these constants.
     */
    public static final String ENTER_SHARE_FILE_ACTIVITY = "com.baidu.netdisk.ui.EnterShareFileActivity";
    public static final String NETDISK_OPEN_FILE_ACTIVITY = "com.baidu.netdisk.ui.NetdiskOpenFileActivity";
    public static final String WEIYUN_ROOT_ACTIVITY = "com.qq.qcloud.activity.WeiyunRootActivity";
    public static final String ECLOUD_UPLOAD_SHARE_AGENT_ACTIVITY = "com.cn21.ecloud.activity.login.UploadShareAgentActivity";
    public static final String YLMF_MAIN_BOSS_ACTIVITY = "com.ylmf.androidclient.UI.MainBossActivity";

    /**
     * Chooses the preview branch and the source of installed apps, and is passed to every
     * install-status query.
     */
    public int mOpenType = 0;

    public String mExtension;

    public int mIncludeInstalled;

    /**
     * Column names of the produced cursor; row arrays must follow the order given in COLUMNS.
     */
    public interface AppsColumns extends BaseColumns {
        String TITLE = "title";
        String DOWNLOAD_URL = "dl_url";
        String ICON_URL = "icon_url";
        String PACKAGE_NAME = "pkg_name";
        String OPEN_TYPE = "open_type";
        String DESCRIPTION = "desc";
        String STATUS = "status";
        String IS_RECOMMEND = "is_recommend";
        String CLASS_NAME = "class_name";
        String APP_TYPE = "app_type";
        String TAGS = "tags";
    }

    /**
     * 需要扫描过滤的activity
     * */
    public static String[] EXCLUDED_ACTIVITY_NAMES = new String[] {
        "com.baidu.netdisk.ui.EnterShareFileActivity",
        "com.baidu.netdisk.ui.NetdiskOpenFileActivity",
        "com.qq.qcloud.activity.WeiyunRootActivity",
        "com.cn21.ecloud.activity.login.UploadShareAgentActivity",
        "com.ylmf.androidclient.UI.MainBossActivity"
    };

    public AppRecommendLoader(Context context, int openType, String extension, int flag) {
        super(context);
        mOpenType = openType;
        mExtension = extension;
        mIncludeInstalled = flag;
    }

    public int getIncludeInstalled(){
        return mIncludeInstalled;
    }

    @Override
    public Cursor loadInBackground() {
        // This order fixes the indexes the row builders fill: 0 id, 4 package, 5 class, 7 status,
        // 8 is_recommend.
        String[] COLUMNS = new String[] {
            AppsColumns._ID,
            AppsColumns.TITLE,
            AppsColumns.DOWNLOAD_URL,
            AppsColumns.ICON_URL,
            AppsColumns.PACKAGE_NAME,
            AppsColumns.CLASS_NAME,
            AppsColumns.OPEN_TYPE,
            AppsColumns.STATUS,
            AppsColumns.IS_RECOMMEND,
            AppsColumns.APP_TYPE,
            AppsColumns.DESCRIPTION,
            AppsColumns.TAGS
        };

        MatrixCursor cursor = new MatrixCursor(COLUMNS);

        AppRecommendProviderHelper recommendHelper = new AppRecommendProviderHelper();
        ArrayList<RecommendApp> recommendApps = recommendHelper.queryRecommends(mOpenType, mExtension);

        // A null recommendation list gives an empty cursor, and no section cursor is built in this
        // mode.
        if (OPEN_TYPE_PREVIEW == mOpenType) {
            if (recommendApps != null) {
                for (RecommendApp app : recommendApps) {
                    cursor.addRow(createRecommendAppRow(app));
                }
            }
            return cursor;
        } else if (mIncludeInstalled != FLAG_NONE){
            AppRecommendHelper helper = new AppRecommendHelper();
            List<ResolveInfo> installedApps;
            if (OPEN_TYPE_OTHER == mOpenType) {
                installedApps = helper.queryAllOpenApps(getContext());
            } else {
                installedApps = helper.queryAppsForExtension(getContext(), mExtension);
            }
            if (recommendApps != null) {
                for (RecommendApp app : recommendApps) {
                    boolean hasAddRecommend = false;
                    int size = installedApps.size();
                    // Walking backwards means removing the current element does not shift entries
                    // not yet visited.
                    for (int i = size - 1; i >= 0; --i) {
                        ResolveInfo resolveInfo = installedApps.get(i);
                        if (!resolveInfo.activityInfo.packageName.equals(app.pkgName)) {
                            continue;
                        }
                        // Passing 1 makes the row carry the queried install status instead of the
                        // fixed 1.
                        Object[] row = createInstalledAppRow(resolveInfo, 1);
                        // column 7 is the install status, 1 means installed
                        hasAddRecommend = (int) row[7] == 1;

                        if (hasAddRecommend) {
                            cursor.addRow(row);
                        }
                        // The match is removed even when its row was not added, so it cannot
                        // reappear in the installed-only pass below.
                        installedApps.remove(resolveInfo);
                    }

                    // The download row is added when no activity matched or the last match
                    // examined, the lowest index, did not report status 1.
                    if (!hasAddRecommend) {
                        cursor.addRow(createRecommendAppRow(app));
                    }
                }
            }

            for (ResolveInfo resolveInfo : installedApps) {
                // Non-exported activities cannot be started by other apps, so they are skipped.
                if (resolveInfo.activityInfo.exported) {
                    boolean excluded = false;
                    for (String excludedName : EXCLUDED_ACTIVITY_NAMES) {
                        if (resolveInfo.activityInfo.name.equals(excludedName)) {
                            excluded = true;
                            break;
                        }
                    }
                    if (!excluded) {
                        // Passing 0 fixes the status at 1 without a query and marks the row as not
                        // recommended.
                        cursor.addRow(createInstalledAppRow(resolveInfo, 0));
                    }
                }
            }
        }

        AppTypeSectionCursor sectionCursor = new AppTypeSectionCursor(getContext(), cursor);
        sectionCursor.buildSections();
        return sectionCursor;
    }

    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            // An async query came in while the loader is stopped
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        // Results that arrive while stopped are closed and not cached; the next start loads
        // again.
        if (isStarted()) {
            super.deliverResult(cursor);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The result of a cancelled load is never delivered, so it is closed here unless already
     * closed.
     */
    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onStartLoading() {
        // No cursor is kept between starts, so every start runs the full query again.
        forceLoad();
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }

    /**
     * Builds a row for an installed activity, with its title loaded from the PackageManager label
     * and its id, open type and app type set to 0. URLs, description and tags are null. For
     * example, isRecomendApp 0 gives status 1 and is_recommend 0, while 1 gives the helper's
     * status for the package and mOpenType.
     */
    private Object[] createInstalledAppRow(ResolveInfo resolveInfo, int isRecomendApp) {
        CharSequence title = resolveInfo.loadLabel(getContext().getPackageManager());
        String pkgName = resolveInfo.activityInfo.packageName;
        String className = resolveInfo.activityInfo.name;
        int installStatus = IS_RECOMMEND_APP == isRecomendApp ? new AppRecommendHelper().getInstallStatus(getContext(), pkgName, mOpenType) : 1;

        return new Object[] {0, title, null, null, pkgName, className, OPEN_TYPE_UNKNOWN, installStatus, isRecomendApp, 0, null, null};
    }

    /**
     * Builds a download row from server data: the class name is null, is_recommend is 1, app_type
     * is 0, and status is queried per package.
     */
    private Object[] createRecommendAppRow(RecommendApp app) {
        long id = app.id;
        String title = app.title;
        String dlUrl = app.dlUrl;
        String iconUrl = app.iconUrl;
        String pkgName = app.pkgName;
        int openType = app.openType;
        int installStatus = new AppRecommendHelper().getInstallStatus(getContext(), pkgName, mOpenType);

        return new Object[] {id, title, dlUrl, iconUrl, pkgName, null, openType, installStatus, IS_RECOMMEND_APP, 0, null, null};
    }
}
