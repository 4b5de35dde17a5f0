/*
 * Download transmitter that turns a dlink into candidate download URLs through a locator created
 * on first use. After each locate it passes the locate time to the statistics and the rate
 * limiter, and writes a content log entry when a minos agent is present. The locator, options,
 * statistics, minosAgent, encryptor and fileInfo are not declared here and come from
 * BaseDlinkTransmitter.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.minosagent.content.ClientContentLog;
import com.baidu.netdisk.transfer.transmitter.locate.DlinkLocator;
import com.baidu.netdisk.transfer.transmitter.locate.LocateDownloadUrls;

import java.util.List;

public class DlinkLocateTransmitter extends BaseDlinkTransmitter {
    
    public DlinkLocateTransmitter(int accelerate, String dlink, String bduss, long uid,
            IDlinkExpireTimeProcessor expireTimeProcessor, TransmitterOptions options, String sid, String surl) {
        super(accelerate, dlink, bduss, uid, expireTimeProcessor, options, sid, surl);
    }

    @Override
    public List<LocateDownloadUrls> locateDownloadUrls() {
        // The locator is built and initialised once, then reused on later calls; init runs before
        // the first getResult.
        if (locator == null) {
            locator = new DlinkLocator(mDlink, true, mBduss, mUid);
            locator.init();
        }
        List<LocateDownloadUrls> downloadUrlsArray = locator.getResult();

        // With no rate limiter, locatetime stays 0, and the log entry records that 0.
        long locatetime = 0L;
        if (options.getRateLimiter() != null) {
            locatetime = locator.getLocateTime();
            statistics.record(locator.getLocateTime());
            options.getRateLimiter().onLocated(locator.getLocateTime());
        }
        if (minosAgent != null) {
            // The encrypted share id goes to writeLog as the process id.
            String processId = encryptor.encrypt(fileInfo.shareId);
            ClientContentLog log = new ClientContentLog();
            // The entry's fields are, in order: the timestamped event name, the dlink, the share
            // id, the locate time, then a raw tag.
            log.appendWithTime("locatedownload");
            log.appendValue(mDlink);
            log.appendValue(fileInfo.shareId);
            log.appendValue(String.valueOf(locatetime));
            log.appendRaw("download_share_preview");
            minosAgent.writeLog(2, "download", log, processId);
        }
        return downloadUrlsArray;
    }
}
