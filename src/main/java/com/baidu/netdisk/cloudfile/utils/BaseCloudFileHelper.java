/*
 * Maps cloud-file paths and names to what the UI shows: localized names for the app-data and album
 * folders, drawable ids for list and thumbnail-background icons, and display paths prefixed with
 * the localized root name. Named directories get a folder drawable; files defer to FileType. It
 * also extracts the text after a colon and sums file sizes. All methods are static and read
 * resources through BaseApplication.
 */
package com.baidu.netdisk.cloudfile.utils;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * 封装BaseCloudFile帮助类
 */
public class BaseCloudFileHelper {

    public static final String TAG = "BaseCloudFileHelper";

    public static final String ROOT_PATH = "/";
    public static final String APPS_ALBUM_PATH = "/apps/album";
    public static final String MY_RESOURCES_PATH = "/我的资源";
    public static final String MY_RESOURCE_DIR_PATH = "/我的资源";
    public static final String MY_MUSIC_PATH = "/我的音乐";
    public static final String MY_DOCUMENTS_PATH = "/我的文档";
    public static final String MY_VIDEOS_PATH = "/我的视频";
    public static final String MY_PHOTOS_PATH = "/我的照片";

    public static final String APPS_NAME = "apps";
    public static final String APPS_PATH = "/" + APPS_NAME;
    public static final String ALBUM_NAME = "album";

    public static String getAppDisplayName(String path, String displayname) {
        String appDisplayName = displayname;
        // The name is replaced only when both path and name match; e.g. path /apps with name apps
        // gives the my_app_data string, while a folder named apps under /x keeps its own name.
        if (APPS_PATH.equals(path) && APPS_NAME.equals(displayname)) {
            appDisplayName = BaseApplication.getInstance().getResources().getString(R.string.my_app_data);
        } else if (APPS_ALBUM_PATH.equals(path) && ALBUM_NAME.equals(displayname)) {
            appDisplayName = BaseApplication.getInstance().getResources().getString(R.string.baidu_album);
        }
        return appDisplayName;
    }

    public static int getIconResId(String path, boolean isDir, String dirDisplayName) {
        int iconResId = -1;
        // 通过路径或文件名成的大图
        iconResId = getIconResIdForPath(path, isDir, dirDisplayName, iconResId);
        return iconResId;
    }

    /**
     * 根据路径名获取icon资源id
     * @param path  文件路径
     * @param isDir 是否是文件夹
     * @param dirDisplayName 文件夹名
     * @param defaultIconResId 默认图标
     * @return icon资源id
     */
    public static int getIconResIdForPath(String path, boolean isDir, String dirDisplayName, int defaultIconResId) {
        int iconResId = defaultIconResId;
        // A null or empty name sends a directory to FileType.getType as well, which also keeps the
        // switch from receiving null.
        if (isDir && !TextUtils.isEmpty(dirDisplayName)) {
            // Only one trailing separator is removed, e.g. "/apps/" becomes "/apps" so it matches
            // its case.
            if(dirDisplayName.endsWith(File.separator)) {
                dirDisplayName = dirDisplayName.substring(0, dirDisplayName.length() - 1);
            }
            // Every case, including the default, yields icon_list_folder, so a named directory
            // always gets the plain folder icon.
            switch (dirDisplayName) {
                case "/我的照片":
                    iconResId = R.drawable.icon_list_folder;
                    break;
                case "/我的视频":
                    iconResId = R.drawable.icon_list_folder;
                    break;
                case "/我的音乐":
                    iconResId = R.drawable.icon_list_folder;
                    break;
                case "/我的文档":
                    iconResId = R.drawable.icon_list_folder;
                    break;
                case "/apps":
                    iconResId = R.drawable.icon_list_folder;
                    break;
                default:
                    if (dirDisplayName.startsWith("/来自：")) {
                        iconResId = R.drawable.icon_list_folder;
                    } else {
                        iconResId = R.drawable.icon_list_folder;
                    }
                    break;
            }
        } else {
            // Files, and directories without a display name, take the list icon of the FileType
            // resolved from the path.
            FileType fileType = FileType.getType(path, isDir);
            iconResId = fileType.mResourceIdList;
        }
        return iconResId;
    }

