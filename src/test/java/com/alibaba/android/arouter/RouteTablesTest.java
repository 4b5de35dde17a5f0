package com.alibaba.android.arouter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.__.___2;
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
        ___2.dk();
        ___2.___5(RuntimeEnvironment.getApplication());

        assertTrue(___2.dh().L("/arouter/service/autowired").navigation() instanceof AutowiredServiceImpl);
        assertNotNull(___2.dh().___9(InterceptorService.class));
        // an unknown path is reported as lost, not thrown
        assertNull(___2.dh().L("/nowhere/at/all").navigation(RuntimeEnvironment.getApplication()));
    }
}
