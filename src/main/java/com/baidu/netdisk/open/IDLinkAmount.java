/*
 * Parcelable amount that reports one integer through getValue.
 */
package com.baidu.netdisk.open;

import android.os.Parcelable;

public interface IDLinkAmount extends Parcelable {
    int getValue();
}
