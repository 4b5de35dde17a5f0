/*
 * Runnable that PageStatTracker runs on its own thread to fetch configuration. It asks
 * DownloadHelper to download for the tracker's context and app key, marks the tracker as
 * downloaded, and after a successful download reloads the stored config text into the tracker. It
 * reads and writes all tracker state through PageStatTracker's static accessors.
 */
package com.baidu.mobstat;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ConfigDownloadTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PageStatTracker tracker;

    public ConfigDownloadTask(PageStatTracker pageStatTracker) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] newInitArgs = new Object[1];
            newInitArgs[0] = pageStatTracker;
            context.initArgs = newInitArgs;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.tracker = pageStatTracker;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Returns early when an earlier run has already set the flag.
            if (PageStatTracker.isDownloaded(this.tracker)) {
                return;
            }
            boolean success = DownloadHelper.download(PageStatTracker.getContext(this.tracker), PageStatTracker.getAppKey(this.tracker), 1, false);
            // The flag is set even when the download fails, so checkConfigUpdate starts no further
            // task for this tracker after the first attempt.
            PageStatTracker.setDownloaded(this.tracker, true);
            if (success) {
                PageStatTracker pageStatTracker = this.tracker;
                // The download call only reports success, so the new value is read back from
                // stored config under ConfigKeys.CONFIG_NAME.
                PageStatTracker.setConfigValue(pageStatTracker, ConfigReader.read(PageStatTracker.getContext(pageStatTracker), ConfigKeys.CONFIG_NAME));
            }
        }
    }
}
