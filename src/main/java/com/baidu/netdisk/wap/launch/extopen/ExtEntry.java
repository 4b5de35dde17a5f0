/*
 * Base type for an externally requested page that opens itself in the main activity; canHandle
 * accepts every intent unless a subclass overrides it.
 */
package com.baidu.netdisk.wap.launch.extopen;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.MainActivity;

public abstract class ExtEntry {

    public abstract void openIn(@NonNull MainActivity activity);

    public boolean canHandle(Intent intent) {
        return true;
    }
}
