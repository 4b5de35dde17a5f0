package com.baidu.netdisk.ui.transfer.probationary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.component.base.service.IServiceBinder;
import com.baidu.netdisk.transfer.probationary.IProbationary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The download speed trial's controller binds the scheduler service and hands each call to the service's trial manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ProbationaryControllerTest {

    public static class SchedulerService extends Service {
        @Override public IBinder onBind(Intent intent) { return null; }
    }

    private static class ServiceBinder extends Binder implements IServiceBinder {
        final Object service;
        ServiceBinder(Object service) { this.service = service; }
        @SuppressWarnings("unchecked")
        @Override public <T> T getService(String className) {
            return IProbationary.class.getSimpleName().equals(className) ? (T) service : null;
        }
        @Override public <T> T getBinderService(String name) { return null; }
    }

    @Test
    public void callsReachTheSchedulerServicesTrialManager() {
        AccountTestApplication app = (AccountTestApplication) RuntimeEnvironment.getApplication();
        app.setSchedulerService(SchedulerService.class);
        List<String> calls = new ArrayList<>();
        Object manager = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IProbationary.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                });
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SchedulerService.class),
                new ComponentName(app, SchedulerService.class), new ServiceBinder(manager));

        ProbationaryController controller = new ProbationaryController(app);
        controller.begin();
        shadowOf(Looper.getMainLooper()).idle();
        controller.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertEquals("begin", calls.get(0));
        assertEquals("cancel", calls.get(1));
        app.setSchedulerService(null);
    }
}
