/*
 * Launcher for the personal page action that stores a statistics key and supports both URI-based
 * and file-name-based launching, yet each builder returns null, so neither path gives an Intent to
 * start.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.launch.IFileNameParsable;

/**
 * 进入他人网盘
 */
public class PersonalPageLauncher extends WapLauncherBase implements IFileNameParsable {
    public static final String TAG = "PersonalPageLauncher";
    /**
     * web 统计log 的 key
     */
    public String statisticKey;

    /**
     * The no-argument form passes a null key to the main constructor.
     */
    public PersonalPageLauncher() {
        this(null);
    }

    public PersonalPageLauncher(String statisticKey) {
        super();
        this.statisticKey = statisticKey;
    }

    @Override
    public Intent createIntent(@NonNull Activity activity, @NonNull String strUri) {
        return null;
    }

    @Override public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        return null;
    }

}
