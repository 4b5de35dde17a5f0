package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;

/**
 * 应用推广的下载器: fetches the recommended app's package from its plain download address; the size
 * is learnt from the response, and progress is written against the given task uri.
 */
public class AppRecommendTransmitter extends BaseTransmitter {

    public AppRecommendTransmitter(int taskId, String remoteUrl, String localPath, TransmitterOptions options,
            ContentResolver resolver, Uri taskUri) {
        super(taskId, remoteUrl, localPath, 0L, options, resolver, taskUri);
    }
}
