package com.baidu.netdisk.transfer.transmitter.locate;

import com.google.gson.annotations.Expose;

/** One address locatedownload gives for a file's bytes, with its rank (lower is tried first). */
public class LocateDownloadUrls {

    @Expose
    public String url;

    @Expose
    public int rank;

    public LocateDownloadUrls(String url, int rank) {
        this.url = url;
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "LocateDownloadUrls [url=" + url + ", rank=" + rank + "]";
    }
}
