/*
 * Exposes media playback and document opening to other components. Each playback method builds a
 * VideoFileOpener or OpenAudioFileHelper and starts the open with an
 * IVideoPluginInstallCallbacker. When the plugin install starts or succeeds, most callbacks reopen
 * the given CloudFile through OpenFileHelper; the playLocalVideo callback only shows a toast. When
 * the install fails, the open is retried once. Every callback tracks its own retry flag, so
 * separate calls never share retry state.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.util.ToastHelper;

import java.util.List;

/**
 * media模块服务
 *
 */
@Provider("com.baidu.netdisk.main.provider.MMediaApi")
@Keep
public class MMediaApi {
    public static final int MEDIA_TYPE_AUDIO = 1;

    public static final int MEDIA_TYPE_VIDEO = 0;

    /**
     * 播放单个本地视频文件
     * @param activity
     * @param file 视频文件
     */
    @CompApiMethod
    public void playSingleLocalVideoFile(final Activity activity, final CloudFile file) {
        // The opener is held in a final local so the anonymous callback can call the same instance
        // again when it retries.
        final VideoFileOpener videoFileOpener = new VideoFileOpener();

        videoFileOpener.openLocalVideoSource14(activity, file.localUrl, new IVideoPluginInstallCallbacker() {
            // This flag belongs to this callback instance and starts false, so each call to
            // playSingleLocalVideoFile gets exactly one retry.
            private boolean retried;

            @Override
            public void onPluginInstallStarted() {
                // Both install-started and install-succeeded open the CloudFile through
                // OpenFileHelper with the caller's activity instead of playing file.localUrl
                // through the opener.
                new OpenFileHelper().openFile(file, activity);
            }

            @Override
            public void onPluginInstallSucceeded() {
                new OpenFileHelper().openFile(file, activity);
            }

            @Override
            public void onPluginInstallFailed() {
                // Retries once with this same callback; a later failure starts no further attempt.
                if (!retried) {
                    retried = true;
                    videoFileOpener.openLocalVideoSource14(activity, file.localUrl, this);
                }
            }
        });
    }

    /**
     * 播放单个音视频文件
     * @param mediaType    音视频文件类型(0:视频文件；1:音频文件)
     * @param uri          音视频文件Uri
     * @param projection   sql查询字段
     * @param selection    sql查询条件
     * @param selectionArgs sql查询条件的参数
     * @param sortOrder     sql查询排序
     * @param file         音视频文件
     * @param fileName     音视频文件名
     */
    @CompApiMethod
    public void playMediaFile(int mediaType, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder, final CloudFile file,
                              final String fileName) {
        final BaseOpenMediaFileHelper fileHelper;
        // Only 0 selects the video opener. Any other value uses the audio helper, so 1 and an
        // unexpected value such as 5 both play as audio.
        if (mediaType == MEDIA_TYPE_VIDEO) {
            fileHelper = new VideoFileOpener();
        } else {
            fileHelper = new OpenAudioFileHelper();
        }

        // The application context is used rather than a caller-supplied one, both here and in the
        // fallback opens below.
        fileHelper.openMediaFile(BaseApplication.getInstance(), uri, projection, selection,
                selectionArgs, sortOrder, fileName, new IVideoPluginInstallCallbacker() {
                    private boolean retried;

                    @Override
                    public void onPluginInstallStarted() {
                        // The fallback opens the CloudFile argument, not the uri query, so the two
                        // should describe the same media.
                        new OpenFileHelper().openFile(file, BaseApplication.getInstance());
                    }

                    @Override
                    public void onPluginInstallSucceeded() {
                        new OpenFileHelper().openFile(file, BaseApplication.getInstance());
                    }

                    @Override
                    public void onPluginInstallFailed() {
                        // Repeats the open once with the same arguments and callback; a further
                        // failure triggers no other attempt.
                        if (!retried) {
                            retried = true;
                            fileHelper.openMediaFile(BaseApplication.getInstance(), uri, projection, selection,
                                    selectionArgs, sortOrder, fileName, this);
                        }
                    }
                });
    }

    /**
     * 播放列表音视频文件
     * @param mediaType    音视频文件类型(0:视频文件；1:音频文件）
     * @param list         音视频文件列表，数据类型为CloudFile
     * @param file         待播放的音视频文件
     */
    @CompApiMethod
    public void playMediaFile(int mediaType, final List<CloudFile> list, final CloudFile file) {
        final BaseOpenMediaFileHelper fileHelper;
        if (mediaType == MEDIA_TYPE_VIDEO) {
            fileHelper = new VideoFileOpener();
        } else {
            fileHelper = new OpenAudioFileHelper();
        }

        // The list alone drives this open. The file argument is used only by the install callbacks
        // below.
        fileHelper.openCloudFileListDirect(BaseApplication.getInstance(), list, new IVideoPluginInstallCallbacker() {
            private boolean retried;

            @Override
            public void onPluginInstallStarted() {
                new OpenFileHelper().openFile(file, BaseApplication.getInstance());
            }

            @Override
            public void onPluginInstallSucceeded() {
                new OpenFileHelper().openFile(file, BaseApplication.getInstance());
            }

            @Override
            public void onPluginInstallFailed() {
                // Retries once with the same list and callback after a failed install.
                if (!retried) {
                    retried = true;
                    fileHelper.openCloudFileListDirect(BaseApplication.getInstance(), list, this);
                }
            }
        });
    }

    /**
     * 打开文档文件
     * @param context  上下文
     * @param downloadUrl  下载路径
     * @param size       文件大小
     * @param md5       文件的MD5值
     * @param fileName  文件名
     */
    @CompApiMethod
    public void openDoc(Context context ,String downloadUrl ,long size ,String md5 , String fileName) {
        // This is a pure delegation: the download URL, size, MD5 and file name go unchanged to
        // OpenFileHelper.openFromNetdisk.
        new OpenFileHelper().openFromNetdisk(context, downloadUrl, size, md5, fileName);
    }

    /**
     * 播放手机本地视频文件
     * @param context  Context上下文
     * @param file     待播放的视频文件
     */
    @CompApiMethod
    public void playLocalVideo(final Context context, String file) {
        final VideoFileOpener videoFileOpener = new VideoFileOpener();
        videoFileOpener.openLocalVideo(context, file, new IVideoPluginInstallCallbacker() {
            private boolean retried;

            @Override
            public void onPluginInstallStarted() {
                // Unlike the other playback methods, a starting install only shows a tip toast and
                // opens nothing as a fallback.
                ToastHelper.showResToast(context, R.string.p2pshare_video_install_tips);
            }

            // An empty success handler means nothing reopens the video after a successful install.
            @Override
            public void onPluginInstallSucceeded() {

            }

            @Override
            public void onPluginInstallFailed() {
                // Repeats the open once with the same path and callback after a failure.
                if (!retried) {
                    retried = true;
                    videoFileOpener.openLocalVideo(context, file, this);
                }
            }
        });
    }

    /**
     * 获取音频类型
     * @return 音频文件类型
     */
    @CompApiMethod
    public int getAudioType() {
        // This value is the mediaType that playMediaFile treats as audio, so a caller can pass it
        // straight back.
        return MEDIA_TYPE_AUDIO;
    }

    /**
     * 获取视频类型
     * @return 视频文件类型
     */
    @CompApiMethod
    public int getVideoType() {
        // This is 0, the only mediaType for which playMediaFile picks VideoFileOpener.
        return MEDIA_TYPE_VIDEO;
    }
}
