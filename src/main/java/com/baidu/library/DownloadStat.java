/*
 * Holds the public, mutable record of one download: total and downloaded sizes, start offset,
 * retry counters, completion flag, error and HTTP codes, progress, speed, source URL, local path,
 * and response details such as MD5 and etag.
 */
package com.baidu.library;

public class DownloadStat {

    // 下载的文件总大小
    public long fileSize;

    /**
     * Bytes received so far, a long like fileSize so large files don't overflow.
     */
    public long downloadedBytes;

    public long startOffset;

    public int retryCount;

    public int maxRetry;

    // 下载是否已经完成
    public boolean finished;

    // 下载错误码
    public int errorCode;

    public int state;

    public String fgid;

    // 下载进度
    public float progress;

    public String url;

    // 本地存储文件名
    public String localPath;

    // 下载线程数
    public int threadCount;

    public int speed;

    // Http错误码
    public int httpCode;

    public String md5;

    // 下载结果的etag信息
    public String etag;

    public String clientIp;

    // 下载文件名
    public String fileName;

    // 下载文件refererUrl
    public String refererUrl;

    /**
     * Sets numbers to zero, flags to false and references to null, so a new instance shows no
     * progress until callers fill it in.
     */
    public DownloadStat() {
        this.fileSize = 0L;
        this.downloadedBytes = 0L;
        this.startOffset = 0L;
        this.retryCount = 0;
        this.maxRetry = 0;
        this.finished = false;
        this.errorCode = 0;
        this.state = 0;
        this.fgid = null;
        this.progress = 0.0F;
        this.url = null;
        this.localPath = null;
        this.threadCount = 0;
        this.speed = 0;
        this.httpCode = 0;
        this.md5 = null;
        this.etag = null;
        this.clientIp = null;
        this.fileName = null;
        this.refererUrl = null;
    }
}
