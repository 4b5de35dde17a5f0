/*
 * Stand-in for the pyramid IoC registry. Its annotation processor is not served, so the
 * registrations it would generate are listed here (the UBC statistics engine); others can be
 * added with registerService.
 */
package com.baidu.pyramid.runtime.service;

import com.baidu.ubc.MazuLogger;
import com.baidu.ubc.UBCManager;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {

    public interface Fetcher {
        Object fetch();
    }

    private static final Map<ServiceReference, Fetcher> FETCHERS = new HashMap<ServiceReference, Fetcher>();

    static {
        FETCHERS.put(UBCManager.SERVICE_REFERENCE, new Fetcher() {
            @Override
            public Object fetch() {
                return MazuLogger.getInstance();
            }
        });
    }

    private ServiceManager() {
    }

    public static synchronized void registerService(ServiceReference reference, Fetcher fetcher) {
        FETCHERS.put(reference, fetcher);
    }

    /** Null for a service that nothing registered. */
    public static Object getService(ServiceReference reference) {
        Fetcher fetcher;
        synchronized (ServiceManager.class) {
            fetcher = FETCHERS.get(reference);
        }
        return fetcher == null ? null : fetcher.fetch();
    }
}
