/*
 * Keeps process-wide references to the active ServiceProvider, the component router manager and
 * the multi-task scheduler helper in a single shared instance. Components set each reference and
 * others read it back through getInstance. destory clears all three, so every getter returns null
 * until the references are set again.
 */
package com.baidu.netdisk.service;

import com.baidu.netdisk.component.base.service.ServiceRouterManager;

/**
 * 提供全局访问的服务管理器
 *
 */
public class ServiceHolder {
    
    public ServiceProvider activeService;
    
    public ServiceRouterManager componentService;
    
    public MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;
    
    private ServiceHolder() {
        
    }
    
    public static ServiceHolder getInstance() {
        return SingletonHolder.getSharedInstance();
    }
    
    /**
     * The nested class is initialised only on the first getInstance call, and class initialisation
     * guarantees a single instance even with concurrent callers.
     */
    private static class SingletonHolder {
        public final static ServiceHolder instance = new ServiceHolder();
        
        public static ServiceHolder getSharedInstance() {
            return instance;
        }
    }
    
    public void setActiveService(ServiceProvider service) {
        activeService = service;
    }
    
    public ServiceProvider getActiveService() {
        return activeService;
    }
    
    public void setComponentService(ServiceRouterManager manager) {
    	componentService = manager;
    }
    
    public ServiceRouterManager getComponentService() {
    	return componentService;
    }
    
    public void setMultiTaskSchedulerHelper(MultiTaskSchedulerHelper helper) {
        mMultiTaskSchedulerHelper = helper;
    }
    
    public MultiTaskSchedulerHelper getMultiTaskSchedulerHelper() {
        return mMultiTaskSchedulerHelper;
    }
    
    /**
     * Clears all three references; callers must set them again before the getters return anything
     * but null.
     */
    public void destory() {
        activeService = null;
        componentService = null;
        mMultiTaskSchedulerHelper = null;
    }
}