    /**
     * 根据路径名获取icon资源id
     * @param path  文件路径
     * @param isDir 是否是文件夹
     * @return icon资源id
     */
    public static int getTypeIconResId(String path, boolean isDir) {
        int iconResId = R.drawable.icon_list_folder;
        // Directories return the folder icon without consulting FileType.
        if (isDir) {
            return iconResId;
        }
        iconResId = FileType.getType(path, isDir).mResourceIdList;
        return iconResId;
    }


    /**
     * 根据路径名获取icon资源id
     * @param path  文件路径
     * @param isDir 是否是文件夹
     * @return icon资源id
     */
    public static int getFileIconResId(String path, boolean isDir) {
        // Directories get the folder icon; images and videos get dedicated icons checked before
        // the FileType lookup, and any other file falls through to FileType.getType with isDir
        // false.
        int iconResId = R.drawable.icon_list_folder;
        if (isDir) {
            return iconResId;
        } else if (FileType.isImage(path)) {
            return R.drawable.icon_list_imagefile;
        } else if (FileType.isVideo(path)) {
            return R.drawable.icon_list_videofile;
        } else {
            return FileType.getType(path, false).mResourceIdList;
        }
    }

    /**
     * Same shape as getIconResIdForPath for thumbnail backgrounds: a named directory, after
     * dropping one trailing separator, always gets fitype_icon_tsbg_folder, and everything else
     * gets FileType.getTsBgType.
     */
    public static int getTsBgIconResId(String path, boolean isDir, String dirDisplayName, int defaultIconResId) {
        int iconResId = defaultIconResId;
        if (isDir && !TextUtils.isEmpty(dirDisplayName)) {
            if(dirDisplayName.endsWith(File.separator)) {
                dirDisplayName = dirDisplayName.substring(0, dirDisplayName.length() - 1);
            }
            switch (dirDisplayName) {
                case "/我的照片":
                    iconResId = R.drawable.fitype_icon_tsbg_folder;
                    break;
                case "/我的视频":
                    iconResId = R.drawable.fitype_icon_tsbg_folder;
                    break;
                case "/我的音乐":
                    iconResId = R.drawable.fitype_icon_tsbg_folder;
                    break;
                case "/我的文档":
                    iconResId = R.drawable.fitype_icon_tsbg_folder;
                    break;
                case "/apps":
                    iconResId = R.drawable.fitype_icon_tsbg_folder;
                    break;
                default:
                    if (dirDisplayName.startsWith("/来自：")) {
                        iconResId = R.drawable.fitype_icon_tsbg_folder;
                    } else {
                        iconResId = R.drawable.fitype_icon_tsbg_folder;
                    }
                    break;
            }
        } else {
            iconResId = FileType.getTsBgType(path, isDir);
        }
        return iconResId;
    }

    /**
     * Returns the text after the first colon, the whole string when there is none, or defaultName
     * when oriString is null or empty; e.g. "a:b:c" gives "b:c" and "abc:" gives "".
     */
    public static String getSuffixAfterColon(String oriString, String defaultName){
        String newString = "";
        if(!TextUtils.isEmpty(oriString)) {
            int colonPos = oriString.indexOf(':');
            if (colonPos != -1) {
                newString = oriString.substring(colonPos + 1);
            }
            else {
                newString = oriString;
            }
        } else {
            newString = defaultName;
        }
        return newString;
    }

    /**
     * Examples: null, "" and "/" give the root_cloud string, "/docs" gives that string followed by
     * "/docs", and a path without a leading slash is returned unchanged.
     */
    public static String getDisplayPath(String path) {
        String rootCloudName = BaseApplication.mContext.getResources().getString(R.string.root_cloud);
        if (path == null || path.equals("")) {
            path = rootCloudName;
        }
        else if (path.startsWith(ROOT_PATH)) {
            if (path.length() == 1) {
                path = rootCloudName;
            }
            else {
                path = rootCloudName + path;
            }
        }
        return path;
    }

    /**
     * 返回CloudFiles的总大小
     */
    public static long getTotalSize(ArrayList<CloudFile> cloudFiles) {
        long total = 0;
        // A null list gives 0, as does an empty one; otherwise the sizes of all entries are added.
        if (cloudFiles == null) {
            return total;
        }
        for (CloudFile cloudFile : cloudFiles) {
            total += cloudFile.size;
        }
        return total;
    }
}
