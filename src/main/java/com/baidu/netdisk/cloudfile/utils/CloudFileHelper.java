package com.baidu.netdisk.cloudfile.utils;

import android.text.TextUtils;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.utils.PathUtils;

public class CloudFileHelper extends BaseCloudFileHelper {

    public static final String TAG = "CloudFileHelper";
    
    /**
     * 获取路径显示名称
     * 
     */
    public static String getPathDisplayName(String path) {
        // Null, empty and "/" show the "all" label. Otherwise the text after the last '/' is
        // returned: "/a/b.txt" gives "b.txt", "/a/" gives "", and a path without '/' is returned
        // whole.
        if (TextUtils.isEmpty(path)) {
            return BaseApplication.mContext.getResources().getString(R.string.type_all);
        }
        int len = path.length();
        int lastIndex = path.lastIndexOf('/');
        String displayName = "";
        if (lastIndex == 0 && len == 1) {
            return BaseApplication.mContext.getResources().getString(R.string.type_all);
        } else if (APPS_PATH.equals(path)) {
            return BaseApplication.mContext.getResources().getString(R.string.my_app_data);
        } else if (APPS_ALBUM_PATH.equals(path)){
            return BaseApplication.mContext.getResources().getString(R.string.baidu_album);
        }
        else if (path.equals(new SecondPwdInfoCatchHelper().getSafeBoxDir())){
            return BaseApplication.mContext.getResources().getString(R.string.safe_box);
        }else {
            displayName = path.substring(lastIndex + 1);
            return displayName;
        }
    }

    /** The path of fileName in directory: "/docs" and "a.txt" give "/docs/a.txt". */
    public static String joinPath(String directory, String fileName) {
        return PathUtils.joinPath(directory, fileName);
    }

    public static String buildFilePath(String directory, String fileName) {
        return PathUtils.joinPath(directory, fileName);
    }

    /**
     * The file's full path from a file row's server path and name, as the list adapters read
     * them: the server path past any colon, or the name when the path is empty.
     */
    public static String getFullPath(String serverPath, String fileName) {
        return getSuffixAfterColon(serverPath, fileName);
    }

    /** The last segment of the path: "/a/b.txt" gives "b.txt". */
    public static String getFileName(String path) {
        return PathUtils.getFileName(path);
    }
}
