// Stand-in for the Titan hot-fix SDK's patch manager: the engine that installs patches into the
// running app is not here, so every install answers that the patch was not installed.
package com.baidu.titan.sdk.pm;

import android.net.Uri;
import android.os.Bundle;

public final class PatchManager {
    /** installPatch: the patch could not be installed. */
    public static final int INSTALL_STATE_FAILED = -1;

    private static final PatchManager INSTANCE = new PatchManager();

    /** Told the outcome of an install. */
    public interface PatchInstallObserver {
        void onPatchInstalled(int result, Bundle extra);
    }

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public void installPatch(Uri patchUri, Bundle extra, PatchInstallObserver observer) {
        if (observer != null) {
            observer.onPatchInstalled(INSTALL_STATE_FAILED, null);
        }
    }
}
