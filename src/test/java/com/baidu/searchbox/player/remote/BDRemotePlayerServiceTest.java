package com.baidu.searchbox.player.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The player's remote service: bound, it attaches the proxy the host hands in and gives its net
 * handle to the kernel; the binder itself is the cyber player stand-in's, and no kernel runs behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class BDRemotePlayerServiceTest {

    @After
    public void tearDown() {
        new BDPlayerServiceProxyWrapper().clearProxy();
    }

    @Test
    public void aBoundServiceAttachesTheHostsProxyAndUsesItsNetHandle() {
        final Context[] attached = new Context[1];
        BDPlayerServiceProxyWrapper.setProxy(new BDPlayerServiceProxyWrapper.IPlayerServiceProxy() {
            @Override
            public long getNetHandle() {
                return 77L;
            }

            @Override
            public void attachService(Context context) {
                attached[0] = context;
            }
        });
        ServiceController<BDRemotePlayerService> controller = Robolectric.buildService(BDRemotePlayerService.class).create();
        BDRemotePlayerService service = controller.get();

        assertNotNull(service.onBind(new Intent()));
        assertSame(service, attached[0]);
        assertEquals(77L, service.getKernelNetHandle());
        assertEquals(77L, service.getPCDNNetHandle());
        controller.destroy();
    }

    @Test
    public void withoutAProxyTheNetHandleIsNone() {
        BDRemotePlayerService service = Robolectric.buildService(BDRemotePlayerService.class).create().get();
        assertNotNull(service.onBind(new Intent()));
        assertEquals(0L, service.getKernelNetHandle());
    }
}
