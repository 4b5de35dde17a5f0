/*
 * Routes file-system screen requests to the activities that serve them: picking a location to push
 * to, picking a cloud directory from a plugin, showing directory details for a result, and opening
 * search. Most methods pass their arguments unchanged to a static starter on the target activity.
 * The add-member variant first packs its flag into a StartOptions. Search builds an explicit
 * Intent itself. No state is kept between calls.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudDirActivity;
import com.baidu.netdisk.ui.cloudfile.PickNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;

import java.util.ArrayList;

/**
 * route 类
 *
 */
@Keep
@Provider("com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
public class FSUIRouterApi {

    @CompApiMethod
    public void pickPickNetdiskActivityToPush(final Context context, final String pickFilePath, int modifyExist){
        // modifyExist is an int and is passed through as is, with no checking here.
        PickNetdiskActivity.pickToPush(context, pickFilePath, modifyExist);
    }

    @CompApiMethod
    public void startPickCloudDirActivityFromPlugin(final Context onPickDirframe, final String pickTitle,
                                                    final PluginCallbackInfo pluginCallbackInfo){
        PickCloudDirActivity.startFromPlugin(onPickDirframe, pickTitle, pluginCallbackInfo);
    }

    @CompApiMethod
    public void startDirectorInfoActivityRequestParamForResult(final Activity activity, final CloudFile cloudDirFile,
                                                               final boolean fromAddMemberQuick){
        // Only fromAddMemberQuick is set. Every other StartOptions field keeps its default.
        final DirectorInfoActivity.StartOptions options = new DirectorInfoActivity.StartOptions();
        options.fromAddMemberQuick = fromAddMemberQuick;
        DirectorInfoActivity.startForResult(activity, cloudDirFile, options);
    }

    @CompApiMethod
    public void startDirectorInfoActivityForResult(final Activity activity, final CloudFile dirFile,
                                                   final boolean requireEncrypt, final ArrayList<String> processDeleteSharefileLink){
        DirectorInfoActivity.startForResult(activity, dirFile, requireEncrypt, processDeleteSharefileLink);
    }

    @CompApiMethod
    public void startDirectorInfoActivityForResult(final Activity activity, final CloudFile dirFile,
                                                   final boolean processDeleteSharefileLink){
        DirectorInfoActivity.startForResult(activity, dirFile, processDeleteSharefileLink);
    }

    @CompApiMethod
    public void startDirectorInfoActivityForResult(final Activity activity, final CloudFile dirFile,
                                                   final boolean processDeleteSharefileLink, final boolean refreshParentDir){
        DirectorInfoActivity.startForResult(activity, dirFile, processDeleteSharefileLink, refreshParentDir);
    }

    @CompApiMethod
    public void startDirectorInfoActivityForResult(final Activity activity, final CloudFile dirFile,
                                                   final boolean processDeleteSharefileLink, final boolean refreshParentDir,
                                                   final boolean processPriSharefileLink){
        DirectorInfoActivity.startForResult(activity, dirFile, processDeleteSharefileLink, refreshParentDir, processPriSharefileLink);
    }

    @CompApiMethod
    public void startSearchActivity(final Activity myNetDiskActivity){
        // Starts SearchActivity with plain startActivity, not for a result, so unlike the
        // DirectorInfoActivity routes nothing comes back to the caller; a null activity throws
        // NullPointerException here.
        myNetDiskActivity.startActivity(new Intent(myNetDiskActivity, SearchActivity.class));
    }
}
