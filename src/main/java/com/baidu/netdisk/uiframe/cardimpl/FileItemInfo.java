/*
 * Pairs a cloud file with its list position and carries no behavior.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class FileItemInfo {

    public CloudFile mCloudFile;

    public int mPosition;

}
