/*
 * Maps each of the three plugin intent actions to a job on the JobExecutor, reading plugin ids
 * from the intent extras where needed. Any other action is ignored.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.component.annotation.router.RouterServiceScheduler;
import com.baidu.netdisk.executor.job.JobExecutor;

import java.util.ArrayList;

@RouterServiceScheduler(moduleName = "BaiduNetDiskModules_Dynamic")
public class DynamicPluginService extends BaseScheduledService {

    public static final String TAG = "AppRecommendService";

    public DynamicPluginService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver, Context context) {
        if (Actions.actionSyncOnlinePluginList.equals(action)) {
            // A full sync passes no id list and true as the final flag, whereas the id-limited
            // sync below passes false.
            jobExecutor.submit(new SyncOnlinePluginListJob(action, context, intent, receiver, bduss, uid,null,true));
        }else if(Actions.actionSyncOnlinePluginListByIds.equals(action)){
            ArrayList<String> pluginIds = intent.getStringArrayListExtra(Extras.extraPluginIds);
            // Id-limited syncs go through submitBatch rather than submit. A missing extra gives a
            // null id list.
            jobExecutor.submitBatch(new SyncOnlinePluginListJob(action, context, intent, receiver, bduss, uid,pluginIds,false));
        }else if(Actions.actionCheckOnlinePluginEnable.equals(action)){
        	// Null when the extra is absent, in which case the database check treats the plugin as
        	// present.
        	final String pluginId = intent.getStringExtra(Extras.extraPluginId);
            jobExecutor.submit(new CheckOnlinePluginEnableJob(action, context, intent, receiver, bduss, uid,pluginId));
        }
    }

    @Override
    public boolean supportEmptyBdussAction(String bduss) {
        // Returns false for every bduss, including an empty one.
        return false;
    }
}
