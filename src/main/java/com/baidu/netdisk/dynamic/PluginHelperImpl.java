/*
 * Maps a DynamicPlugin's numeric type to the version controller, downloader and executor that
 * handle it. The three factory methods switch on plugin.type over the same cases (2, 4, 6, 7, 10,
 * 12, 13, 14). Each returns a new instance per call, or null for any other type, so callers must
 * check for null. Types 4 and 6 share P2P version control and download but get different
 * executors. getSubExecutor only delegates to createExecutor, and getDownloadPath resolves a
 * directory from plugin.id through a fresh PluginDownloader.
 */
package com.baidu.netdisk.dynamic;

import androidx.annotation.Nullable;

import com.baidu.netdisk.dynamic.flutter.FlutterDownloader;
import com.baidu.netdisk.dynamic.flutter.FlutterExecutor;
import com.baidu.netdisk.dynamic.flutter.FlutterVersionController;
import com.baidu.netdisk.dynamic.hotfix.GptPluginVersionController;
import com.baidu.netdisk.dynamic.hotfix.HotFixPatchDownloader;
import com.baidu.netdisk.dynamic.hotfix.HotFixPathPerformer;
import com.baidu.netdisk.dynamic.hotfix2.HotFixDownloader;
import com.baidu.netdisk.dynamic.hotfix2.HotFixExecutor;
import com.baidu.netdisk.dynamic.hotfix2.HotFixVersionChecker;
import com.baidu.netdisk.dynamic.offlineh5.ExtInfoDownloader;
import com.baidu.netdisk.dynamic.offlineh5.OfflineH5Executor;
import com.baidu.netdisk.dynamic.offlineh5.PluginVersionChecker;
import com.baidu.netdisk.dynamic.p2psdk.P2PDownloader;
import com.baidu.netdisk.dynamic.p2psdk.P2PExecutor;
import com.baidu.netdisk.dynamic.p2psdk.P2PKernelExecutor;
import com.baidu.netdisk.dynamic.p2psdk.P2PVersionController;
import com.baidu.netdisk.dynamic.skin.SkinDownloader;
import com.baidu.netdisk.dynamic.skin.SkinPackageExecutor;
import com.baidu.netdisk.dynamic.skin.SkinVersionController;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * 用于处理插件的下载、准备（寻找到正确的路径）和执行
 *
 */
public class PluginHelperImpl implements IDynamicPluginHelper {

    @Override
    @Nullable
    public IDynamicSubExecutor getSubExecutor(DynamicPlugin plugin) {
        // The result can be null because createExecutor returns null for unmatched types. A new
        // executor is built on every call and none is cached here.
        return createExecutor(plugin);
    }

    public String getDownloadPath(DynamicPlugin plugin) {
        PluginDownloader downloader = new PluginDownloader();
        // Only plugin.id decides the directory, and the plugin type plays no part in it.
        return downloader.getPluginDir(plugin.id);
    }

    @Nullable
    public PluginVersionController.SubVersionController createVersionController(DynamicPlugin plugin) {
        // Example: a plugin with type 6 gets a P2PVersionController, the same as type 4, while
        // type 5 reaches default and gets null.
        switch (plugin.type) {
            case 2:
                return new GptPluginVersionController();
            case 13:
                return new HotFixVersionChecker();
            case 10:
                return new FlutterVersionController();
            case 7:
                return new PluginVersionChecker();
            case 4:
            case 6:
                return new P2PVersionController();
            case 12:
                return new SkinVersionController();
            case 14:
                return new com.baidu.netdisk.dynamic.tinyconverter.VersionChecker();
            default:
                return null;
        }
    }

    @Nullable
    public PluginDownloader.SubDownloader createDownloader(DynamicPlugin plugin) {
        // This case list mirrors createVersionController and createExecutor. Adding a type means
        // adding it to all three switches, or one factory returns null while the others return an
        // object.
        switch (plugin.type) {
            case 2:
                return new HotFixPatchDownloader();
            case 13:
                return new HotFixDownloader();
            case 10:
                return new FlutterDownloader();
            case 7:
                return new ExtInfoDownloader();
            case 4:
            case 6:
                return new P2PDownloader();
            case 12:
                return new SkinDownloader();
            case 14:
                return new com.baidu.netdisk.dynamic.tinyconverter.DownloadPolicy();
            default:
                return null;
        }
    }

    @Nullable
    public PluginExecutor.SubExecutor createExecutor(DynamicPlugin plugin) {
        // Only here do types 4 and 6 diverge: 4 gets a P2PExecutor and 6 gets a P2PKernelExecutor.
        // There is no default, so unmatched types fall out of the switch to the null return below.
        switch (plugin.type) {
            case 2:
                return new HotFixPathPerformer();
            case 13:
                return new HotFixExecutor();
            case 10:
                return new FlutterExecutor();
            case 7:
                return new OfflineH5Executor();
            case 4:
                return new P2PExecutor();
            case 6:
                return new P2PKernelExecutor();
            case 12:
                return new SkinPackageExecutor();
            case 14:
                return new com.baidu.netdisk.dynamic.tinyconverter.TinyConverterExecutor();
        }
        return null;
    }

}
