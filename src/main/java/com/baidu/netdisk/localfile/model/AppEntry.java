/*
 * Snapshots one installed package from a PackageInfo into public fields: its ApplicationInfo, a
 * display label resolved through the app's PackageManager, the APK path, the APK size in bytes,
 * the version name and the package name. All values are read once in the constructor, so later
 * changes to the package are not reflected here.
 */
package com.baidu.netdisk.localfile.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class AppEntry {
    public static Interceptable $ic;
    public static final String TAG = "AppInfoEntry";
    public transient FieldHolder $fh;
    public ApplicationInfo applicationInfo;
    public String label;
    public String packageName;
    public long size;
    public String sourceDir;
    public String versionName;

    public AppEntry(PackageInfo packageInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{packageInfo};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // packageInfo.applicationInfo must be non-null, since the next line calls loadLabel on it.
        this.applicationInfo = packageInfo.applicationInfo;
        this.label = this.applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString();
        this.sourceDir = this.applicationInfo.sourceDir;
        // With a null or empty sourceDir the size stays at its default 0; File.length also yields
        // 0 for a file that does not exist.
        if (!TextUtils.isEmpty(this.sourceDir)) {
            this.size = new File(this.sourceDir).length();
        }
        this.versionName = packageInfo.versionName;
        this.packageName = packageInfo.packageName;
    }
}
