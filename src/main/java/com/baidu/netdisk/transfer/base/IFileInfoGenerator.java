/*
 * Maps one IDownloadable to a FileInfo2 through a single factory method.
 */
package com.baidu.netdisk.transfer.base;

public interface IFileInfoGenerator {

    FileInfo2 generateFileInfo(IDownloadable info);

}
