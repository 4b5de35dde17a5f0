/*
 * Parcelable creator that rebuilds MsgRichTextBean by handing the Parcel to its Parcel
 * constructor, and allocates empty arrays of the requested size.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MsgRichTextBeanCreator implements Parcelable.Creator {
    @Override
    public MsgRichTextBean createFromParcel(Parcel in) {
        return new MsgRichTextBean(in);
    }

    @Override
    public MsgRichTextBean[] newArray(int size) {
        return new MsgRichTextBean[size];
    }
}
