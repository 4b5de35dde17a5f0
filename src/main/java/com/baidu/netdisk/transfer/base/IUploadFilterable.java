/*
 * Upload filter: accept decides about each Uri, and onFilterFinished marks the end of a pass.
 */
package com.baidu.netdisk.transfer.base;

import android.net.Uri;

public interface IUploadFilterable {

    boolean accept(Uri uri);

    void onFilterFinished();

}
