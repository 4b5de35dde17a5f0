package com.baidu.netdisk.search;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 搜索的接口
 */
public interface ISearch {
    /**
     * 发起获取推荐搜索默认内容
     *
     * @param context  调用上下文
     * @param receiver 回调
     * @param bduss    登录的bduss
     * @param uid      登录的uid
     */
    void submitDefaultContentJob(@NonNull Context context, @Nullable ResultReceiver receiver, @NonNull String bduss,
                                 @NonNull String uid);

}
