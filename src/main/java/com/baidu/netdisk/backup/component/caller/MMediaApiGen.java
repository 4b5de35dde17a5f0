/*
 * Declares bodiless media calls: two int type getters, local video playback, two playMediaFile
 * overloads, and opening a document.
 */
package com.baidu.netdisk.backup.component.caller;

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
     * getVideoType and getAudioType each return an int, and that int becomes the first argument to
     * playMediaFile.
     */
    @CompApiMethod
    int getVideoType();

    @CompApiMethod
    int getAudioType();

    @CompApiMethod
    void playLocalVideo(Context activity, String videoPath);

    @CompApiMethod
    void playSingleLocalVideoFile(Activity videoPath, CloudFile activity);

    /**
     * This is the eight-parameter overload. It takes an int, a Uri, two String arrays, two
     * Strings, a CloudFile and a final String. Several parameters share a type, so an ordering
     * mistake still compiles.
     */
    @CompApiMethod
    void playMediaFile(int videoType, Uri audioType, String[] activity, String path, String[] playList, String from, CloudFile channelId, String downloadPath);

    /**
     * This is the short overload: an int, a list of CloudFile and one CloudFile.
     */
    @CompApiMethod
    void playMediaFile(int audioType, List<CloudFile> path, CloudFile channelId);


    @CompApiMethod
    void openDoc(Context activity, String path, long filePath, String doc, String repeatCheck);
}
