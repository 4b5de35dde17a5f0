/*
 * Declares media calls on the class named by @Caller. These are two no-argument int getters, two
 * local video players, two playMediaFile overloads and openDoc. Every play and open call returns
 * void.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MMediaApi")
@androidx.annotation.Keep
public interface MMediaApiGen {

    @CompApiMethod
    int getAudioType();

    @CompApiMethod
    int getVideoType();

    @CompApiMethod
    void playLocalVideo(android.content.Context context, java.lang.String path);

    @CompApiMethod
    void playSingleLocalVideoFile(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file);

    /**
     * After the int type, this overload takes the same query pieces as ContentResolver.query,
     * namely Uri, projection, selection, selectionArgs and sortOrder, then a CloudFile and a
     * String from. The overload below instead takes a list and a current CloudFile.
     */
    @CompApiMethod
    void playMediaFile(int type, android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder, com.baidu.netdisk.cloudfile.io.model.CloudFile file, java.lang.String from);

    @CompApiMethod
    void playMediaFile(int type, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, com.baidu.netdisk.cloudfile.io.model.CloudFile current);

    /**
     * size is a long while path, md5 and name are Strings, so the three String arguments can be
     * swapped without a compile error.
     */
    @CompApiMethod
    void openDoc(android.content.Context context, java.lang.String path, long size, java.lang.String md5, java.lang.String name);

}
