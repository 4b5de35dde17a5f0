package com.baidu.netdisk.kernel.service;

import android.os.Parcelable;

/**
 * Told of a result that the user should be notified of.
 */
public interface INotifiable {
    void notify(Parcelable parcelable);
}
