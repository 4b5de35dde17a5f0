package com.baidu.netdisk.ui.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
* <p>其他启动方式的抽象</p>
* <p>具体的启动，最终是通过在该方法中生成Intent的方式实现</p>
*
*/
public interface IFileNameParsable {

    /**
     * 解析文件名，并创建相应的Intent
     *
     * @param activity 当前Activity
     * @param fileName 文件名
     * @return 返回可以启动相应的Activity的Intent
     */
    Intent createIntent(@NonNull Activity activity, @NonNull String fileName);
}
