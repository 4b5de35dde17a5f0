package com.baidu.netdisk.component.base.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

import java.util.HashMap;
import java.util.Map;

/**
 * The services of the modules, found by name: the scheduler services (marked
 * {@code @RouterServiceScheduler}) by the Intent's "com.baidu.netdisk.EXTRA_SERVICE_COMPONENT",
 * the binder services (marked {@code @RouterServiceBinder}) by their service name. Each is made
 * once, with the scheduler's JobExecutor, when first asked for; a module that is not in the
 * program gives null.
 */
public class BaseCompRouter {

    private static final String TAG = "BaseCompRouter";

    public static final String EXTRA_SERVICE_COMPONENT = "com.baidu.netdisk.EXTRA_SERVICE_COMPONENT";

    /** Component name to the scheduler service class. */
    private static final Map<String, String> SCHEDULER_SERVICES = new HashMap<>();

    /** Service name to the binder service class. */
    private static final Map<String, String> BINDER_SERVICES = new HashMap<>();

    static {
        SCHEDULER_SERVICES.put("BaiduNetDiskModules_RecycleBin", "com.baidu.netdisk.cloudfile.service.RecycleBinService");
        SCHEDULER_SERVICES.put("BaiduNetDiskModules_CloudFileService", "com.baidu.netdisk.cloudfile.service.CloudFileService");
        SCHEDULER_SERVICES.put("BaiduNetDiskModules_Dynamic", "com.baidu.netdisk.dynamic.base.service.DynamicPluginService");
        SCHEDULER_SERVICES.put("FileDownload_TransferService", "com.baidu.netdisk.transfer.service.TransferService");
        SCHEDULER_SERVICES.put("account", "com.baidu.netdisk.account.service.AccountService");
        BINDER_SERVICES.put("com.baidu.netdisk.account.VipServiceInfo", "com.baidu.netdisk.account.VipServiceInfo");
    }

    private final Map<String, ISchedulerService> mSchedulerServices = new HashMap<>();

    private final Map<String, Object> mBinderServices = new HashMap<>();

    public synchronized ISchedulerService getSchedulerService(Intent intent, JobExecutor executor) {
        String component = intent == null ? null : intent.getStringExtra(EXTRA_SERVICE_COMPONENT);
        if (TextUtils.isEmpty(component)) {
            return null;
        }
        ISchedulerService service = mSchedulerServices.get(component);
        if (service == null) {
            service = (ISchedulerService) newInstance(SCHEDULER_SERVICES.get(component),
                    new Class<?>[]{JobExecutor.class}, executor);
            if (service != null) {
                mSchedulerServices.put(component, service);
            }
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getBinderService(String name, JobExecutor executor, Context context) {
        Object service = mBinderServices.get(name);
        if (service == null) {
            service = newInstance(BINDER_SERVICES.get(name), new Class<?>[]{JobExecutor.class, Context.class},
                    executor, context);
            if (service != null) {
                mBinderServices.put(name, service);
            }
        }
        return (T) service;
    }

    private static Object newInstance(String className, Class<?>[] types, Object... args) {
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            DebugLog.w(TAG, "no service " + className, e);
            return null;
        }
    }
}
