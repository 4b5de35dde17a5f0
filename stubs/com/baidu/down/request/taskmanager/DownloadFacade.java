/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

import android.content.Context;

import com.baidu.down.common.InitConfig;

/** The engine's entry: one manager for the process, made with the first context given. */
public class DownloadFacade {
    private static DownloadFacade sInstance;
    private final Manager mManager;

    private DownloadFacade(Context context) {
        mManager = new Manager(context == null ? null : context.getApplicationContext());
    }

    public static synchronized DownloadFacade getInstance(Context context) {
        if (sInstance == null || (sInstance.mManager.mContext == null && context != null)) {
            sInstance = new DownloadFacade(context);
        }
        return sInstance;
    }

    public Manager getManager() {
        return mManager;
    }

    /** The chunk pool, settings and scheduler that the tasks share. */
    public static class Manager {
        final Context mContext;
        private final ChunkPool mChunkPool = new ChunkPool();
        private BinaryTaskManager mTaskManager;
        private BaseServiceJob mServiceJob;

        Manager(Context context) {
            mContext = context;
        }

        public ChunkPool getChunkPool() {
            return mChunkPool;
        }

        public synchronized BinaryTaskManager getTaskManager() {
            if (mTaskManager == null && mContext != null) {
                mTaskManager = new BinaryTaskManager(mContext, new InitConfig());
            }
            return mTaskManager;
        }

        public TaskConfig getConfig() {
            BinaryTaskManager manager = getTaskManager();
            return manager == null ? new TaskConfig() : manager.getTaskConfig();
        }

        public BaseServiceJob getServiceJob() {
            return mServiceJob;
        }

        public void setServiceJob(BaseServiceJob job) {
            mServiceJob = job;
        }
    }
}
