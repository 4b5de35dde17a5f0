package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;

/** The task a link download already has: the download row of the same url, or none. */
public class LinkTaskGenerator implements ITaskGenerator {

    public final String mUrl;

    public final long mSize;

    public LinkTaskGenerator(String url, long size) {
        mUrl = url;
        mSize = size;
    }

    @Override
    public TransferTask2 generateTask(IDownloadable downloadable, String bduss, String uid) {
        return DlinkTaskBuilder.findTask(mUrl, bduss, uid);
    }
}
