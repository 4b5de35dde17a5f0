package com.baidu.netdisk.log.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.netdisk.network.request.RequestCommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished transfer becomes one log line; the stored file id goes only once the log was sent. */
@RunWith(RobolectricTestRunner.class)
public class TransferLogTest {

    @Test
    public void smoothDownloadLogLineAndRelease() {
        RequestCommonParams.setCreator(new CommonParamsProvider());
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        new TransferLogDb().insertLog("http://host/video.m3u8", "/sdcard/video.mp4", "fid-7", true);
        SmoothTransferLog log = new SmoothTransferLog("/sdcard/video.mp4");
        log.setLogTaskId("task-1");
        log.setFileSize(2048);
        log.setStartTime(1000);
        log.setEndTime(5000);
        log.setStatus(TransferLog.STATUS_FAILED);
        log.setErrorCode(-9);
        SmoothTransferLogGenerator generator = new SmoothTransferLogGenerator();

        String line = generator.generate(log);
        assertTrue(line, line.contains("op=DownloadFiles&"));
        assertTrue(line, line.contains("fid=fid-7&"));
        assertTrue(line, line.contains("file_name=video.mp4&"));
        assertTrue(line, line.contains("is_success=2&"));
        assertTrue(line, line.contains("other_code=-9&"));
        assertTrue(line, line.endsWith("\r\n"));

        // A failed transfer keeps its record (it may be retried); a successful one drops it.
        generator.release(log);
        assertEquals("fid-7", log.getFid());
        log.setStatus(TransferLog.STATUS_SUCCESS);
        generator.release(log);
        assertEquals("", log.getFid());
        assertFalse(generator.generate(log).contains("fid="));
    }
}
