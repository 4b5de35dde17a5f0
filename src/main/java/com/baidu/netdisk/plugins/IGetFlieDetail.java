package com.baidu.netdisk.plugins;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 插件查询网盘文件信息: the file details a plugin asks for, by path or by fid; the answer goes to the
 * receiver.
 */
public interface IGetFlieDetail {

    /** 根据路径获取文件信息 */
    void queryFileDetail(@NonNull Context context, @NonNull ArrayList<String> path,
            @Nullable ResultReceiver receiver, @NonNull String pluginsBduss, @NonNull String uid);

    /** 根据FID获取文件信息 */
    void queryFileDetails(@NonNull Context context, @NonNull ArrayList<String> fid,
            @Nullable ResultReceiver receiver, @NonNull String pluginsBduss, @NonNull String uid);
}
