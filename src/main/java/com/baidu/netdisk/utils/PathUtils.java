package com.baidu.netdisk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 * 路径工具：路径与文件的操作都在 FileUtils2 中，此处以 PathUtils 之名提供给调用者
 */
public class PathUtils extends FileUtils2 {

    /**
     * 本地路径对应的 file:// Uri；路径为空时为 null
     */
    public static Uri toUri(String path) {
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }
}
