package com.baidu.netdisk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RecheckPermissionJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the job for a permission info of the given type; returns the result code sent, or null. */
    private Integer recheck(int permissionType) throws Exception {
        final Integer[] code = {null};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                assertEquals(2, resultData.getInt("result_type"));
            }
        };
        Intent intent = new Intent("action_recheck_permission");
        intent.putExtra(PermissionIntentKeys.EXTRA_PERMISSION_INFO, new PermissionInfo(
                new String[]{Manifest.permission.READ_CONTACTS}, permissionType, null, null, null, null));
        new RecheckPermissionJob(app, intent, receiver, "bduss", "uid", "RecheckPermissionJob").performExecute();
        return code[0];
    }

    @Test
    public void contactsGrantedReportsOneAndADeclinedOneReportsTwo() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        assertEquals(Integer.valueOf(1), recheck(4));

        Shadows.shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        assertEquals(Integer.valueOf(2), recheck(4));
    }

    @Test
    public void onlyTypeFourStartsARecheck() throws Exception {
        assertNull(recheck(1));
    }
}
