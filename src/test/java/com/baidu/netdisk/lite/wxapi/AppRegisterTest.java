package com.baidu.netdisk.lite.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** WeChat's refresh broadcast registers the app with WeChat again. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @After
    public void tearDown() {
        WeChatShareHelper.getInstance().api = null;
    }

    @Test
    public void theRefreshBroadcastRegistersTheApp() {
        // WeChat itself is another app: a recording IWXAPI takes the registration
        final List<Object> registered = new ArrayList<>();
        WeChatShareHelper.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerApp")) {
                        registered.add(args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
                });

        new AppRegister().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        assertEquals(1, registered.size());
    }
}
