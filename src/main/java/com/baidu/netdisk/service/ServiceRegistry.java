/*
 * Lazily builds a single shared array of ten service handlers, each created with the same static
 * JobExecutor and a context. getHandlers returns that array and getExecutor returns the executor.
 */
package com.baidu.netdisk.service;

import android.content.Context;

import com.baidu.netdisk.anticheck.AntiCheckService;
import com.baidu.netdisk.businessplatform.service.BusinessService;
import com.baidu.netdisk.businessplatform.service.SkinService;
import com.baidu.netdisk.certuser.CertificationUserService;
import com.baidu.netdisk.clipboard.logic.ClipboardService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.main.MainConfigService;
import com.baidu.netdisk.prioritybar.PriorityFloatingBarService;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogService;
import com.baidu.netdisk.shareappeal.ShareAppealService;
import com.baidu.netdisk.ui.preview.video.VideoMarkService;

/**
 * 服务管理 , 相对集中的装载服务
 */
public class ServiceRegistry {

    /**
     * Created when the class loads; every handler gets this one instance.
     */
    public static final JobExecutor executor = new JobExecutor();
    public static IHandlable<?>[] handlers;

    public static IHandlable<?>[] getHandlers(Context context) {
        // Locking on the class object means concurrent first calls create only one array. Handlers
        // keep the context from the first call, and later contexts are ignored.
        synchronized (ServiceRegistry.class) {
            if (handlers == null) {
                handlers = new IHandlable<?>[]{
                        new MainConfigService(executor, context),
                        new ClipboardService(executor, context),
                        new PriorityDialogService(executor, context),
                        new PriorityFloatingBarService(executor, context),
                        new BusinessService(executor, context),
                        new SkinService(executor, context),
                        new AntiCheckService(executor, context),
                        new CertificationUserService(executor, context),
                        new ShareAppealService(executor, context),
                        new VideoMarkService(executor, context)
                };
            }
            // Returns the same array instance every time, so a change to an element is seen by all
            // callers.
            return handlers;
        }
    }

    public static JobExecutor getExecutor() {
        return executor;
    }
}
