package com.baidu.netdisk.kernel.service;

import android.content.Context;
import android.content.Intent;

/**
 * A component's share of the scheduler service: it handles the Intents routed to it.
 */
public interface ISchedulerService {
    void onHandleIntent(Intent intent, Context context);
}
