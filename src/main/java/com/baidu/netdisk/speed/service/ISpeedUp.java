package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entry points for checking and consuming the speed-up privilege. The callback may be null, in
 * which case no result is delivered. The other arguments, including the credential strings, are
 * required.
 */
public interface ISpeedUp {

        /**
         * check user speed up info
         *
         * @param context
         * @param sourceType
         * @param md5
         * @param callback
         * @param bduss
         * @param uKey
         */
        void checkUserSpeedInfo(@NonNull Context context, @NonNull String sourceType, @NonNull String md5, @Nullable ResultReceiver callback, @NonNull String bduss, @NonNull String uKey) ;

        /**
         * report video speed up
         *
         * @param context
         * @param sourceType
         * @param fsid
         * @param md5
         * @param videoPath
         * @param callback
         * @param bduss
         * @param uid
         */
        void reportVideoSpeed(@NonNull Context context, @NonNull String sourceType, @NonNull String fsid, @NonNull String md5, @NonNull String videoPath, @Nullable ResultReceiver callback, @NonNull String bduss, @NonNull String uid);
}
