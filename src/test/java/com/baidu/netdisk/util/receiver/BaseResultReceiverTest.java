package com.baidu.netdisk.util.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kotlin.service.extension.ResultReceiverKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import com.baidu.netdisk.account.AccountTestApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's receiver gets the service's answer: success reaches onSuccess, a failure reaches
 * onFailed with its type and code, and an unhandled failure is shown by the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class BaseResultReceiverTest {

    private final List<String> events = new ArrayList<>();

    private BaseResultReceiver<Activity> receiver(Activity activity, boolean handleFailure) {
        ResultCallback callback = new ResultCallback(activity) {
            @Override
            public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
                    @NonNull Activity activity) {
                return errorType == ErrorType.NETWORK_ERROR ? "network" : "server " + errorCode;
            }

            @Override
            public void onComplete(@Nullable Bundle resultData) {
                events.add("complete");
            }
        };
        return new BaseResultReceiver<Activity>(activity, new Handler(Looper.getMainLooper()), callback) {
            @Override
            public void onSuccess(@NonNull Activity reference, @Nullable Bundle resultData) {
                events.add("success " + resultData.getString("com.baidu.netdisk.RESULT"));
            }

            @Override
            public boolean onFailed(@NonNull Activity reference, @NonNull ErrorType errorType, int errorCode,
                    @NonNull Bundle resultData) {
                events.add("failed " + errorType + " " + errorCode);
                return handleFailure;
            }
        };
    }

    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successAndServerFailureAreDispatched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultReceiverKt.right(receiver(activity, false), "ok");
        ResultReceiverKt.serverWrong(receiver(activity, false), -9, null);
        idle();
        assertEquals("success ok", events.get(0));
        assertEquals("complete", events.get(1));
        assertEquals("failed SERVER_ERROR -9", events.get(2));
        assertEquals("server -9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handledNetworkFailureShowsNoToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultReceiverKt.networkWrong(receiver(activity, true));
        idle();
        assertEquals("failed NETWORK_ERROR 0", events.get(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
