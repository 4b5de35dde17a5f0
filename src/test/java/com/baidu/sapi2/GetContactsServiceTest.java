package com.baidu.sapi2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.baidu.sapi2.contacts.callback.GetContactsCallback;
import com.baidu.sapi2.contacts.dto.GetContactsDTO;
import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.result.SapiResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The passport's address-book reader asks for the permission first, and answers an empty book with -903. */
@RunWith(RobolectricTestRunner.class)
public class GetContactsServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int[] failure = new int[1];
    private final GetContactsCallback callback = new GetContactsCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(GetContactsResult result) {
        }

        @Override
        public void onFailure(SapiResult result) {
            failure[0] = result.getResultCode();
        }
    };

    @After
    public void release() {
        if (GetContactsService.instance != null) {
            GetContactsService.instance.relaseContactsSource();
        }
    }

    private GetContactsService service() {
        SapiConfiguration configuration = new SapiConfiguration();
        configuration.context = app;
        return GetContactsService.getInstance(configuration, "netdisk");
    }

    @Test
    public void withoutThePermissionNothingIsReadAndAnEmptyBookIsReported() {
        service().getContacts(callback, new GetContactsDTO());
        assertEquals(-901, failure[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        service().getContacts(callback, new GetContactsDTO());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-903, failure[0]);
    }
}
