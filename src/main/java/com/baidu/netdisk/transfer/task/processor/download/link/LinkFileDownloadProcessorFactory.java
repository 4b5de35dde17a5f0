package com.baidu.netdisk.transfer.task.processor.download.link;

import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.ui.dlink.task.OtherFileDownloadProcessorFactory;

/**
 * The processors of a download by link (a url outside the cloud): decided as for other files, the
 * link's file info and existing task telling new, pending or finished apart.
 */
public class LinkFileDownloadProcessorFactory extends OtherFileDownloadProcessorFactory {

    /** What the caller does with the file once it is downloaded (its open type). */
    public final int mRequestCode;

    public LinkFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator,
            Processor.OnAddTaskListener addTaskListener, int requestCode) {
        super(fileInfoGenerator, taskGenerator, null, addTaskListener);
        mRequestCode = requestCode;
    }
}
