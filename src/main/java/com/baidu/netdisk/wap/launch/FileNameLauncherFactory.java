/*
 * Picks a launcher for a file-name style link by classifying the stored file name with
 * WapType.getType and mapping groups of types to one launcher class each. The context and file
 * name are set in the constructor, and getParser reads the file name to build a new launcher on
 * every call.
 */
package com.baidu.netdisk.wap.launch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.ui.launch.IFileNameParsableFactory;

/**
 * 文件名跳转，多种分享方式的分享文件跳转工厂类
 *  baiduyun://127.0.0.1<fileName>
 */
public class FileNameLauncherFactory implements IFileNameParsableFactory {

    public static final String TAG = "FileNameLauncherFactory";

    public Context mContext;
    public String mFileName;

    public FileNameLauncherFactory(@NonNull Context context, String fileName) {
        mContext = context;
        mFileName = fileName;
    }

    @Override
    public IFileNameParsable getParser() {

        WapType type = WapType.getType(mFileName);
        // getType must return a non-null type here, because both this log line and the switch
        // below dereference it.
        DebugLog.debug(TAG, "type is " + type.name());
        switch (type) {
            case DOWNLOAD:
            case PRIVATE_DOWNLOAD:
            case ALBUM_DOWNLOAD:
                return new ShareLinkDownloadLauncher();
            case PLAY:
            case PRIVATE_PLAY:
                return new ShareLinkPlayLauncher();
            case FEED:
            case ALBUM:
            case PAGE:
                return new PersonalPageLauncher();
            case SELF_DOWNLOAD:
                return new ShareLinkSelfFileLauncher();
            case HUO_DONG:
                return new HuoDongLauncher();
            case PLUGIN:
                return new PluginFileNameLauncher();
            // Any type not listed in the cases above falls through to a null return, so callers
            // must handle a null parser.
            default:
                break;
        }
        return null;
    }
}
