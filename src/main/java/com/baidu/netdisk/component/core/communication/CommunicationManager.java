package com.baidu.netdisk.component.core.communication;

/**
 * The one way components call each other: getApiFactory() and getProxyFactory() both make the
 * objects behind @Caller interfaces (see ApiFactory).
 */
public class CommunicationManager {
    private static volatile CommunicationManager sInstance;

    private final ApiFactory apiFactory = new ApiFactory();

    public static CommunicationManager getInstance() {
        if (sInstance == null) {
            synchronized (CommunicationManager.class) {
                if (sInstance == null) {
                    sInstance = new CommunicationManager();
                }
            }
        }
        return sInstance;
    }

    public ApiFactory getApiFactory() {
        return apiFactory;
    }

    public ApiFactory getProxyFactory() {
        return apiFactory;
    }
}
