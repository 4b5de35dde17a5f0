/*
 * A download transmitter that passes all its constructor arguments unchanged to BaseTransmitter
 * and changes only how request headers are set.
 */
package com.baidu.netdisk.transfer.transmitter.plugin;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.net.HttpURLConnection;

public class PluginLinkDownloadTransmitter extends BaseTransmitter {
    public static Interceptable $ic;
    public static final String TAG = "PluginLinkDownloadTransmitter";
    public transient FieldHolder $fh;

    public PluginLinkDownloadTransmitter(int downloadType, String path, String sourceURL, long size, TransmitterOptions options, ContentResolver contentResolver, Uri fileUri) {
        super(downloadType, path, sourceURL, size, options, contentResolver, fileUri);
    }

    @Override
    public void addHeaders(HttpURLConnection conn) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips every header change, including the ones from the
        // base class.
        if (interceptable == null || interceptable.invokeL(1048576, this, conn) == null) {
            super.addHeaders(conn);
            DebugLog.d(TAG, " PD DBG PluginLinkDownloadTransmitter addHeaders UA");
            // Runs after super.addHeaders because setRequestProperty replaces any earlier value
            // for the same key, so this User-Agent from RequestCommonParams wins over one set by
            // the base class.
            conn.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
        }
    }
}
