package com.baidu.netdisk.transfer.base;

import java.util.List;

/**
 * The interface Upload info load facade.
 */
public interface IUploadInfoGenerator {
    /**
     * Load a list of {@link com.baidu.netdisk.transfer.base.UploadFileInfo}
     *
     * @return the list
     */
    List<UploadFileInfo> generate();
}
