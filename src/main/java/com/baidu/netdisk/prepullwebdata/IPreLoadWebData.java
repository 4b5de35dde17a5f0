/*
 * Declares the entry point that asks for web data belonging to a signed-in account to be fetched
 * ahead of time.
 */
package com.baidu.netdisk.prepullwebdata;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IPreLoadWebData {

    /**
     * Callers pass the account bduss and uid, the URL, an index and a POST flag;
     * PreLoadWebDataService sends the index back with the content, and the receiver may be null.
     */
    void startPreLoad(@NonNull Context context,
                      @Nullable ResultReceiver receiver,
                      @NonNull String bduss,
                      @NonNull String uid,
                      @NonNull String url,
                      @NonNull String index,
                      boolean isPost);
}
