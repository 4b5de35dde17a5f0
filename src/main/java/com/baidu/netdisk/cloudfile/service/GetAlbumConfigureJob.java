/*
 * Fetches the album limits from the server and stores the maximum directory and file counts in
 * GlobalConfig, then logs the values read back from it. Remote and IO errors are passed to
 * CloudFileServiceHelper with the receiver. JSON errors are only logged. Nothing is sent to the
 * receiver on success.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

import org.json.JSONException;

public class GetAlbumConfigureJob extends BaseReportJob {

    public static final String TAG = "GetAlbumConfigureJob";

    public ResultReceiver mReceiver;

    public Context mContext;

    public Intent mIntent;

    public String mBduss;

    public String mUid;

    public GetAlbumConfigureJob(
            Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("GetAlbumConfigureJob");

        this.mContext = context;
        this.mIntent = intent;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        try {

            CloudFileApi api = new CloudFileApi(mBduss, mUid);
            AlbumConfigureInformation albumConfigureInformation = api.getAlbumConfigure();

            // Both values are written before a single commit, so they are saved together.
            GlobalConfig.getInstance().putInt("album_config_max_dir_number",
                    albumConfigureInformation.maxDirNum);
            GlobalConfig.getInstance().putInt("album_config_max_file_number",
                    albumConfigureInformation.maxFileNum);
            GlobalConfig.getInstance().commit();

            // Read back from the config after the commit, so the logs show the stored values.
            DebugLog.debug(TAG, "maxDirNum=" + GlobalConfig.getInstance().
                    getInt("album_config_max_dir_number"));
            DebugLog.debug(TAG, "maxFileNum=" + GlobalConfig.getInstance().
                    getInt("album_config_max_file_number"));
        } catch (RemoteException e) {
            // The helper reports the error to the receiver; the log line only records the message.
            CloudFileServiceHelper.handleRemoteException(e, mReceiver);
            DebugLog.debug(TAG, "error=" + e.getMessage());

        } catch (IOException e) {
            CloudFileServiceHelper.handleIOException(e, mReceiver);
            DebugLog.debug(TAG, "error=" + e.getMessage());

        } catch (JSONException e) {
           // A parse failure leaves any limits stored earlier unchanged and sends nothing to the
           // receiver.
           DebugLog.debug(TAG, "error=" + e.getMessage());
        }
    }
}
