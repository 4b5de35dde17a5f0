/*
 * Fetches the user's album config, stores the classification and life video settings in
 * PersonalConfig, and replies to any receiver. It sends code 2 when the fetch returns null, and
 * code 1 with the response's newVersion under "com.baidu.netdisk.RESULT" on success.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;

/**
 * 获取用户的配置job
 * 
 */
public class GetUInfoJob extends CloudImageJob {

    public static final String TAG = "GetUInfoJob";

    /**
     * 构造函数
     */
    public GetUInfoJob(final BasicParam param) {
        super(TAG, param);
    }

    @Override
    public void execute() throws Exception {
        AlbumConfigResponse response = fetchAlbumConfig(mBduss, mUid);
        if (response == null) {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        boolean isClassificationClose = response.isClassificationOpen == 0;
        long lifeVideoTime = response.lifeVideoTime;
        boolean isShowLifeVideo = response.isShowLifeVideo;
        PersonalConfig config = PersonalConfig.getInstance();
        // The stored flag defaults to true. If it is set and the server's classification value is
        // nonzero, all person records are deleted and the clear time is stamped.
        if(config.getBoolean("support_face_and_things", true) && !isClassificationClose) {
            CloudImageDao cloudImageDao = new CloudImageDao(mBduss);
            cloudImageDao.deleteAllPersons(mContext);
            config.putLong("clear_personal_face_time", System.currentTimeMillis());
        }
        // Stores the closed state under this key, so the next call compares against it. Example:
        // stored true with response 1 deletes persons and stores false, so a second response of 1
        // deletes nothing.
        config.putBoolean("support_face_and_things", isClassificationClose);
        config.putLong("life_video_time", lifeVideoTime);
        config.putBoolean("is_show_life_video", isShowLifeVideo);
        config.commit();

        if (mReceiver != null) {
            Bundle data = new Bundle();
            data.putBoolean("com.baidu.netdisk.RESULT", response.newVersion);
            mReceiver.send(1, data);
        }
    }
}
