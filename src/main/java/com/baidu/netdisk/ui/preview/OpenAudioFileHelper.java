/*
 * Overrides startPlayer with an empty body, so starting a player for an audio source does nothing.
 * Every other behaviour is inherited from BaseOpenMediaFileHelper.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;

import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

/**
 * 打开云端音频文件处理类
 *
 */
public class OpenAudioFileHelper extends BaseOpenMediaFileHelper {
    public static final String TAG = "OpenAudioFileHelper";

    @Override
    public void startPlayer(Context context, MediaSourceInfo mediaSourceInfo,
                            int resultFrom, boolean isVideo, boolean needCheckWifi, boolean isSelect) {
        // 音频不进行任何操作
    }
}
