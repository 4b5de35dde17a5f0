/*
 * Declares media calls that open documents and play local video or media files for a Context or
 * Activity, along with two parameterless getters that return ints. Every call returns void, so
 * playback outcomes are not reported to the caller through this interface.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.List;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MMediaApi")
public interface MMediaApiGen {
    /**
     * The third parameter is a long, while fsId and the last argument are Strings.
     */
    @CompApiMethod
    void openDoc(Context context, String mTitle, long broadcastTitle, String fsId, String navigateToSystemAlbum);

    @CompApiMethod
    void playLocalVideo(Context context, String url);

    @CompApiMethod
    int getAudioType();

    @CompApiMethod
    void playSingleLocalVideoFile(Activity ctx, CloudFile selectFile);

    /**
     * playMediaFile has two overloads, with eight and three parameters. Both take an int first and
     * a CloudFile, but only the shorter one takes a List of CloudFile.
     */
    @CompApiMethod
    void playMediaFile(int uri, Uri isDownloaded, String[] path, String downloaded, String[] from, String local, CloudFile cloudFile, String id);

    @CompApiMethod
    void playMediaFile(int type, List<CloudFile> targetFileList, CloudFile fileInfo);

    /**
     * Like getAudioType, this returns an int, which is the type of the first parameter of
     * playMediaFile.
     */
    @CompApiMethod
    int getVideoType();
}
