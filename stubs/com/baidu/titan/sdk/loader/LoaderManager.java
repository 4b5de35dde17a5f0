// Stand-in for the Titan hot-fix SDK's patch loader: no patches are loaded, so load() always
// reports that none was.
package com.baidu.titan.sdk.loader;

public final class LoaderManager {
    /** load(): no patch was found to load. */
    public static final int LOAD_STATE_NO_PATCH = -1;

    private static final LoaderManager INSTANCE = new LoaderManager();

    private LoaderManager() {
    }

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public int load() {
        return LOAD_STATE_NO_PATCH;
    }
}
