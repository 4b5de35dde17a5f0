/*
 * Installs titan hotfix patches: installPlugin copies the downloaded file into an app-private
 * folder keyed by patch version and hands it to PatchManager. handleInstallResult receives the
 * outcome through a callback and records it as statistics events. Download and update checks rest
 * on whether a file exists at getPluginPath, and several lifecycle methods return fixed values.
 */
package com.baidu.netdisk.dynamic.hotfix2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.loader.LoaderManager;
import com.baidu.titan.sdk.pm.PatchManager;

import java.io.File;

/**
 * @description titan hotfix 补丁插件的执行器
 */
public class HotFixExecutor implements PluginExecutor.SubExecutor {
    public static final String TAG = "TitanHotFixPatchExecutor";
    /**
     * Folder under the app's files directory where getPluginPath places every patch, with one
     * subfolder per patch version.
     */
    public static final String PATCH_DIR = "titan_hotfix_patch";

    /** {@inheritDoc} */
    @Override
    public boolean installPlugin(DynamicPlugin patch, String patchPath) {
        // This guard and a failed copy return false; a failed install below still returns true.
        if (patch == null || TextUtils.isEmpty(patchPath)) {
            return false;
        }

        KernelLog.d(TAG, "filePath" + patchPath);
        // 补丁路径 (统一放到 titan_hotfix_patch 目录下)
        String dstPath = getPluginPath(patch);
        File patchFile = new File(dstPath);
        // Copies only when nothing is at the destination yet, so a file already there for this
        // version and name is reused, not overwritten.
        if (!patchFile.exists()) {
            PathUtils.copyFileByPath(patchPath, dstPath);
        }
        // Re-checks the destination instead of trusting the copy call, so a copy that left no file
        // counts as a copy failure.
        if (new File(dstPath).exists()) {
            installPatchFile(dstPath);
            // 记录安装次数
            NetdiskStatisticsLog.logMtjEvent("MTJ_10_0_180_6");
        } else {
            // 记录文件拷贝失败次数
            NetdiskStatisticsLog.logMtjEvent("MTJ_10_0_180_7");
            return false;
        }
        // True means the file was handed to PatchManager; the install outcome arrives later in
        // handleInstallResult.
        return true;
    }

    private void installPatchFile(final String dstPath) {
        final File patchFile = new File(dstPath);
        KernelLog.d(TAG, " patchFile : " + patchFile.getAbsolutePath());
        // The second argument is null; the lambda forwards the result code and Bundle to the
        // static handleInstallResult.
        PatchManager.getInstance().installPatch(Uri.fromFile(patchFile), null,
                (result, extra) -> handleInstallResult(result, extra));
    }

    /**
     * Maps install result codes to events: 0 and 1 also log what LoaderManager.load() returns, -6
     * logs a duplicate event, and any other code logs as a failure with its value. Every code is
     * then logged again under MTJ_10_0_180_10, so result 3 logs MTJ_10_0_180_2 and
     * MTJ_10_0_180_10, both with "3".
     */
    public static void handleInstallResult(int result, Bundle extra) {
        // 记录安装成功及安装失败原因
        if (result == 0) {
            KernelLog.d(TAG, "Patch Install Success");
            // load() is invoked once per such result and its return value becomes the event's pair
            // key.
            NetdiskStatisticsLog.logMtjEventPairCount("MTJ_10_0_180_1",
                    String.valueOf(LoaderManager.getInstance().load()), 1);
        } else if (result == 1) {
            KernelLog.d(TAG, "Patch already Installed");
            NetdiskStatisticsLog.logMtjEventPairCount("MTJ_10_0_180_5",
                    String.valueOf(LoaderManager.getInstance().load()), 1);
        } else if (result == -6) {
            KernelLog.d(TAG, "Patch already Installed or Downgrade");
            // 记录补丁安装重复次数
            NetdiskStatisticsLog.logMtjEvent("MTJ_10_0_180_9");
        } else {
            // 记录安装失败的返回值
            NetdiskStatisticsLog.logMtjEventPairCount("MTJ_10_0_180_2",
                    String.valueOf(result), 1);
        }
        KernelLog.d(TAG, "onPatchInstalled result code : " + result);
        // 记录安装返回值的具体情况
        NetdiskStatisticsLog.logMtjEventPairCount("MTJ_10_0_180_10", String.valueOf(result), 1);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeInstalledPlugin(DynamicPlugin patch) {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isInstalled(DynamicPlugin patch) {
        // Reads the autoInstall flag, not PatchManager or the file system; a null patch or extInfo
        // gives false.
        return patch != null
                && patch.extInfo != null
                && patch.extInfo.autoInstall;
    }

    /** {@inheritDoc} */
    @Override
    public int getInstalledVersion(DynamicPlugin patch) {
        // extInfo 中包含当前 appSecret 时返回 1208
        if (patch != null && patch.extInfo != null && patch.extInfo.disableChannels != null &&
                patch.extInfo.disableChannels.contains(AppInfo2.appSecret)) {
            return 1208;
        }
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDownloaded(DynamicPlugin patch) {
        // 如果需要更新, 说明当前版本未下载
        return !needsUpdate(patch);
    }

    /** {@inheritDoc} */
    @Override
    public boolean needsUpdate(DynamicPlugin plugin) {
        // 以安装目录中是否存在文件作为更新依据
        return new File(getPluginPath(plugin)).exists();
    }

    /** {@inheritDoc} */
    @Override
    public String getPluginPath(DynamicPlugin patch) {
        // 统一将补丁放到应用的 titan_hotfix_patch 目录
        // files/titan_hotfix_patch/version/name
        final String titan_hostfix_path =
                BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + PATCH_DIR
                        + File.separator + patch.version
                        + File.separator + PathUtils.getFileName(patch.tempFilePath);

        KernelLog.d(TAG, "titan_hostfix_path" + titan_hostfix_path);
        return titan_hostfix_path;
    }

    /** {@inheritDoc} */
    @Override
    public boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin patch, boolean hasReceiver) {
        // Reports success without using any argument, while isLaunchable below answers false.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLaunchable(DynamicPlugin plugin) {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public int getPluginState(DynamicPlugin plugin) {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBusy() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
