package com.baidu.netdisk.ubc;

import android.app.Application;

import com.baidu.netdisk.statistics.DomainConfig;
import com.baidu.searchbox.cloudcontrol.processor.CloudControlProcessManager;
import com.baidu.ubc.IUBCContext;
import com.baidu.ubc.MazuLogger;
import com.baidu.ubc.UBC;

/**
 * UBC 打点的宿主上下文：应用、调试开关、客户端类型、uid 与云控处理器
 */
public class UBCContextManager {

    private static volatile Application sApplication;
    private static volatile boolean sDebug;
    private static volatile String sClientType;
    private static volatile String sUid;
    private static volatile CloudControlProcessManager sCloudProcessManager;

    private UBCContextManager() {
    }

    /** 把应用交给 UBC 引擎（attachBaseContext 阶段） */
    public static void initUBCContext(Application application) {
        sApplication = application;
        MazuLogger.getInstance().init(application);
    }

    /** 向 UBC 引擎注册宿主上下文 */
    public static void onUBCContext() {
        UBC.setUBCContext(new IUBCContext() {
            @Override
            public boolean isUbcDisabled() {
                return false;
            }

            @Override
            public boolean isFileUploadEnabled() {
                return true;
            }

            @Override
            public String getAbTestInfo() {
                return "";
            }

            /** The app's statistics host (the "report_domain" host setting), without its closing "/". */
            @Override
            public String getUploadUrl() {
                String domain = DomainConfig.Companion.getReportDomain();
                return domain != null && domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
            }
        });
    }

    /**
     * 云控：把 UBC 的云控处理器注册到处理管理器，云控下发的 "ubc" 配置由它处理
     */
    public static synchronized CloudControlProcessManager fetchCloudMessage() {
        if (sCloudProcessManager == null) {
            CloudControlProcessManager processManager = new CloudControlProcessManager();
            CloudControlRegisterHolder.getInstance().registerProcessors(processManager);
            sCloudProcessManager = processManager;
        }
        return sCloudProcessManager;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setClientType(String clientType) {
        sClientType = clientType;
    }

    public static String getClientType() {
        return sClientType;
    }

    public static void setUid(String uid) {
        sUid = uid;
    }

    public static String getUid() {
        return sUid;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
