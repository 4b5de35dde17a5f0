/*
 * Declares media calls served by the provider class named in @Caller: two no-argument int getters,
 * a document opener, and three playback entry points for local or CloudFile media. None of them
 * return a value beyond those getters.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.MMediaApi")
@Keep
public interface MMediaApiGen {
  @CompApiMethod
  int getAudioType();
  @CompApiMethod
  void openDoc(final Context context, final String url, final long fileSize, final String fsId, final String name);
  @CompApiMethod
  int getVideoType();
  @CompApiMethod
  void playLocalVideo(final Context context, final String fsId);
  /**
   * The two playMediaFile overloads differ by arity. This eight-parameter form takes a Uri, two
   * String arrays, a sign and a page string. The other takes a List of CloudFile plus the current
   * file. Both start with the int from.
   */
  @CompApiMethod
  void playMediaFile(int from, final Uri uri, final String[] fileMd5, final String fileName, final String[] fileSize, final String sign, final CloudFile currentFileInfo, final String fromPage);
  @CompApiMethod
  void playMediaFile(int from, final List<CloudFile> fileInfoList, final CloudFile currentFileInfo);
  @CompApiMethod
  void playSingleLocalVideoFile(final Activity activity, final CloudFile currentItemInfo);
}
