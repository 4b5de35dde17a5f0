package com.alibaba.android.arouter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.facade.service.InterceptorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void initRegistersTheTablesWithoutADexScan() {
        ARouter.openLog();
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());

        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() instanceof AutowiredServiceImpl);
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
        // an unknown path is reported as lost, not thrown
        assertNull(ARouter.getInstance().build("/nowhere/at/all").navigation(RuntimeEnvironment.getApplication()));
    }
}
