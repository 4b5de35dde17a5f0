package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 加载本机安装的应用（不含系统应用），按名称排序
 */
public class AppLoader extends AsyncTaskLoader<List<AppEntry>> {
    public static final String TAG = "AppLoader";

    public AppLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<AppEntry> loadInBackground() {
        PackageManager pm = getContext().getPackageManager();
        List<AppEntry> entries = new ArrayList<AppEntry>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            entries.add(new AppEntry(info));
        }
        Collections.sort(entries, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                return String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label));
            }
        });
        return entries;
    }
}
