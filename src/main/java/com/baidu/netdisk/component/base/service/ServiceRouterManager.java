/*
 * Forwards scheduler-service and binder-service lookups to a BaseCompRouter. It passes the shared
 * job executor to both, and the application context as well for binder lookups. Each lookup
 * returns null when the router field is null.
 */
package com.baidu.netdisk.component.base.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.routing.RouterNames;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class ServiceRouterManager {

    public static final String TAG = "ServiceRouterManager";

    public JobExecutor mPriorityScheduler;
    public Context mContext;

    public BaseCompRouter router = null;

    public ServiceRouterManager(JobExecutor priorityScheduler, Context appContext) {
        mPriorityScheduler = priorityScheduler;
        router = new BaseCompRouter();
        mContext = appContext;
    }

    /**
     * Loads the router class named by RouterNames through reflection and its no-argument
     * constructor. If the class is missing, cannot be instantiated or is not accessible, it logs
     * the problem, prints the stack trace and returns null.
     */
    private BaseCompRouter loadRouter() {
        String router = RouterNames.getRouterServiceClassName();
        DebugLog.i(TAG, "Try to fetch ServiceRouterManager " + " path:" + router);
        BaseCompRouter instance = null;
        try {
            Class<?> clazz = Class.forName(router);
            instance = (BaseCompRouter) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            DebugLog.i(TAG, "maybe no class use RouterNode " +
                    "or Autowired notation in this module, so none generated class such as " + router);
            e.printStackTrace();
        } catch (InstantiationException e) {
            DebugLog.i(TAG, "check the generated class:" + router + "; " + e.toString());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            DebugLog.i(TAG, "check the generated class:" + router + "; " + e.toString());
            e.printStackTrace();
        }

        return instance;
    }

    public ISchedulerService getSchedulerService(Intent intent) {
        // The router field is public, so it can be set to null from outside; this guard then
        // yields null instead of throwing.
        if (router != null){
            return router.getSchedulerService(intent, mPriorityScheduler);
        }
        return null;
    }

    public <T> T findBinderService(String className) {

        // The result type T is chosen by the caller and is not checked here.
        if (router != null){
            return router.getBinderService(className, mPriorityScheduler, mContext);
        }
        return null;
    }
}
