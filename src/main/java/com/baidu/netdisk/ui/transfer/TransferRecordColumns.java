/*
 * Looks up the cursor positions of the local URL, remote URL, size and transmitter type columns of
 * a transfer record once, so row readers can use int indexes instead of names. The constructor and
 * obtain both fill all four fields at once, and a column the cursor lacks is left at -1.
 */
package com.baidu.netdisk.ui.transfer;

import android.database.Cursor;

/**
 * Column indexes of a transfer record cursor
 */
public class TransferRecordColumns {
    public int localUrlIndex;
    public int remoteUrlIndex;
    public int sizeIndex;
    public int transmitterTypeIndex;

    public TransferRecordColumns(Cursor cursor) {
        // These -1 defaults are overwritten straight away by loadColumnIndexes.
        // Cursor.getColumnIndex also returns -1 for a missing column, so -1 means "not in this
        // cursor" either way.
        localUrlIndex = -1;
        remoteUrlIndex = -1;
        sizeIndex = -1;
        transmitterTypeIndex = -1;
        loadColumnIndexes(cursor);
    }

    private void loadColumnIndexes(Cursor cursor) {
        localUrlIndex = cursor.getColumnIndex("local_url");
        remoteUrlIndex = cursor.getColumnIndex("remote_url");
        sizeIndex = cursor.getColumnIndex("size");
        transmitterTypeIndex = cursor.getColumnIndex("transmitter_type");
    }

    public int getLocalUrlIndex() {
        return localUrlIndex;
    }

    public int getRemoteUrlIndex() {
        return remoteUrlIndex;
    }

    public int getSizeIndex() {
        return sizeIndex;
    }

    public int getTransmitterTypeIndex() {
        return transmitterTypeIndex;
    }

    public static TransferRecordColumns obtain(Cursor cursor) {
        return new TransferRecordColumns(cursor);
    }
}
