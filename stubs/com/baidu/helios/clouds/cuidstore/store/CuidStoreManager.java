// Stand-in for the device identity SDK (com.baidu.helios): the entry the app starts the cuid
// store from. Its loader builds the store's CuidManager and starts its upload.
package com.baidu.helios.clouds.cuidstore.store;

import android.content.Context;

import com.baidu.helios.clouds.cuidstore.CuidManager;

public class CuidStoreManager {
    private static volatile CuidStoreManager instance;
    private final Loader loader;

    public static class Loader {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        public void load() {
            CuidManager manager = CuidManager.Builder.getInstance(context).build();
            manager.startInit();
            manager.start();
        }
    }

    private CuidStoreManager(Context context) {
        loader = new Loader(context.getApplicationContext());
    }

    public static CuidStoreManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CuidStoreManager.class) {
                if (instance == null) {
                    instance = new CuidStoreManager(context);
                }
            }
        }
        return instance;
    }

    public Loader getLoader() {
        return loader;
    }
}
