package com.baidu.helios.clouds.cuidstore;

public class InitTask implements Runnable {
    public final CuidManager manager;

    public InitTask(CuidManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The store must be installed first, because every later step in this task reads data
        // through it.
        CuidManager.setStore(manager, new ElfReader(CuidManager.getContext(manager)));

        boolean loaded;
        // Without storage nothing is prepared or compared, so loaded stays false and no upload
        // happens.
        if (null != CuidManager.getStorage(manager)) {
            CuidManager.getStorage(manager).prepare(CuidManager.getStore(manager).getStoreData());
            loaded = CuidManager.getStorage(manager).needsUpdate();
        } else {
            loaded = false;
        }

        // 请求网络接口，成功后更新storage
        if (loaded && CuidManager.fetchStoreOf(manager)) {
            CuidManager.notifyStoreOf(manager);
            CuidManager.markInitFailedOf(manager);
        }

        CuidManager.setWorkThread(manager, null);
    }
}
