/*
 * Declares media and document opening calls on CloudFile items and local names, plus two
 * no-argument int getters. Both playMediaFile overloads take an int first argument: the
 * three-parameter form names it fileType, the eight-parameter form names it source.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    /**
     * getVideoType and getAudioType return ints of the same type as fileType here.
     */
    @CompApiMethod
    void playMediaFile(int fileType, List<CloudFile> allUnvipFiles, CloudFile cloudFile);

    @CompApiMethod
    void openDoc(Context context, String path, long fsid, String filename, String category);

    @CompApiMethod
    void playLocalVideo(Context context, String fileName);

    /**
     * The eight-parameter overload takes a content Uri with selectionArgs and sortOrder, server
     * paths, a file name, the CloudFile and outdatedTime as a String.
     */
    @CompApiMethod
    void playMediaFile(int source, Uri fileUri, String[] selectionArgs, String sortOrder, String[] serverPath, String fileName, CloudFile cloudFile, String outdatedTime);

    @CompApiMethod
    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    /**
     * getVideoType and getAudioType take no arguments and return plain ints.
     */
    @CompApiMethod
    int getVideoType();

    @CompApiMethod
    int getAudioType();
}
