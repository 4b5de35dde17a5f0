/*
 * Declares calls that open a document and play media files or local videos through the class named
 * in @Caller; getVideoType and getAudioType return ints, the same type as playMediaFile's first
 * parameter.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.List;

@Keep
@Caller("com.baidu.netdisk.main.provider.MMediaApi")
public interface MMediaApiGen {

    @CompApiMethod
    void openDoc(Context context, String path, long size, String name, String from);

    @CompApiMethod
    void playMediaFile(int type, List<CloudFile> files, CloudFile file);

    /**
     * After type, this overload takes a Uri, projection, selection, selectionArgs and sortOrder,
     * in the same order as a ContentResolver query, followed by the CloudFile to start on and a
     * from string.
     */
    @CompApiMethod
    void playMediaFile(int type, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String from);

    @CompApiMethod
    int getVideoType();

    @CompApiMethod
    void playLocalVideo(Context context, String path);

    /**
     * Takes an Activity where playLocalVideo takes a Context, and a CloudFile in place of a path
     * string.
     */
    @CompApiMethod
    void playSingleLocalVideoFile(Activity activity, CloudFile file);

    @CompApiMethod
    int getAudioType();
}
