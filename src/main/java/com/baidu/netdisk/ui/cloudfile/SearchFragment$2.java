/*
 * Clears the cloud-file search cache on a background job thread when the fragment is in search
 * type 1. The constructor passes the job name to ThreadJob and keeps the fragment. performExecute
 * lowers the thread priority and then checks the fragment's mSearchType at run time. Any other
 * type makes the job do nothing after the priority change.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$2 extends ThreadJob {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$2(SearchFragment fragment, String name) {
        // The super call must come first in a Java constructor, so the job name is set even when a
        // patch takes over the rest of the body.
        super(name);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment, name};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
    }

    @Override // com.baidu.netdisk.statistics.ThreadJob
    public void performExecute() throws Exception {
        Interceptable interceptable = $ic;
        // A non-null result from the patch's invokeV means the patch ran instead, and the wipe is
        // skipped.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Background priority, so the cache wipe yields to UI work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Only type 1 clears anything here; the safe-box data is left alone.
            if (this.searchFragment.mSearchType == 1) {
                // The application context is passed, not the fragment's activity, so the wipe does
                // not depend on the screen still being attached.
                this.searchFragment.mCloudFileProviderHelper.deleteAllCache(BaseApplication.getInstance());
            }
        }
    }
}
