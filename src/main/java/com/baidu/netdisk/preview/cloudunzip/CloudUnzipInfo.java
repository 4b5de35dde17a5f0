package com.baidu.netdisk.preview.cloudunzip;

/**
 * The archive that cloud unzip opens: its server path, the path inside it, where it comes from (a
 * share link or an album, with its owner) and what it is (size, md5, file name). Filled by the
 * callers and handed to OpenFileHelper.createUnzipFileIntent.
 */
public class CloudUnzipInfo {
    /** Server path of the archive. */
    public String path;
    /** Path inside the archive to list, "/" for its root. */
    public String innerPath;
    /** Share id, or the album id when isAlbum is set. */
    public String shareId;
    /** User key of the share's owner. */
    public String uk;
    /** Whether the archive comes from an album rather than a share link. */
    public boolean isAlbum;
    public long size;
    /** Server md5 of the archive. */
    public String md5;
    public String fileName;
    /** The separator of the archive's inner paths (ShareFileOpPresenter gives FileUtils2.SEPARATOR). */
    public String pathSeparator;
    /** Whether the archive is already downloaded to the device. */
    public boolean isDownloaded;
}
